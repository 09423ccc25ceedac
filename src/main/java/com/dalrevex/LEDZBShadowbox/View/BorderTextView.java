/*
 * Draws a thin border in a configurable color around an ordinary TextView. The constructor reads
 * the color once from the first styled attribute, defaulting to gray, and onDraw strokes the four
 * edges on top of the text.
 */
package com.dalrevex.LEDZBShadowbox.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.StyleableIds;

/**
 * 带边线TextView
 */
@SuppressLint("Instantiatable")
public class BorderTextView extends TextView {
    int borderColor;
    public BorderTextView(Context context,AttributeSet attrs){
        super(context,attrs);
        TypedArray  attributes = context.obtainStyledAttributes(attrs, StyleableIds.borderTextViewAttrs);
        borderColor = attributes.getColor(0,Color.GRAY);
        attributes.recycle();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the border lines are painted over it rather than hidden
        // beneath it.
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(borderColor);

        final float LEFT = 0;
        final float TOP = 0;
        // Subtracting one puts the right and bottom lines on the last visible pixel column and
        // row; getWidth() and getHeight() lie just past the view's edge.
        final float WIDTH_END = getWidth() - 1;
        final float HEIGHT_END = getHeight() - 1;
        // 四条边
        canvas.drawLine(LEFT, TOP, WIDTH_END, TOP, paint);
        canvas.drawLine(LEFT, TOP, LEFT, HEIGHT_END, paint);
        canvas.drawLine(WIDTH_END, TOP, WIDTH_END, HEIGHT_END, paint);
        canvas.drawLine(LEFT, HEIGHT_END, WIDTH_END, HEIGHT_END, paint);
    }
}
