package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.ConfirmListener;

/**
 * A retry reloads the info; a refusal closes the screen, since nothing loaded.
 */
final class LoadSettingsRetryListener
  implements ConfirmListener
{
  final LoadSettingsTask task;
  
  LoadSettingsRetryListener(LoadSettingsTask paramLoadSettingsTask)
  {
    task = paramLoadSettingsTask;
  }
  
  @Override
  public final void onResult(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      task.activity.loadDeviceInfo();
      return;
    }
    task.activity.finish();
  }
}
