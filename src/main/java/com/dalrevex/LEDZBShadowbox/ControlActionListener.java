/*
 * Relays header bar events to the control activity: the menu button finishes it, the power toggle
 * goes to the static setPower with the new state, and the clock button calls setupContent on the
 * activity's self reference.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.UserControl.LEDHeadListener;

final class ControlActionListener implements LEDHeadListener {

    final LEDControlTabFragmentActivityBase activity;

    ControlActionListener(LEDControlTabFragmentActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuClick() {
        activity.finish();
    }

    @Override
    public final void onPowerChanged(boolean isOn) {
        LEDControlTabFragmentActivityBase.setPower(activity, isOn);
    }

    @Override
    public final void onClockClick() {
        activity.self.setupContent();
    }
}
