/*
 * Popup for choosing what a timer applies: either a color with brightness and warmth, or a
 * built-in mode with a speed. A segmented radio group uses TimerModeCheckListener to switch a
 * ViewFlipper between an RgbwModeSelector page and a ModeSelector page. TimerModeConfirmListener
 * reads whichever page is checked and calls onModeConfirmed. The color page is the initial choice.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.View.SegmentedRadioGroup;

import smb.android.controls.LayoutHolder;

public abstract class TimerModePopup extends LayoutHolder
{	
	public abstract void onModeConfirmed(byte actionOn, byte actionOff,byte actionLevel,byte actionMode,byte actionFlags);
	
	TextView titleView;
	Button cancelButton;
	Button confirmButton;
	
	ViewFlipper modeFlipper;
	
	RgbwModeSelector colorPage;
	ModeSelector builtInPage;
	
	SegmentedRadioGroup modeGroup;
	
	/**
	 * Passed on to the color page, so it is assigned before that page is built.
	 */
	int deviceType = 0;
	
	PopupWindow popup;
	
	public TimerModePopup(Context context, int deviceType)
	{
		super(context);
		
		this.inflate(R.layout.uc_pop_timermode_picker);
		
		this.deviceType = deviceType;
		
		cancelButton = (Button) this.getView().findViewById(R.id.btnCancel);
		confirmButton = (Button) this.getView().findViewById(R.id.btnConfirm);
		titleView = (TextView) this.getView().findViewById(R.id.tvTitle);
		modeFlipper = (ViewFlipper) this.getView().findViewById(R.id.viewFlipper);
		modeGroup = (SegmentedRadioGroup) this.getView().findViewById(R.id.segment_Group);
		
		cancelButton.setOnClickListener(new TimerModeCancelListener(this));
		confirmButton.setOnClickListener(new TimerModeConfirmListener(this));
		
		// Page order matters: index 0 is the color page and index 1 is the built-in page, and both
		// showColorPage and TimerModeCheckListener rely on this.
		colorPage = new RgbwModeSelector(this.getContext(), this.deviceType);		
		modeFlipper.addView(colorPage.getView());	
		
		builtInPage = new ModeSelector(this.getContext());
		modeFlipper.addView(builtInPage.getView());
			
		modeGroup.setOnCheckedChangeListener(new TimerModeCheckListener(this));
		
		showColorPage();
	}
	
	/**
	 * Also called from TimerModeCheckListener when the color segment is checked.
	 */
	final void showColorPage()
	{
		modeFlipper.setDisplayedChild(0);		
		modeGroup.check(R.id.rdbtnColor);
	}
	
	public final void showPopup(View sourceView)
	{
		// Each call creates a new window, and popup keeps only the latest one for the button
		// listeners to dismiss.
		popup = new PopupWindow(this.getView(),LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,true);
		
		popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));      
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(sourceView, Gravity.CENTER, 0, 0);
	}
	
	public final void setTitle(String title)
	{
		titleView.setText(title);
	}
}
