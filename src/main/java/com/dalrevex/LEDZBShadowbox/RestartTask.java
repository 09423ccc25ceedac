package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiConfigurator;

/**
 * Asks the module to restart and shows progress if it accepts.
 */
final class RestartTask
  extends AsyncTask
{
  final SettingDeviceActivity activity;
  
  RestartTask(SettingDeviceActivity paramSettingDeviceActivity)
  {
    activity = paramSettingDeviceActivity;
  }
  
  @Override
  protected final Object doInBackground(Object[] paramVarArgs)
  {
    return WifiConfigurator.restartModule(((String[])paramVarArgs)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Result localResult = (Result)paramObject;
    activity.dismissProgress();
    if (localResult.getCode() == 200) {
      activity.showRestartProgress();
    } else {
      Toast.makeText(activity, "Restart failed!Please try again!", 1).show();
    }
    super.onPostExecute(localResult);
  }
}
