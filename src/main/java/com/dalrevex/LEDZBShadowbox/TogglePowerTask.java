/*
 * Sends a state command for one slave on a background thread, using the given ip with the device's
 * address and sub type. Back on the UI thread, it hides the progress indicator and shows a toast
 * when the result code is not 200.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

final class TogglePowerTask extends AsyncTask<Void, Void, Object> {
    final DeviceListActivity activity;
    final String ip;
    final SlaveDevcieInfo device;

    TogglePowerTask(DeviceListActivity deviceListActivity, String ip, SlaveDevcieInfo slaveDevcieInfo) {
        this.activity = deviceListActivity;
        this.ip = ip;
        this.device = slaveDevcieInfo;
    }

    @Override
    protected final Object doInBackground(Void... params) {
        // The command carries no on or off value, only the target's address and sub type.
        return DeviceCommands.setMasterDeviceState(this.ip, this.device.getAddress(), this.device.getSubType());
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result res = (Result) result;
        this.activity.dismissProgress();
        if (res.getCode() != 200) {
            new StringBuilder("SendPowerOnAnsy failed:").append(res.getMessage());
            Toast.makeText(this.activity, this.activity.getString(R.string.LIST_Turn_Failed_Try), Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(res);
    }
}
