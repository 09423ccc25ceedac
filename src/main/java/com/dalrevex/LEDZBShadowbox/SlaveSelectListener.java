/*
 * Forwards a rename request from the device list adapter to the settings activity, which opens the
 * rename dialog for that device.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.adapter.RenameListener;

final class SlaveSelectListener
  implements RenameListener
{
  final SettingActivity activity;
  
  SlaveSelectListener(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  public final void onRename(SlaveDevcieInfo info)
  {
    activity.showRenameDialog(info);
  }
}
