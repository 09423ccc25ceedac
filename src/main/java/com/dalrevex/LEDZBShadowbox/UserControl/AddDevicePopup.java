/*
 * Presents a full-screen confirm/cancel popup for adding a device and hands the confirm action to
 * a subclass through onConfirm. The constructor inflates the layout and attaches the two button
 * listeners, which read popupWindow directly. showPopup must run before either dismiss path has a
 * window to close.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dalrevex.LEDZBShadowbox.R;

import smb.android.controls.LayoutHolder;

public abstract class AddDevicePopup extends LayoutHolder {

	Button cancelButton;
	Button confirmButton;
	PopupWindow popupWindow;

	/**
	 * Invoked on each confirm tap; the popup stays open unless the implementation calls
	 * dismissPopup.
	 */
	public abstract void onConfirm();

	public AddDevicePopup(Context context) {
		super(context);

		inflate(R.layout.uc_pop_add_device);

		cancelButton = (Button) getView().findViewById(R.id.btnCancel);
		confirmButton = (Button) getView().findViewById(R.id.btnConfirm);

		cancelButton.setOnClickListener(new AddDeviceCancelListener(this));
		confirmButton.setOnClickListener(new AddDeviceConfirmListener(this));

	}

	public void showPopup(View parent) {
		// Built anew on every call, replacing any earlier window reference, so the listeners and
		// dismissPopup reach the latest one.
		popupWindow = new PopupWindow(getView(), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200,
				100, 100, 100)));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
