package com.dalrevex.LEDZBShadowbox.UserControl;

import android.graphics.Color;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.View.ColorChangeListener;

import smb.android.graphics.ColorUtils;

/**
 * Stores the picked color, then redraws the preview and RGB readout at the light slider's
 * brightness.
 */
final class RgbwWheelListener implements ColorChangeListener {

    final RgbwModeSelector owner;

    RgbwWheelListener(RgbwModeSelector parent) {
        owner = parent;
    }

    @Override
    public final void onColorChanged(Integer color) {
    	// Progress is divided by 100, so a progress of 50 gives 0.5.
    	float per = (((float) owner.lightSeekBar.getProgress()) / 100.0f);
        // A light slider at zero is moved back to full
        if (owner.lightSeekBar.getProgress() == 0) {
            // Full brightness is used for this pass too, since per was read before the reset.
            per = 1.0f;
            owner.lightSeekBar.setProgress(100);
        }
    	// Stored unscaled; brightness is applied only to what is shown.
    	owner.selectedColor = color;
    	// E.g. 0xFF804020 at 0.5 gives red 64, green 32 and blue 16.
    	int c = ColorUtils.applyBrightness(color, per);
    	
    	int red = Color.red(c);
		int green = Color.green(c);
		int blue = Color.blue(c);
		owner.rgbView.setRgb(red, green, blue);
		// The preview shows the scaled colour, not the stored one.
		owner.colorPreview.setBackgroundColor(c);
		
		// For TYPE_RGBW devices, picking a color resets the warm slider and its label to 0.
		if(owner.deviceType == SlaveDevcieInfo.TYPE_RGBW)
		{
			owner.warmSeekBar.setProgress(0);
			owner.warmValue.setText("0");
		}
    	
    }
}
