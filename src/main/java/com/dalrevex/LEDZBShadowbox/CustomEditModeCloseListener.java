/*
 * Click handler that finishes the custom edit mode activity it was built with, whichever view was
 * clicked.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class CustomEditModeCloseListener implements View.OnClickListener {

    final CustomEditModeActivity activity;

    CustomEditModeCloseListener(CustomEditModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
