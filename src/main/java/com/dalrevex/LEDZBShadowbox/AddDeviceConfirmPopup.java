/*
 * Popup whose confirm action starts adding a device through SettingActivity.addDevice; the
 * activity is passed both as the owner and as the popup's Context.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.UserControl.AddDevicePopup;

final class AddDeviceConfirmPopup
  extends AddDevicePopup
{
  final SettingActivity activity;
  
  AddDeviceConfirmPopup(SettingActivity settingActivity, Context context)
  {
    super(context);
    activity = settingActivity;
  }
  
  @Override
  public final void onConfirm()
  {
    activity.addDevice();
  }
}
