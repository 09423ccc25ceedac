package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

/**
 * Sends a custom colour mode to the activity's slave devices.
 */
final class SendCustomModeTask extends AsyncTask
{
  final CustomEditModeActivity activity;
  final String name;
  final int[] redValues;
  final int[] whiteValues;
  final float brightness;
  final int mode;

  SendCustomModeTask(CustomEditModeActivity activity, String name, int[] redValues, int[] whiteValues, float brightness, int mode)
  {
    this.activity = activity;
    this.name = name;
    this.redValues = redValues;
    this.whiteValues = whiteValues;
    this.brightness = brightness;
    this.mode = mode;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Device list, mode data and type are read from the activity when the task runs, not when it
    // was built.
    return DeviceCommands.setSlaveDeviceColors(name, activity.slaveDevices, activity.modeData, activity.deviceType, redValues, whiteValues, brightness, mode);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.self.dismissProgress();
    // Success is silent; only a non-200 code shows a long toast.
    if (result.getCode() != 200) {
      Toast.makeText(activity.self, "Send failed", 1).show();
    }
    super.onPostExecute(result);
  }
}
