/*
 * Page for picking a built-in lighting mode and a speed. The mode list from ModeManager feeds both
 * the wheel's adapter and the name label, so a wheel index is also an index into modes. The wheel
 * listener and the previous and next buttons keep the label in step with the wheel, and the seek
 * bar listener shows the speed as text.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.View.Wheel.WheelView;
import com.dalrevex.LEDZBShadowbox.adapter.WheelTextAdapter;
import com.dalrevex.LEDZBShadowbox.d.ModeManager;

import java.util.ArrayList;

import smb.android.controls.LayoutHolder;

public final class ModeSelector extends LayoutHolder
{	
	WheelView modeWheel;
	ImageButton prevButton;
	ImageButton nextButton;
	TextView modeNameView;
	TextView speedValueView;
	SeekBar speedBar;
	
	ArrayList modes;
	
	/**
	 * Created during field initialization, before the constructor body attaches it to speedBar.
	 */
	SeekBar.OnSeekBarChangeListener speedListener = new SpeedBarListener(this);
	
	public ModeSelector(Context context)
	{
		super(context);
		
		this.inflate(R.layout.uc_mode_seletor_functions);
		
		modeWheel = (WheelView) this.getView().findViewById(R.id.pickWheelView1);
		prevButton = (ImageButton) this.getView().findViewById(R.id.btnPrev);
		nextButton = (ImageButton) this.getView().findViewById(R.id.btnNext);
		modeNameView = (TextView) this.getView().findViewById(R.id.tvModelName);
		speedValueView = (TextView) this.getView().findViewById(R.id.tvSpeedValue);
		speedBar = (SeekBar) this.getView().findViewById(R.id.seekBarSpeed);
		
		speedBar.setOnSeekBarChangeListener(speedListener);
		
		modeWheel.addScrollListener(new ModeWheelListener(this));
		
		prevButton.setOnClickListener(new PrevModeListener(this));
		nextButton.setOnClickListener(new NextModeListener(this));
		
		// The mode listeners and TimerModeConfirmListener index this list with wheel positions, so
		// it must stay in the order handed to the adapter.
		modes = ModeManager.getBuiltInModes(this.getContext());
		modeWheel.initialize();
		
		WheelTextAdapter modeadapter = new WheelTextAdapter(this.getContext(), modes);
		modeadapter.prepareItems();
		
		modeWheel.setAdapter(modeadapter);
	}
}
