/*
 * Popup whose confirm action shows a loading indicator and starts SaveSettingTask with the chosen
 * SSID, password flag and password, aimed at the device at activity.ipAddress.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.UserControl.ApWifiInfoPopup;

final class ApWifiSavePopup
  extends ApWifiInfoPopup
{
  final SettingDeviceActivity activity;
  
  ApWifiSavePopup(SettingDeviceActivity settingDeviceActivity, Context context)
  {
    super(context);
    activity = settingDeviceActivity;
  }
  
  @Override
  public final void onConfirm(String ssid, boolean needPassword, String password)
  {
    activity.showProgress("Loading...");
    new SaveSettingTask(activity, ssid, needPassword, password).execute(new String[] { activity.ipAddress });
  }
}
