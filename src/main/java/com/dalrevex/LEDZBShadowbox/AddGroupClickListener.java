package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Asks for the name of a new group on click.
 */
final class AddGroupClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    AddGroupClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    /**
     * The view argument is ignored; the prompt always belongs to the stored activity.
     */
    @Override
    public final void onClick(View view) {
        DeviceListActivity.promptNewGroup(this.activity);
    }
}
