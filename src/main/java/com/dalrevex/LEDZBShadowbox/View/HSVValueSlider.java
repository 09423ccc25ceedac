package com.dalrevex.LEDZBShadowbox.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider for the HSV value of a colour: black at the left, the full colour at the right. The
 * hue and saturation come from setColor, the value from the touch position.
 */
public class HSVValueSlider extends View {
    private ColorChangeListener listener;
    private final Paint paint = new Paint();
    /**
     * Starts at value 1, so the first wheel colour comes through at full brightness.
     */
    float[] hsv = { 0f, 0f, 1f };

    public HSVValueSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the slider's value, so a pure hue from the wheel comes back at the chosen darkness.
     */
    public final void setColor(int color, boolean notify) {
        // Saved first, as colorToHSV overwrites all three entries.
        float value = hsv[2];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(Color.HSVToColor(hsv));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // The right end is drawn at value 1 whatever the current value.
        int full = Color.HSVToColor(new float[] { hsv[0], hsv[1], 1f });
        paint.setShader(new LinearGradient(0, 0, w, 0, Color.BLACK, full, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
        // The marker sits at value times width: 0.25 on a 400-pixel slider is at x = 100.
        float x = hsv[2] * w;
        canvas.drawLine(x, 0, x, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            // Clamped, so a drag past either end gives 0 or 1.
            hsv[2] = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            setColor(Color.HSVToColor(hsv), true);
            return true;
        }
        // Other actions, such as ACTION_CANCEL, get the View default.
        return super.onTouchEvent(event);
    }
}
