/*
 * Closes the add-device popup when cancel is pressed; before showPopup has run, the window is null
 * and the click does nothing.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class AddDeviceCancelListener implements View.OnClickListener {

	final AddDevicePopup owner;

	AddDeviceCancelListener(AddDevicePopup parent) {

		owner = parent;
	}

	@Override
	public final void onClick(View view) {
		if (owner.popupWindow != null) {
			owner.popupWindow.dismiss();
		}
	}
}
