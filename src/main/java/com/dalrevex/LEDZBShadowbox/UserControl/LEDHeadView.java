/*
 * Header bar that inflates its own layout and turns taps on its menu, clock and two power buttons
 * into LEDHeadListener calls through small listener classes. Only one power button is visible at a
 * time, and tapping it requests the opposite state.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalrevex.LEDZBShadowbox.R;

@SuppressLint("Instantiatable")
public class LEDHeadView extends RelativeLayout
{
	ImageButton menuButton;
	ImageButton clockButton;
	ImageButton powerOnButton;
	ImageButton powerOffButton;
	ProgressBar poweringProgress;
	
	boolean powerBusy =false;
	/**
	 * Set through setHeadListener; the menu and clock listeners call it without a null check.
	 */
	LEDHeadListener headListener;
	
	public LEDHeadView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		LayoutInflater.from(getContext()).inflate(R.layout.view_led_head, this, true);

		// In the layout editor only the inflated layout is built and the button fields stay null,
		// so hideClock and setPowerState must not run there.
		if(this.isInEditMode())
			return;
		
		menuButton= (ImageButton)findViewById(R.id.btnMenu);
		clockButton= (ImageButton)findViewById(R.id.btnClock);
		powerOnButton= (ImageButton)findViewById(R.id.btnPowerOn);
		powerOffButton= (ImageButton)findViewById(R.id.btnPowerOff);
		poweringProgress= (ProgressBar)findViewById(R.id.progBarPowering);
		
		poweringProgress.setVisibility(View.GONE);
		
		menuButton.setOnClickListener(new MenuClickListener(this));
		clockButton.setOnClickListener(new ClockClickListener(this));
		powerOnButton.setOnClickListener(new PowerOnClickListener(this));
		powerOffButton.setOnClickListener(new PowerOffClickListener(this));
		
	}
	
	public final void hideClock()
	{
		clockButton.setVisibility(View.GONE);
	}
	
	public final void setHeadListener(LEDHeadListener headListener)
	{
		this.headListener=headListener;
	}
	
	/**
	 * When on is true the power-on button shows and its listener reports false; when on is false
	 * the power-off button shows and reports true.
	 */
	public final void setPowerState(boolean on)
	{
		if(on)
		{
			powerOnButton.setVisibility(View.VISIBLE);
			powerOffButton.setVisibility(View.GONE);
		}
		else
		{
			powerOnButton.setVisibility(View.GONE);
			powerOffButton.setVisibility(View.VISIBLE);
		}
	}
}
