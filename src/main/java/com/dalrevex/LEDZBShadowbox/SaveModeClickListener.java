package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Click handler that hands the save button to the activity.
 */
final class SaveModeClickListener implements View.OnClickListener {
    final CustomEditModeActivity activity;

    SaveModeClickListener(CustomEditModeActivity activity) {
        this.activity = activity;
    }

    /**
     * The view is unused; CustomEditModeActivity.saveMode does the saving.
     */
    @Override
    public final void onClick(View view) {
        CustomEditModeActivity.saveMode(this.activity);
    }
}
