/*
 * Handles the answer to the settings-load failure dialog: yes retries loadDeviceInfo, and no
 * finishes the device settings activity.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class LoadSettingsRetryListener
  implements DialogListener
{
  final LoadSettingsTask task;
  
  LoadSettingsRetryListener(LoadSettingsTask loadSettingsTask)
  {
    task = loadSettingsTask;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      task.activity.loadDeviceInfo();
      return;
    }
    task.activity.finish();
  }
}
