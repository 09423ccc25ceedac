/*
 * Closes the access-point Wi-Fi popup on cancel without calling onConfirm; the null check covers a
 * click before showPopup has created the window.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class ApWifiCancelListener implements View.OnClickListener {

    final ApWifiInfoPopup owner;

    ApWifiCancelListener(ApWifiInfoPopup parent) {

        owner = parent;
    }
	
    @Override
    public final void onClick(View view) {
    	if(owner.popupWindow != null)
     	{
    		owner.popupWindow.dismiss();
 		}
    }
}
