/*
 * Forwards the confirm button click to the popup's abstract onConfirm and does not dismiss the
 * window itself.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class AddDeviceConfirmListener implements View.OnClickListener {

    final AddDevicePopup owner;

    AddDeviceConfirmListener(AddDevicePopup parent) {
        owner = parent;
    }
	
    @Override
    public final void onClick(View view) {
    	owner.onConfirm();
    }
}
