package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Opens the settings screen on a click of the action button.
 */
final class OpenSettingsClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    OpenSettingsClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    /**
     * The clicked view is ignored; settings open for the stored activity.
     */
    @Override
    public final void onClick(View v) {
        DeviceListActivity.openSettings(this.activity);
    }
}
