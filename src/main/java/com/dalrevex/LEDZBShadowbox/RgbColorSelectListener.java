/*
 * Colour-wheel handler for the RGB page: it stores the picked colour unscaled in currentColor,
 * then previews and sends it scaled by the brightness slider, so progress 80 sends the colour at
 * 0.8.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.View.ColorChangeListener;

import smb.android.graphics.ColorUtils;

final class RgbColorSelectListener implements ColorChangeListener {
    final LEDRGBFragment fragment;

    RgbColorSelectListener(LEDRGBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorChanged(Integer selected) {
        float brightness = (float)this.fragment.lightSeekBar.getProgress() * 1.0F / 100.0F;
        this.fragment.currentColor = selected;
        int color = ColorUtils.applyBrightness(selected, brightness);
        LEDRGBFragment.previewColor(this.fragment, color);
        LEDRGBFragment.sendColor(this.fragment, color);
    }
}
