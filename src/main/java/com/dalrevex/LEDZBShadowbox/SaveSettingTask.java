/*
 * Sends new Wi-Fi credentials to a device in the background. On code 200 it copies them into the
 * settings activity's deviceInfo, refreshes the display, closes the popup and asks for a restart.
 * Any other code shows a long toast and leaves deviceInfo unchanged.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiConfigurator;

final class SaveSettingTask extends AsyncTask
{
  final SettingDeviceActivity settingActivity;
  final String ssid;
  final boolean secured;
  final String password;

  SaveSettingTask(SettingDeviceActivity activity, String ssid, boolean secured, String password)
  {
    settingActivity = activity;
    this.ssid = ssid;
    this.secured = secured;
    this.password = password;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return WifiConfigurator.setWifiConfig(((String[])params)[0], ssid, secured, password);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    settingActivity.dismissProgress();
    if (result.getCode() == 200)
    {
      // The stored SSID gets the ShadowHub prefix, so the input Home is stored as ShadowHubHome.
      settingActivity.deviceInfo.ssid = ("ShadowHub" + ssid);
      // An open network is recorded with auth mode OPEN and empty encryption; a secured one with
      // WPA2PSK and AES.
      if (!secured)
      {
        settingActivity.deviceInfo.authMode = "OPEN";
        settingActivity.deviceInfo.encryption = "";
      }
      else
      {
        settingActivity.deviceInfo.authMode = "WPA2PSK";
        settingActivity.deviceInfo.encryption = "AES";
      }
      // The password is copied in both cases, even for an open network.
      settingActivity.deviceInfo.password = password;
      settingActivity.showDeviceInfo(settingActivity.deviceInfo);
      settingActivity.userControl.dismissPopup();
      settingActivity.confirmRestart("Modify Successfuly!The Settings will work after Master Controller Restarted!");
    }
    else
    {
      Toast.makeText(settingActivity, "Can not save,Please try again!", Toast.LENGTH_LONG).show();
    }
    super.onPostExecute(result);
  }
}
