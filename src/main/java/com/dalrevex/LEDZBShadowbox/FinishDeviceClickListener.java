/*
 * Closes the device settings activity when the bound view is clicked; nothing is saved or
 * confirmed first.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class FinishDeviceClickListener
  implements View.OnClickListener
{
  final SettingDeviceActivity activity;
  
  FinishDeviceClickListener(SettingDeviceActivity settingDeviceActivity)
  {
    activity = settingDeviceActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }
}
