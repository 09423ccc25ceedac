package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.UserControl.ApWifiInfoPopup;

/**
 * Network info popup whose confirm starts saving the settings.
 */
final class ApWifiSavePopup
  extends ApWifiInfoPopup
{
  final SettingDeviceActivity activity;
  
  ApWifiSavePopup(SettingDeviceActivity paramSettingDeviceActivity, Context paramContext)
  {
    super(paramContext);
    activity = paramSettingDeviceActivity;
  }
  
  @Override
  public final void onConfirm(String ssid, boolean needPassword, String password)
  {
    SettingDeviceActivity localSettingDeviceActivity = activity;
    localSettingDeviceActivity.showProgress("Loading...");
    // The save goes to the activity's current IP address, with the loading dialog shown first.
    new SaveSettingTask(localSettingDeviceActivity, ssid, needPassword, password).execute(new String[] { localSettingDeviceActivity.ipAddress });
  }
}
