/*
 * Passes false to the activity's static switchAllDevices on each click; EnableAllClickListener
 * does the same with true.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class DisableAllClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DisableAllClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public final void onClick(View v) {
        DeviceListActivity.switchAllDevices(false);
    }
}
