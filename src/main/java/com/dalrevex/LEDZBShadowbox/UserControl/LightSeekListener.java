/*
 * Updates the RGBW selector's readout as the light slider moves, scaling the wheel's selected
 * color by the slider's percentage and showing the result in the RGB view and the preview swatch.
 * It writes straight into RgbwModeSelector's fields.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.graphics.Color;
import android.widget.SeekBar;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

import smb.android.graphics.ColorUtils;

final class LightSeekListener implements SeekBar.OnSeekBarChangeListener {

	final RgbwModeSelector owner;

    LightSeekListener(RgbwModeSelector parent) {
        owner = parent;
    }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Repeats the drag update with the final position once the touch ends. Example: progress
		// 50 gives factor 0.5 for applyBrightness.
		float per = seekBar.getProgress() / 100.f;
		int c = ColorUtils.applyBrightness(owner.selectedColor, per);
		owner.lightValue.setText(String.valueOf(seekBar.getProgress()));
		int red = Color.red(c);
		int green = Color.green(c);
		int blue = Color.blue(c);
		owner.rgbView.setRgb(red, green, blue);
		owner.colorPreview.setBackgroundColor(c);

		if (owner.deviceType == SlaveDevcieInfo.TYPE_RGBW) {
			owner.warmSeekBar.setProgress(0);
			owner.warmValue.setText("0");
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags redraw. setProgress calls from the warm listener or the color wheel
		// arrive with fromUser false, so the two sliders zeroing each other does not loop.
		if (fromUser) {
			float per = progress / 100.f;
			int c = ColorUtils.applyBrightness(owner.selectedColor, per);
			owner.lightValue.setText(String.valueOf(progress));
			int red = Color.red(c);
			int green = Color.green(c);
			int blue = Color.blue(c);
			owner.rgbView.setRgb(red, green, blue);
			owner.colorPreview.setBackgroundColor(c);

			// On TYPE_RGBW devices, moving the light slider zeroes the warm slider.
			if (owner.deviceType == SlaveDevcieInfo.TYPE_RGBW) {
				owner.warmSeekBar.setProgress(0);
				owner.warmValue.setText("0");
			}

		}
	}
}
