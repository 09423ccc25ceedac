/*
 * Shows the password row when the request-password box is checked after a click and hides it when
 * unchecked, matching the box state that confirm validation reads.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class PasswordToggleListener implements View.OnClickListener {

    final ApWifiInfoPopup owner;

    PasswordToggleListener(ApWifiInfoPopup parent) {

        owner = parent;
    }
	
    @Override
    public final void onClick(View view) {
    	 if(owner.requestPasswordCheck.isChecked())
         {
         	owner.passwordLayout.setVisibility(View.VISIBLE);
         }
         else {
        	 owner.passwordLayout.setVisibility(View.GONE);
 		}
    }
}
