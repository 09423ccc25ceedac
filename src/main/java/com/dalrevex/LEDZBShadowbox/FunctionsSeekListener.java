/*
 * Speed slider handler for the functions page: dragging only updates the speed label, while
 * releasing also resends the wheel's current mode with getSpeed divided by 100, so a drag sends
 * once rather than on every step.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.SeekBar;

final class FunctionsSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LEDFunctionsFragment fragment;

    FunctionsSeekListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows getSpeed, not the raw progress argument.
        this.fragment.speedText.setText(String.valueOf(LEDFunctionsFragment.getSpeed(this.fragment)));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        float speed = (float)LEDFunctionsFragment.getSpeed(this.fragment) * 1.0F / 100.0F;
        this.fragment.speedText.setText(String.valueOf(LEDFunctionsFragment.getSpeed(this.fragment)));
        LEDFunctionsFragment.sendFunction(this.fragment, this.fragment.wheelView.getCurrentItem(), speed);
    }
}
