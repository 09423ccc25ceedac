/*
 * Fetches one device's state from the master in the background and records it on the device.
 * doInBackground queries using the host that DeviceManager.fetchDeviceInfo passes in and the
 * device address. onPostExecute then runs on the main thread: it copies the mode and effect index
 * into the device, marks it OK and saves it, or marks it failed, and then notifies observers.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;
import com.dalrevex.LEDZBShadowbox.Common.App;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

final class FetchDeviceTask extends AsyncTask {

    final DeviceManager manager;
    final SlaveDevcieInfo device;

    FetchDeviceTask(DeviceManager owner, SlaveDevcieInfo info) {

        manager = owner;
        device = info;
    }

    @Override
    protected final Object doInBackground(Object[] params) {

        String host = ((String[]) params)[0];
        Result result = DeviceCommands.getMasterDeviceInfo(host, device.getAddress());
        return result;
    }

    @Override
    protected final void onPostExecute(Object response) {

        Result result = (Result) response;
        // Result only holds 200 after setData, so an error result or an untouched one counts as a
        // failure.
        if (result.getCode() == 200) { // Success actually.
            DeviceState state = (DeviceState) result.getData();
            device.setSubType(state.getMode());
            device.setKind(state.getEffectIndex());
            device.flags = DeviceManager.STATUS_OK;
            DeviceGroupManager.saveDevice(device, App.getInstance());
            manager.self.setChanged();

        } else {
            device.flags = DeviceManager.STATUS_FAILED;
            manager.self.setChanged();
        }

        // Observers are notified twice: first with NOTIFY_DATA_SET_CHANGED, then with a null
        // argument after setChanged is called again.
        manager.self.notifyObservers(DeviceManager.NOTIFY_DATA_SET_CHANGED);
        manager.setChanged();
        manager.notifyObservers();

        super.onPostExecute(result);
    }
}
