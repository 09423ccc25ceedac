/*
 * View that draws the last waveform given to setWaveform as 48 vertical bars rising from the
 * bottom edge, one for each leading sample. Negative samples are rewritten to 127 in the caller's
 * own array before drawing.
 */
package com.dalrevex.LEDZBShadowbox.Record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View {
    private byte[] waveform = null;
    private float[] points;

    private Paint paint = new Paint();
    private Rect rect = new Rect();

    private int barCount = 48;

    public VisualizerView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        paint.setStrokeWidth(8f);
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0, 128, 255));
    }

    /**
     * Takes the waveform to draw, such as a Visualizer capture, and redraws.
     */
    public void setWaveform(byte[] waveform) {
        this.waveform = waveform;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null) {
            return;
        }
        int sourceLength = waveform.length;
        // points holds four floats (x0, y0, x1, y1) per line and is only reallocated when too
        // small.
        if (points == null || points.length < sourceLength * 4) {
            points = new float[sourceLength * 4];
        }
        rect.set(0, 0, getWidth(), getHeight());

        // Example: a width of 960 gives a barSpacing of 20, so bar 3 is centered at x = 70.
        int barSpacing = rect.width() / barCount;
        int viewHeight = rect.height();

        // Only the first barCount samples are read, so the waveform needs at least 48 entries.
        for (int i = 0; i < barCount; i++) {
            if (waveform[i] < 0) {
                waveform[i] = 127;
            }
            int x = barSpacing * i + barSpacing / 2;
            points[i * 4] = x;
            points[i * 4 + 1] = viewHeight;
            points[i * 4 + 2] = x;
            // Bar length in pixels equals the sample value, so 127 is the tallest bar.
            points[i * 4 + 3] = viewHeight - waveform[i];
        }
        canvas.drawLines(points, paint);
    }
}
