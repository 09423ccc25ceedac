/*
 * Action sheet whose chosen item decides how to leave the control screen. Index 0 finishes the
 * activity, and index 1 shows the launcher home screen while the activity stays in place. Any
 * other index does nothing.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;
import android.content.Intent;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.UserControl.ActionSheet;

final class HomeNavigationDialogListener extends ActionSheet {

    final LEDControlTabFragmentActivityBase activity;

    HomeNavigationDialogListener(LEDControlTabFragmentActivityBase activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index, LabeledValue item) {
        if (index == 0) {
            activity.finish();
            return;
        }

        if (index == 1) {
            // ACTION_MAIN with CATEGORY_HOME opens the device home screen, and NEW_TASK starts it
            // outside this app's task.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startMain.addCategory(Intent.CATEGORY_HOME);
            activity.startActivity(startMain);
        }
    }
}
