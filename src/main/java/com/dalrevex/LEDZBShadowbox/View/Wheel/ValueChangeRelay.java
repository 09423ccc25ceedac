package com.dalrevex.LEDZBShadowbox.View.Wheel;

import android.widget.NumberPicker;

/**
 * Passes the picker's value changes on to the wheel's scroll listeners.
 */
final class ValueChangeRelay implements NumberPicker.OnValueChangeListener {
    final WheelView wheel;

    ValueChangeRelay(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Old and new values are not passed on; listeners read getCurrentItem.
        wheel.notifyScrollListeners();
    }
}
