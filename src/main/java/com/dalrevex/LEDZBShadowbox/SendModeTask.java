package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

/**
 * Sends a custom mode's colors to the fragment's slave devices off the UI thread, then hides the
 * progress.
 */
final class SendModeTask extends AsyncTask<Object, Object, Object> {

    final String modeName;
    final int[] channels;
    final int[] values;
    final float level;
    final int speed;
    final LEDCustomModeListFragment fragment;

    SendModeTask(LEDCustomModeListFragment fragment, String modeName, int[] channels, int[] values, float level, int speed) {
        super();
        this.fragment = fragment;
        this.modeName = modeName;
        this.channels = channels;
        this.values = values;
        this.level = level;
        this.speed = speed;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return DeviceCommands.setSlaveDeviceColors(this.modeName, fragment.slaves, fragment.slaveBytes, fragment.deviceType, this.channels, this.values, this.level, this.speed);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result r = (Result)result;
        // A fragment left before the send ended has no screen to tell.
        if (fragment.getActivity() == null) {
            return;
        }
        ((LEDControlTabFragmentActivityBase)fragment.getActivity()).dismissProgress();
        // Any code other than 200 counts as a failure. The user only sees a toast, and nothing is
        // retried.
        if (r.getCode() != 200) {
            Toast.makeText(this.fragment.getActivity(), "Send failed", Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
