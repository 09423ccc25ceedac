package com.dalrevex.LEDZBShadowbox.View.Wheel;

import android.content.Context;

/**
 * Numbers from 0 to a maximum, 0 to 23 (the hours) unless given, each shown with an optional
 * format such as "%02d".
 */
public class WheelNumberAdapter extends WheelAdapter {
    private final int maxValue;
    private final String format;

    public WheelNumberAdapter(Context context) {
        this(context, 23, null);
    }

    public WheelNumberAdapter(Context context, int maxValue, String format) {
        super(context);
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemCount() {
        // Counts 0 itself, so a maximum of 23 gives 24 items.
        return maxValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // The index is also the value: with "%02d", 5 shows as "05".
        return format != null ? String.format(format, index) : String.valueOf(index);
    }
}
