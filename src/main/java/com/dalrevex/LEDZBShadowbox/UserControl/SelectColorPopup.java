/*
 * Full-screen color picker popup. A hue ring passes its color to a brightness slider through
 * HueWheelListener. The slider's output goes through ValueSliderListener to update selectedColor,
 * the preview swatch, the RGB readout and the subclass's onColorChanged. Confirm passes
 * selectedColor to onColorConfirmed and closes the window, while cancel only closes it.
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
import com.dalrevex.LEDZBShadowbox.View.HSVColorRingWheel;
import com.dalrevex.LEDZBShadowbox.View.HSVValueSlider;
import com.dalrevex.LEDZBShadowbox.View.RGBView;

import smb.android.controls.LayoutHolder;

public abstract class SelectColorPopup extends LayoutHolder
{
	public abstract void onColorConfirmed(Integer color);
	public abstract void onColorChanged(Integer color);
	
	/**
	 * Receives the red, green and blue parts of each color the slider reports.
	 */
	RGBView rgbView;
	private HSVColorRingWheel colorWheel;
	/**
	 * Package-visible so that HueWheelListener can push wheel colors into it.
	 */
	HSVValueSlider valueSlider;
	View colorPreview;
	
	Button cancelButton;
	Button confirmButton;
	
	/**
	 * Written only by ValueSliderListener, so it stays 0 until the slider first reports a color.
	 */
	int selectedColor = 0;
	
	/**
	 * Created by showPopup and null before then, so the button listeners check it.
	 */
	PopupWindow popup;
	
	public SelectColorPopup(Context context)
	{
		super(context);
		
		this.inflate(R.layout.uc_pop_select_color);
		
		cancelButton = (Button) this.getView().findViewById(R.id.select_color_btnCancel);
		confirmButton = (Button) this.getView().findViewById(R.id.select_color_btnConfirm);
		rgbView = (RGBView)this.getView().findViewById(R.id.select_color_RGBView1);
		colorWheel =(HSVColorRingWheel)this.getView().findViewById(R.id.select_color_HSVColorWheel1);
		valueSlider = (HSVValueSlider)this.getView().findViewById(R.id.seletor_color_hSVValueSlider1);
		colorPreview = this.getView().findViewById(R.id.seletor_color_selectColorView);
		
		cancelButton.setOnClickListener(new ColorCancelListener(this));
		valueSlider.setOnColorChangeListener(new ValueSliderListener(this));
		confirmButton.setOnClickListener(new ColorConfirmListener(this));
		colorWheel.setOnColorChangeListener(new HueWheelListener(this));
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
}
