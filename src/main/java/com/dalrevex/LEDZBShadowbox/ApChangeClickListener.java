/*
 * Opens the access-point Wi-Fi popup on click, binding activity.deviceInfo into it before showing,
 * so the popup starts with the settings LoadSettingsTask stored.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class ApChangeClickListener
  implements View.OnClickListener
{
  final SettingDeviceActivity activity;
  
  ApChangeClickListener(SettingDeviceActivity settingDeviceActivity)
  {
    activity = settingDeviceActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.userControl = new ApWifiSavePopup(activity, activity);
    activity.userControl.bindNetwork(activity.deviceInfo);
    activity.userControl.showPopup(activity.rootLayout);
  }
}
