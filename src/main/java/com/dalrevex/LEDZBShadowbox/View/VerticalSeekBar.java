/*
 * Turns a SeekBar by swapping width and height when measuring and sizing, and by rotating the
 * canvas before the base class draws. Progress is worked out from the touch's y in onTouchEvent.
 * The listener is kept here as well, so the start, change and stop callbacks can be called
 * directly.
 */
package com.dalrevex.LEDZBShadowbox.View;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar turned a quarter to the left: the bottom is 0 and the top is the maximum. Touches
 * report to the listener as the user's, like a plain SeekBar's.
 */
public class VerticalSeekBar extends SeekBar {
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then reports the result swapped back, so the base class
        // lays out a horizontal bar along the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class sizes its track for the unturned bar, so width and height reach it
        // swapped.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and then shifting by -height maps the base class's horizontal drawing
        // onto the view, with 0 at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /**
     * Also moves the thumb, which the turned drawing would otherwise leave behind.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
        // With no break, ACTION_DOWN falls through, so the first touch also sets the progress.
        case MotionEvent.ACTION_DOWN:
            if (listener != null) {
                listener.onStartTrackingTouch(this);
            }
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            // Y is measured from the top: max 100, height 200 and y 50 give 100 - 25 = 75.
            setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
            if (listener != null) {
                listener.onProgressChanged(this, getProgress(), true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onStopTrackingTouch(this);
                }
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            if (listener != null) {
                listener.onStopTrackingTouch(this);
            }
            return true;
        }
        return false;
    }
}
