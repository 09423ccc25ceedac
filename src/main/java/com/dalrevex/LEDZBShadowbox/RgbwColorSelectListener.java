/*
 * Colour-wheel handler for the combined colour and warm-white page: it reads both sliders as 0–1
 * factors, stores the picked colour, and previews and sends it scaled by brightness together with
 * the warm factor.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.View.ColorChangeListener;

import smb.android.graphics.ColorUtils;

final class RgbwColorSelectListener implements ColorChangeListener {
    final LEDRGBWBothFragment fragment;

    RgbwColorSelectListener(LEDRGBWBothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorChanged(Integer selected) {
        // Warm progress 25 gives 0.25, which is passed unchanged to sendColor.
        float warm = (float)this.fragment.warmSeekBar.getProgress() * 1.0F / 100.0F;
        float brightness = (float)this.fragment.lightSeekBar.getProgress() * 1.0F / 100.0F;
        // The unscaled colour is stored in currentColor, which the brightness and white sliders scale
        // later.
        this.fragment.currentColor = selected;
        int color = ColorUtils.applyBrightness(selected, brightness);
        LEDRGBWBothFragment.previewColor(this.fragment, color);
        LEDRGBWBothFragment.sendColor(this.fragment, color, warm);
    }
}
