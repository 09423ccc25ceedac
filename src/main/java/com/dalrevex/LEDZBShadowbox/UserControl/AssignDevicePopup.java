/*
 * Full-screen popup listing devices with selectable rows, built from a layout that LayoutHolder
 * inflates. The constructor wires the cancel and confirm buttons to AssignCancelListener and
 * AssignConfirmListener and fills the list through DeviceAssignAdapter. Nothing appears until
 * showPopup is called, and the subclass receives the confirmed selection through
 * onDevicesAssigned.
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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalrevex.LEDZBShadowbox.R;

import java.util.ArrayList;
import java.util.List;

import smb.android.controls.LayoutHolder;

public abstract class AssignDevicePopup extends LayoutHolder
{
	public abstract void onDevicesAssigned(List devices);
	
	/**
	 * Read by AssignConfirmListener to collect the selected devices.
	 */
	com.dalrevex.LEDZBShadowbox.adapter.DeviceAssignAdapter deviceAdapter;
	
	Button cancelButton;
	Button confirmButton;
	private ListView deviceList;
	
	/**
	 * Null until showPopup runs, so both button listeners dismiss it only when it is set.
	 */
	PopupWindow popup;
	
	public AssignDevicePopup(Context context, final List devices)
	{
		super(context);
		
		this.inflate(R.layout.uc_pop_assign_device);
		
		cancelButton = (Button) this.getView().findViewById(R.id.select_device_btnCancel);
		confirmButton = (Button) this.getView().findViewById(R.id.select_device_btnConfirm);
		deviceList = (ListView) this.getView().findViewById(R.id.select_device_listView1);
		
		cancelButton.setOnClickListener(new AssignCancelListener(this));
		confirmButton.setOnClickListener(new AssignConfirmListener(this));
		
		List myDeviceList = devices;
		// A null device list is replaced by an empty one, so the adapter always has a list to
		// show.
		if(devices == null)
		{
			myDeviceList = new ArrayList();
		}
		
		deviceAdapter = new com.dalrevex.LEDZBShadowbox.adapter.DeviceAssignAdapter(context, myDeviceList);
		
		deviceList.setAdapter(deviceAdapter);
		
	}
	
	public final void showPopup(View sourceView)
	{
		// Each call builds a new window and overwrites the stored reference, so the buttons close
		// only the latest one.
		popup = new PopupWindow(this.getView(),LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,true);
		
		// Alpha 200 of 255 gives a grey backdrop that is about 78% opaque across the whole screen.
		popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));   
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(sourceView, Gravity.CENTER, 0, 0);
	}
}
