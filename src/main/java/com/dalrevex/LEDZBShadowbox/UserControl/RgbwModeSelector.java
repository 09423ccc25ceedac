package com.dalrevex.LEDZBShadowbox.UserControl;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.View.BorderTextView;
import com.dalrevex.LEDZBShadowbox.View.HSVColorWheel;
import com.dalrevex.LEDZBShadowbox.View.RGBView;

import smb.android.controls.BaseControl;

/**
 * Control that previews a color picked on the wheel, scaled by the light slider, and shows the
 * light and warm slider values as text.
 */
public final class RgbwModeSelector extends BaseControl {

	HSVColorWheel colorWheel;
	RGBView rgbView;
	BorderTextView colorPreview;
	SeekBar lightSeekBar;
	SeekBar warmSeekBar;
	TextView lightValue;
	TextView warmValue;
	/**
	 * The last color picked on the wheel, before brightness is applied. It stays 0 until the first
	 * pick.
	 */
	int selectedColor = 0;
	int deviceType;

	public RgbwModeSelector(Context context, int deviceType) {
		super(context);

		this.deviceType = deviceType;

		setContentView(R.layout.uc_mode_seletor_rgbw);

		colorWheel = (HSVColorWheel) getContentView().findViewById(R.id.hSVColorWheel1);
		rgbView = (RGBView) getContentView().findViewById(R.id.rGBView1);
		colorPreview = (BorderTextView) getContentView().findViewById(R.id.tvColorPrivew);

		lightSeekBar = (SeekBar) getContentView().findViewById(R.id.seekBarLight);
		lightValue = (TextView) getContentView().findViewById(R.id.tvLightValue);
		warmSeekBar = (SeekBar) getContentView().findViewById(R.id.seekBarWarm);
		warmValue = (TextView) getContentView().findViewById(R.id.tvWarmValue);

		lightSeekBar.setOnSeekBarChangeListener(lightSeekListener);
		warmSeekBar.setOnSeekBarChangeListener(warmSeekListener);

		colorWheel.setColorChangeListener(new ColorWheelListener2(this));
	}

	/**
	 * Field initializers run before the constructor body, so both listeners exist by the time the
	 * constructor registers them.
	 */
	SeekBar.OnSeekBarChangeListener lightSeekListener = new LightSeekListener(this);

	SeekBar.OnSeekBarChangeListener warmSeekListener = new WarmSeekListener(this);
}
