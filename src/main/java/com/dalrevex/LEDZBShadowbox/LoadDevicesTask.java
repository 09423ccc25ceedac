/*
 * Loads the master's slave list on a background thread and then, on the UI thread, hands it to the
 * device manager. A 200 result builds the manager from the list, the master device and the stored
 * ssid, registers the activity as its observer, starts a sync and rebuilds the list. Any other
 * code asks the user whether to retry, through a callback that reads this task's activity and scan
 * flag.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

import java.util.ArrayList;

/**
 * Fetches the slave list for the master id passed as params[0]; once loaded, every device is synced
 * whatever scan is.
 */
final class LoadDevicesTask extends AsyncTask<String, Integer, Object> {
    final DeviceListActivity activity;
    final String ssid;
    final boolean scan;

    LoadDevicesTask(DeviceListActivity deviceListActivity, String ssid, boolean scan) {
        this.activity = deviceListActivity;
        this.ssid = ssid;
        this.scan = scan;
    }

    @Override
    protected final Object doInBackground(String... params) {
        return DeviceCommands.getSlaveList(params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result res = (Result) result;
        this.activity.dismissProgress();
        // Once the activity is finishing, only the progress indicator is dismissed, so no manager
        // is built and no dialog appears on a closing screen.
        if (!this.activity.isFinishing()) {
            if (res.getCode() == 200) {
                DeviceManager.create((ArrayList) res.getData(), this.activity.masterDevice, this.ssid, this.activity.self);
                // The activity registers as observer only after create, on the instance
                // create just built.
                DeviceManager.getInstance().addObserver(this.activity.self);
                if (this.scan) {
                    DeviceManager.getInstance().syncAllDevices();
                } else {
                    DeviceManager.getInstance().syncAllDevices();
                }
                this.activity.refreshList();
            } else {
                this.activity.self.showYesNoDialog("Load device failed", "Retry?", new LoadRetryCallback(this));
            }
            super.onPostExecute(res);
        }
    }
}
