/*
 * Brightness slider for the RGB page: it scales currentColor by the slider value, shows the value,
 * previews the result and sends it to the lights, during user drags and again on release.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.SeekBar;

import smb.android.graphics.ColorUtils;

final class RgbBrightnessListener implements SeekBar.OnSeekBarChangeListener {
    final LEDRGBFragment fragment;

    RgbBrightnessListener(LEDRGBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            // Progress maps to a 0–1 factor, so 50 applies 0.5 to currentColor, which itself stays
            // unscaled.
            float brightness = (float)progress * 1.0F / 100.0F;
            int color = ColorUtils.applyBrightness(this.fragment.currentColor, brightness);
            this.fragment.lightValueView.setText(String.valueOf(progress));
            LEDRGBFragment.previewColor(this.fragment, color);
            LEDRGBFragment.sendColor(this.fragment, color);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Release sends again with the final progress, even when drags have already sent it.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        float brightness = (float)seekBar.getProgress() * 1.0F / 100.0F;
        int color = ColorUtils.applyBrightness(this.fragment.currentColor, brightness);
        this.fragment.lightValueView.setText(String.valueOf(seekBar.getProgress()));
        LEDRGBFragment.previewColor(this.fragment, color);
        LEDRGBFragment.sendColor(this.fragment, color);
    }
}
