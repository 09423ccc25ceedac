/*
 * Keeps the sixteen colours in one array in row order, so a slot's index is row * 8 + column.
 * setColor writes a slot and redraws, onDraw paints every slot from the array, and onTouchEvent
 * turns a lifted finger back into that same index for the listener.
 */
package com.dalrevex.LEDZBShadowbox.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sixteen colour slots in two rows of eight. A slot with colour 0 (alpha 0) is empty and drawn
 * as an outline. With a listener set, a tap reports the slot's index.
 */
public class Color16View extends View {
    private static final int COLUMNS = 8;
    private static final int ROWS = 2;
    private final int[] colors = new int[16];
    private final Paint paint = new Paint();
    private CustomEditModeCallback listener;

    public Color16View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the array itself, so writes through it change the slots but are not drawn until the
     * view is invalidated.
     */
    public final int[] getColors() {
        return colors;
    }

    public final void setColor(int index, int color) {
        colors[index] = color;
        invalidate();
    }

    public final void setColorChangeListener(CustomEditModeCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Unless the height is fixed exactly, it is two cell widths: width 400 gives 400 / 8 * 2 =
        // 100, so the cells are 50 by 50.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / COLUMNS * ROWS;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / COLUMNS;
        float cellHeight = (float) getHeight() / ROWS;
        for (int i = 0; i < colors.length; i++) {
            // Slot i sits at column i % 8 and row i / 8, so slot 9 in 50 by 50 cells starts at
            // left 50, top 50; the 2-pixel inset leaves a gap between cells.
            float left = i % COLUMNS * cellWidth, top = i / COLUMNS * cellHeight;
            boolean empty = Color.alpha(colors[i]) == 0;
            paint.setStyle(empty ? Paint.Style.STROKE : Paint.Style.FILL);
            paint.setColor(empty ? Color.GRAY : colors[i]);
            canvas.drawRect(left + 2, top + 2, left + cellWidth - 2, top + cellHeight - 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // Tap x 130 on a 400-wide view gives floor(1040 / 400) = 2. Math.floor turns a slightly
        // negative x into -1 rather than 0, so the range check rejects it.
        int column = (int) Math.floor(event.getX() * COLUMNS / getWidth());
        int row = (int) Math.floor(event.getY() * ROWS / getHeight());
        // A finger lifted outside the slots picks none.
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                && column >= 0 && column < COLUMNS && row >= 0 && row < ROWS) {
            listener.onSlotSelected(row * COLUMNS + column);
        }
        // Every event is consumed, so the view keeps getting the gesture through to ACTION_UP.
        return true;
    }
}
