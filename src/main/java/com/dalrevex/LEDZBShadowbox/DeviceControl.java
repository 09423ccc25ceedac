package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.UserControl.ApWifiInfoPopup;

/**
 * Network info popup whose confirm starts saving the settings.
 */
final class DeviceControl
  extends ApWifiInfoPopup
{
  final SettingDeviceActivity activity;
  
  DeviceControl(SettingDeviceActivity paramSettingDeviceActivity, Context paramContext)
  {
    super(paramContext);
    activity = paramSettingDeviceActivity;
  }
  
  @Override
  public final void onConfirm(String paramString1, boolean paramBoolean, String paramString2)
  {
    SettingDeviceActivity localSettingDeviceActivity = activity;
    localSettingDeviceActivity.showProgress("Loading...");
    // The save goes to the activity's current IP address, with the loading dialog shown first.
    new SaveSettingTask(localSettingDeviceActivity, paramString1, paramBoolean, paramString2).execute(new String[] { localSettingDeviceActivity.ipAddress });
  }
}
