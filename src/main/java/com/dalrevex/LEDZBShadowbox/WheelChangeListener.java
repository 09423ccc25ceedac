/*
 * Keeps the fragment's selected mode in step with the wheel. Each value change passes the wheel's
 * current index to selectMode, and nothing is sent to the device from here.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.View.Wheel.WheelScrollListener;

final class WheelChangeListener implements WheelScrollListener {

    final LEDFunctionsFragment fragment;

    WheelChangeListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged() {
        int selectedIndex = this.fragment.wheelView.getCurrentItem();
        LEDFunctionsFragment.selectMode(this.fragment, selectedIndex);
    }
}
