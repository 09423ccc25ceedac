/*
 * The drag path and the release path each read the warm slider afresh, scale currentColor by
 * brightness, update the brightness label, preview the colour and send it with warm; only the drag
 * path checks fromUser.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.SeekBar;

import smb.android.graphics.ColorUtils;

/**
 * Brightness slider for the combined page; it scales currentColor and resends it with the current
 * warm value.
 */
final class RgbwBrightnessListener implements SeekBar.OnSeekBarChangeListener {
    final LEDRGBWBothFragment fragment;

    RgbwBrightnessListener(LEDRGBWBothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            // Warm is progress divided by 100, so 30 gives 0.3; it is sent alongside the colour,
            // not applied to it.
            float warm = (float)this.fragment.warmSeekBar.getProgress() * 1.0F / 100.0F;
            // Brightness progress 60 scales currentColor by 0.6.
            float brightness = (float)progress * 1.0F / 100.0F;
            int color = ColorUtils.applyBrightness(this.fragment.currentColor, brightness);
            this.fragment.lightValueView.setText(String.valueOf(progress));
            LEDRGBWBothFragment.previewColor(this.fragment, color);
            // Only the colour is previewed; warm affects the send alone.
            LEDRGBWBothFragment.sendColor(this.fragment, color, warm);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        float warm = (float)this.fragment.warmSeekBar.getProgress() * 1.0F / 100.0F;
        float brightness = (float)seekBar.getProgress() * 1.0F / 100.0F;
        int color = ColorUtils.applyBrightness(this.fragment.currentColor, brightness);
        this.fragment.lightValueView.setText(String.valueOf(seekBar.getProgress()));
        LEDRGBWBothFragment.previewColor(this.fragment, color);
        LEDRGBWBothFragment.sendColor(this.fragment, color, warm);
    }
}
