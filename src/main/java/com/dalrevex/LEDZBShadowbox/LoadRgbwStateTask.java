/*
 * Fetches a device's current state in the background for the RGBW tab. On code 200 it updates the
 * head view's power switch and the colour controls. A failed read only dismisses progress and
 * shows no message.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

final class LoadRgbwStateTask extends AsyncTask
{
  final TabRGBWActivity activity;
  final SlaveDevcieInfo slaveInfo;

  LoadRgbwStateTask(TabRGBWActivity activity, SlaveDevcieInfo slaveInfo)
  {
    this.activity = activity;
    this.slaveInfo = slaveInfo;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Casting params to String[] means execute must be given a String array; element 0 is the
    // target and slaveInfo's address selects the device.
    return DeviceCommands.getMasterDeviceInfo(((String[])params)[0], slaveInfo.getAddress());
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.selfRef.dismissProgress();
    if (result.getCode() == 200)
    {
      // The switch is set before updateColorState so both reflect the same DeviceState.
      activity.getHeadView().setPowerState(((DeviceState)result.getData()).isEnabled());
      activity.updateColorState((DeviceState)result.getData());
    }
    super.onPostExecute(result);
  }
}
