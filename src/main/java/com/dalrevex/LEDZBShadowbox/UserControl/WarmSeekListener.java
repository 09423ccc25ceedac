/*
 * Responds to the warm slider in the RGBW selector by recomputing the preview from selectedColor
 * at the light slider's current brightness and showing the warm value in its label.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.graphics.Color;
import android.widget.SeekBar;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

import smb.android.graphics.ColorUtils;

final class WarmSeekListener implements SeekBar.OnSeekBarChangeListener {

	final RgbwModeSelector owner;

    WarmSeekListener(RgbwModeSelector parent) {
        owner = parent;
    }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// Runs again with the final value when the touch ends, so the label and the preview match
		// the slider's last position.
		float per = owner.lightSeekBar.getProgress() / 100.f;
		int c = ColorUtils.applyBrightness(owner.selectedColor, per);
		owner.warmValue.setText(String.valueOf(owner.warmSeekBar.getProgress()));
		int red = Color.red(c);
		int green = Color.green(c);
		int blue = Color.blue(c);
		owner.rgbView.setRgb(red, green, blue);
		owner.colorPreview.setBackgroundColor(c);

		// On TYPE_RGBW devices, moving the warm slider zeroes the light slider and its label,
		// mirroring the light listener.
		if (owner.deviceType == SlaveDevcieInfo.TYPE_RGBW) {
			owner.lightSeekBar.setProgress(0);
			owner.lightValue.setText("0");
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		if (fromUser) {
			// The factor is read before the light slider is zeroed below. Example: with the light
			// slider at 60, the first warm move uses 0.6; on TYPE_RGBW the light slider is then 0,
			// so later moves use factor 0.
			float per = owner.lightSeekBar.getProgress() / 100.f;
			int c = ColorUtils.applyBrightness(owner.selectedColor, per);
			owner.warmValue.setText(String.valueOf(owner.warmSeekBar.getProgress()));
			int red = Color.red(c);
			int green = Color.green(c);
			int blue = Color.blue(c);
			owner.rgbView.setRgb(red, green, blue);
			owner.colorPreview.setBackgroundColor(c);

			if (owner.deviceType == SlaveDevcieInfo.TYPE_RGBW) {
				owner.lightSeekBar.setProgress(0);
				owner.lightValue.setText("0");
			}

		}
	}
}
