package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Click handler that hands the edit-mode button to the activity.
 */
final class EditModeClickListener implements View.OnClickListener {
    final CustomEditModeActivity activity;

    EditModeClickListener(CustomEditModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CustomEditModeActivity.saveMode(this.activity);
    }
}
