/*
 * Click handler that finishes the help detail activity it was created for, whichever view was
 * clicked.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class HelpDetailCloseListener implements View.OnClickListener {

    final HelpDetailActivity activity;

    HelpDetailCloseListener(HelpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
