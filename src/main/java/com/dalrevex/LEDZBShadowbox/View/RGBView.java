package com.dalrevex.LEDZBShadowbox.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the red, green and blue values of a colour, e.g. "R:255 G:128 B:0".
 */
public class RGBView extends TextView {
    public RGBView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values are shown as given, with no padding or range check.
     */
    public final void setRgb(int red, int green, int blue) {
        setText("R:" + red + " G:" + green + " B:" + blue);
    }
}
