/*
 * Reads the Wi-Fi configuration of one address in the background. On code 200 it stores the
 * configuration as activity.deviceInfo and displays it; otherwise it asks whether to retry, and a
 * no closes the screen.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiConfigurator;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiNetwork;

final class LoadSettingsTask
  extends AsyncTask
{
  final SettingDeviceActivity activity;
  
  LoadSettingsTask(SettingDeviceActivity settingDeviceActivity)
  {
    activity = settingDeviceActivity;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return WifiConfigurator.readConfig(((String[])params)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.dismissProgress();
    if (result.getCode() == 200)
    {
      // deviceInfo is kept on the activity because ApChangeClickListener later binds it into the
      // access-point popup.
      activity.deviceInfo = ((WifiNetwork)result.getData());
      activity.showDeviceInfo(activity.deviceInfo);
    }
    else
    {
      activity.showYesNoDialog("Cannot load settings", "Do you want try again!", new LoadSettingsRetryListener(this));
    }
    super.onPostExecute(result);
  }
}
