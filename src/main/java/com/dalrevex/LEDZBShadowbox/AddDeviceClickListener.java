/*
 * Opens the add-device confirmation popup over rootLayout on click, storing it in
 * activity.userControl so AddDeviceTask can dismiss it after a successful add.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class AddDeviceClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;
  
  AddDeviceClickListener(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.userControl = new AddDeviceConfirmPopup(activity, activity);
    activity.userControl.showPopup(activity.rootLayout);
  }
}
