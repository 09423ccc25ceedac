/*
 * Dismisses the action sheet's current popup when cancel is pressed, without calling
 * onItemSelected, and does nothing if showPopup has not run yet.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class ActionSheetCancelListener implements View.OnClickListener {

    final ActionSheet owner;

    ActionSheetCancelListener(ActionSheet parent) {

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
