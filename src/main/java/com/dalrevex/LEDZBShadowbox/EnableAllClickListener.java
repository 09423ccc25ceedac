/*
 * Passes true to the activity's static switchAllDevices on each click; it is the counterpart of
 * DisableAllClickListener.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class EnableAllClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    EnableAllClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public final void onClick(View v) {
        DeviceListActivity.switchAllDevices(true);
    }
}
