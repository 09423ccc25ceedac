/*
 * Full-screen popup with hour and minute wheels for picking a time. The constructor fills both
 * wheels with number adapters. setTime preselects wheel positions, and confirm passes the current
 * positions to the subclass's onTimeConfirmed before closing.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.View.Wheel.WheelNumberAdapter;
import com.dalrevex.LEDZBShadowbox.View.Wheel.WheelView;

import smb.android.controls.LayoutHolder;

public abstract class TimerPopup extends LayoutHolder
{
	public abstract void onTimeConfirmed(int hour, int minute);
	
	WheelView hourWheel;
	WheelView minuteWheel;
	
	Button cancelButton;
	Button confirmButton;
	
	/**
	 * Null until showPopup runs; cancel and confirm dismiss it only when it is set.
	 */
	PopupWindow popup;
	
	public TimerPopup(Context context)
	{
		super(context);
		
		this.inflate(R.layout.uc_pop_timer_picker);
		
		cancelButton = (Button) this.getView().findViewById(R.id.btnCancel);
		confirmButton = (Button) this.getView().findViewById(R.id.btnConfirm);
		
		hourWheel =(WheelView) this.getView().findViewById(R.id.wheelViewHour);
		minuteWheel=(WheelView)this.getView().findViewById(R.id.wheelViewMins);
		
		// The hour wheel uses the adapter's default range and formatting.
		hourWheel.setAdapter(new WheelNumberAdapter(this.getContext()));
		hourWheel.initialize();
		
		// The minute adapter gets 59 and the %02d pattern, which in Java format syntax prints 5 as
		// 05.
		minuteWheel.setAdapter(new WheelNumberAdapter(this.getContext(),59, "%02d"));
		minuteWheel.prepareMinutes();
		minuteWheel.initialize();
		
		cancelButton.setOnClickListener(new TimerCancelListener(this));
		confirmButton.setOnClickListener(new TimerConfirmListener(this));
	}
	
	public final void showPopup(View sourceView)
	{
		popup = new PopupWindow(this.getView(),LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,true);
		
		popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));     
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(sourceView, Gravity.CENTER, 0, 0);
	}
	
	public final void setTime(int hour, int minute)
	{
		// Takes wheel item indexes, the same values TimerConfirmListener reads back, so a
		// confirmed time can be passed in again.
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(minute);
	}
}
