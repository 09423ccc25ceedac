/*
 * Feeds a wheel picker from a list of LabeledValue items, showing each item's label as its text
 * and restyling each item view after the base styling.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.Common.App;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.View.Wheel.WheelAdapter;

import java.util.ArrayList;

public final class WheelTextAdapter extends WheelAdapter {
    private ArrayList items;

    public WheelTextAdapter(Context context, ArrayList items) {
        super(context);
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    protected final CharSequence getItemText(int index) {
        return ((LabeledValue) items.get(index)).label;
    }

    /**
     * Runs the base styling first so these settings override it; 5 is passed through
     * App.scaleByDensity and truncated to whole pixels for the top and bottom padding.
     */
    @Override
    protected final void configureView(TextView view) {
        super.configureView(view);
        view.setTypeface(Typeface.SANS_SERIF);
        view.setGravity(Gravity.LEFT);
        int padding = (int) App.scaleByDensity(5.0f);
        view.setPadding(0, padding, 0, padding);
    }
}
