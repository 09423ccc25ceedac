/*
 * Returns true for every touch, consuming the event so the view it is set on does not run its own
 * touch handling.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
    final DeviceExpandableAdapter owner;

    TouchConsumeListener(DeviceExpandableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
