package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Opens the network settings popup, prefilled with the loaded device info.
 */
final class ApChangeClickListener
  implements View.OnClickListener
{
  final SettingDeviceActivity activity;
  
  ApChangeClickListener(SettingDeviceActivity paramSettingDeviceActivity)
  {
    activity = paramSettingDeviceActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    SettingDeviceActivity localSettingDeviceActivity = activity;
    localSettingDeviceActivity.userControl = new ApWifiSavePopup(localSettingDeviceActivity, localSettingDeviceActivity);
    // deviceInfo is set by LoadSettingsTask; the popup is bound to it before being shown.
    localSettingDeviceActivity.userControl.bindNetwork(localSettingDeviceActivity.deviceInfo);
    localSettingDeviceActivity.userControl.showPopup(localSettingDeviceActivity.rootLayout);
  }
}
