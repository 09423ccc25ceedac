/*
 * Closes the action sheet when its root view is clicked, that is, a click outside the list and the
 * cancel button.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class ActionSheetBackgroundListener implements View.OnClickListener {

    final ActionSheet owner;

    ActionSheetBackgroundListener(ActionSheet parent) {

        owner = parent;
    }
	
    @Override
    public final void onClick(View view) {    	
    	owner.dismissPopup();   
    }
}
