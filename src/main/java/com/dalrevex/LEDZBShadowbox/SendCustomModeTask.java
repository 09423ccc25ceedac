/*
 * Sends a custom colour sequence to the slave devices in the background. It combines the given
 * colours, white values, speed and run mode with the activity's slave list, mode data and device
 * type. Only a non-200 code gives feedback, a long "Send failed" toast; success just dismisses
 * progress.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

final class SendCustomModeTask extends AsyncTask
{
  final CustomEditModeActivity activity;
  final String address;
  final int[] colors;
  final int[] whiteValues;
  final float speed;
  final int runModeType;

  SendCustomModeTask(CustomEditModeActivity activity, String address, int[] colors, int[] whiteValues, float speed, int runModeType)
  {
    this.activity = activity;
    this.address = address;
    this.colors = colors;
    this.whiteValues = whiteValues;
    this.speed = speed;
    this.runModeType = runModeType;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Execute arguments are ignored; the target comes from the address field.
    return DeviceCommands.setSlaveDeviceColors(address, activity.slaveDevices, activity.modeData, activity.deviceType, colors, whiteValues, speed, runModeType);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.self.dismissProgress();
    if (result.getCode() != 200) {
      Toast.makeText(activity.self, "Send failed", Toast.LENGTH_LONG).show();
    }
    super.onPostExecute(result);
  }
}
