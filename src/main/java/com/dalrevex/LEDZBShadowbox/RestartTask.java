/*
 * Sends a restart request to the module at one address in the background. On code 200 it hands
 * over to showRestartProgress; otherwise it shows a long toast asking the user to try again.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiConfigurator;

final class RestartTask
  extends AsyncTask
{
  final SettingDeviceActivity activity;
  
  RestartTask(SettingDeviceActivity settingDeviceActivity)
  {
    activity = settingDeviceActivity;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return WifiConfigurator.restartModule(((String[])params)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    // The busy indicator is closed in both outcomes before the restart progress or the toast
    // appears.
    activity.dismissProgress();
    if (result.getCode() == 200) {
      activity.showRestartProgress();
    } else {
      Toast.makeText(activity, "Restart failed!Please try again!", Toast.LENGTH_LONG).show();
    }
    super.onPostExecute(result);
  }
}
