/*
 * Builds the RGBW color picker: a color wheel, an RGB readout, a preview swatch, and light and
 * warm sliders with value labels. The wheel, light and warm listeners each recompute the preview
 * from selectedColor and the light slider, sharing state through these package-private fields.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.View.BorderTextView;
import com.dalrevex.LEDZBShadowbox.View.HSVColorRingWheel;
import com.dalrevex.LEDZBShadowbox.View.RGBView;

import smb.android.controls.LayoutHolder;

public final class RgbwModeSelector extends LayoutHolder {

	HSVColorRingWheel colorWheel;
	RGBView rgbView;
	BorderTextView colorPreview;
	SeekBar lightSeekBar;
	SeekBar warmSeekBar;
	TextView lightValue;
	TextView warmValue;
	/**
	 * Unscaled wheel color that the sliders scale by brightness; it stays 0 until the wheel
	 * reports a color.
	 */
	int selectedColor = 0;
	/**
	 * The listeners compare this with SlaveDevcieInfo.TYPE_RGBW; only that type makes the light
	 * and warm sliders zero each other.
	 */
	int deviceType;

	public RgbwModeSelector(Context context, int deviceType) {
		super(context);

		this.deviceType = deviceType;

		inflate(R.layout.uc_mode_seletor_rgbw);

		colorWheel = (HSVColorRingWheel) getView().findViewById(R.id.hSVColorWheel1);
		rgbView = (RGBView) getView().findViewById(R.id.rGBView1);
		colorPreview = (BorderTextView) getView().findViewById(R.id.tvColorPrivew);

		lightSeekBar = (SeekBar) getView().findViewById(R.id.seekBarLight);
		lightValue = (TextView) getView().findViewById(R.id.tvLightValue);
		warmSeekBar = (SeekBar) getView().findViewById(R.id.seekBarWarm);
		warmValue = (TextView) getView().findViewById(R.id.tvWarmValue);

		lightSeekBar.setOnSeekBarChangeListener(lightSeekListener);
		warmSeekBar.setOnSeekBarChangeListener(warmSeekListener);

		colorWheel.setOnColorChangeListener(new RgbwWheelListener(this));
	}

	/**
	 * Field initializers run before the constructor body, so both listeners exist when the
	 * constructor registers them.
	 */
	SeekBar.OnSeekBarChangeListener lightSeekListener = new LightSeekListener(this);

	SeekBar.OnSeekBarChangeListener warmSeekListener = new WarmSeekListener(this);
}
