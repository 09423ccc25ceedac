/*
 * Opens SettingDeviceActivity for the master device, passing masterInfo's title as the IpAddress
 * extra, so that title is what the next screen uses as its address.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.view.View;

final class MasterSettingsClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;
  
  MasterSettingsClickListener(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(activity, SettingDeviceActivity.class);
    intent.putExtra("IpAddress", activity.masterInfo.getTitle());
    activity.startActivity(intent);
  }
}
