/*
 * On click, requests the online time of the master device, passing masterInfo's title as the
 * address.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;
  
  RefreshClickListener(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.loadOnlineTime(activity.masterInfo.getTitle());
  }
}
