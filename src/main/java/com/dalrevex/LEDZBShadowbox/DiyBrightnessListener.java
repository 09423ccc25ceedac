/*
 * Brightness slider handler for the DIY page: it scales the fragment's selectedColor by the slider
 * value, shows the value and sends the scaled colour, both while a user drags and once more on
 * release.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.SeekBar;

import smb.android.graphics.ColorUtils;

final class DiyBrightnessListener implements SeekBar.OnSeekBarChangeListener {
    final LEDRGB_DIYFragment fragment;

    DiyBrightnessListener(LEDRGB_DIYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made in code are skipped, so setting the slider programmatically sends
        // nothing.
        if(fromUser) {
            // Progress 0–100 maps to a 0.0–1.0 factor; for example 40 gives 0.4.
            float brightness = (float)progress * 1.0F / 100.0F;
            int color = ColorUtils.applyBrightness(this.fragment.selectedColor, brightness);
            this.fragment.lightValueText.setText(String.valueOf(progress));
            this.fragment.sendColor(color);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        float brightness = (float)seekBar.getProgress() * 1.0F / 100.0F;
        int color = ColorUtils.applyBrightness(this.fragment.selectedColor, brightness);
        this.fragment.lightValueText.setText(String.valueOf(seekBar.getProgress()));
        this.fragment.sendColor(color);
    }
}
