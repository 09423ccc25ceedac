package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.view.View;

/**
 * Opens device settings for the master device, passing its IP address.
 */
final class DeviceDetailClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;
  
  DeviceDetailClickListener(SettingActivity paramSettingActivity)
  {
    activity = paramSettingActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(activity, SettingDeviceActivity.class);
    // SettingDeviceActivity needs this extra to know which device to talk to.
    localIntent.putExtra("IpAddress", activity.masterInfo.getTitle());
    activity.startActivity(localIntent);
  }
}
