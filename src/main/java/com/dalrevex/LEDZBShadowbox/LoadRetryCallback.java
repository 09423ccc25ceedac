/*
 * Answers the retry dialog of a failed load. Yes starts a new scan with the failed task's scan
 * flag, and no closes the activity.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class LoadRetryCallback implements DialogListener {
    final LoadDevicesTask task;

    LoadRetryCallback(LoadDevicesTask loadDevicesTask) {
        this.task = loadDevicesTask;
    }

    @Override
    public final void onDialogResult(boolean answer) {
        if (answer) {
            this.task.activity.scanDevices(this.task.scan);
        } else {
            this.task.activity.self.finish();
        }
    }
}
