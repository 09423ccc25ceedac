/*
 * Warm slider handler for the combined page: a user drag or a release recomputes the colour from
 * currentColor and the brightness slider, updates the warm label, previews the colour and sends it
 * with the new warm factor.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.SeekBar;

import smb.android.graphics.ColorUtils;

final class RgbwWhiteListener implements SeekBar.OnSeekBarChangeListener {
    final LEDRGBWBothFragment fragment;

    RgbwWhiteListener(LEDRGBWBothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            // Both factors come from the fragment's sliders rather than the callback's arguments,
            // so the values sent match what the two bars show.
            float warm = (float)this.fragment.warmSeekBar.getProgress() * 1.0F / 100.0F;
            float brightness = (float)this.fragment.lightSeekBar.getProgress() * 1.0F / 100.0F;
            // The colour part equals what the brightness slider would send; only warm changes, so
            // progress 70 becomes 0.7.
            int color = ColorUtils.applyBrightness(this.fragment.currentColor, brightness);
            this.fragment.warmValueView.setText(String.valueOf(this.fragment.warmSeekBar.getProgress()));
            LEDRGBWBothFragment.previewColor(this.fragment, color);
            LEDRGBWBothFragment.sendColor(this.fragment, color, warm);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        float warm = (float)this.fragment.warmSeekBar.getProgress() * 1.0F / 100.0F;
        float brightness = (float)this.fragment.lightSeekBar.getProgress() * 1.0F / 100.0F;
        int color = ColorUtils.applyBrightness(this.fragment.currentColor, brightness);
        this.fragment.warmValueView.setText(String.valueOf(this.fragment.warmSeekBar.getProgress()));
        LEDRGBWBothFragment.previewColor(this.fragment, color);
        LEDRGBWBothFragment.sendColor(this.fragment, color, warm);
    }
}
