/*
 * Sends one custom mode's colors, white values, speed and run mode type to slave devices in the
 * background, then reports the outcome on the UI thread. The work calls
 * DeviceCommands.setSlaveDeviceColors with the fragment's slaves, slaveBytes and deviceType.
 * onPostExecute dismisses the host activity's progress indicator and shows a toast on failure.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

final class SendModeTask extends AsyncTask<Object, Object, Object> {

    final String address;
    final int[] colors;
    final int[] whiteValues;
    final float speed;
    final int runModeType;
    final LEDCustomModeListFragment fragment;

    SendModeTask(LEDCustomModeListFragment fragment, String address, int[] colors, int[] whiteValues, float speed, int runModeType) {
        super();
        this.fragment = fragment;
        this.address = address;
        this.colors = colors;
        this.whiteValues = whiteValues;
        this.speed = speed;
        this.runModeType = runModeType;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The fragment's slaves, slaveBytes and deviceType are read on the worker thread when the
        // task runs, not when it is built.
        return DeviceCommands.setSlaveDeviceColors(this.address, fragment.slaves, fragment.slaveBytes, fragment.deviceType, this.colors, this.whiteValues, this.speed, this.runModeType);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result r = (Result)result;
        // A fragment left before the send ended has no screen to tell.
        if (fragment.getActivity() == null) {
            return;
        }
        ((LEDControlTabFragmentActivityBase)fragment.getActivity()).dismissProgress();
        // Any code other than 200 counts as a failure; a 200 result ends with no message.
        if (r.getCode() != 200) {
            Toast.makeText(this.fragment.getActivity(), "Send failed", Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
