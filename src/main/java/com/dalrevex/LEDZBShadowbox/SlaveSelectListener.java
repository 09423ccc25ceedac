package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.adapter.DeviceRenameListener;

/**
 * Opens the rename dialog for the slave device that was picked.
 */
final class SlaveSelectListener
  implements DeviceRenameListener
{
  final SettingActivity activity;
  
  SlaveSelectListener(SettingActivity paramSettingActivity)
  {
    activity = paramSettingActivity;
  }
  
  @Override
  public final void onRename(SlaveDevcieInfo paramSlaveDevcieInfo)
  {
    activity.showRenameDialog(paramSlaveDevcieInfo);
  }
}
