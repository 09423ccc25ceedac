/*
 * Tests the connection to one address off the UI thread, reading the address from the first
 * element of the String array given to execute. On success it closes the add popup and reports the
 * device as added; otherwise it offers a retry dialog.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

final class AddDeviceTask
  extends AsyncTask
{
  final SettingActivity activity;
  
  AddDeviceTask(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return DeviceCommands.testConnection(((String[])params)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    // The busy indicator is dismissed in both outcomes, before the finishing checks.
    activity.dismissProgress();
    // Only code 200 counts as success; any other code leads to the retry dialog.
    if (result.getCode() == 200)
    {
      if (activity.isFinishing()) {
        return;
      }
      // userControl is null if no popup was ever opened, so it is checked before dismissing.
      if (activity.userControl != null) {
        activity.userControl.dismissPopup();
      }
      activity.onDeviceAdded();
    }
    else
    {
      if (activity.isFinishing()) {
        return;
      }
      activity.showYesNoDialog("Add device failed", "Do you want try again!", new AddDeviceRetryListener(this));
    }
    super.onPostExecute(result);
  }
}
