package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.ConfirmListener;

/**
 * Reloads devices when the user confirms a retry; a refusal does nothing.
 */
final class LoadDeviceRetryListener
  implements ConfirmListener
{
  final LoadDeviceTask task;
  
  LoadDeviceRetryListener(LoadDeviceTask paramLoadDeviceTask)
  {
    task = paramLoadDeviceTask;
  }
  
  @Override
  public final void onResult(boolean paramBoolean)
  {
    if (paramBoolean) {
      task.activity.loadDevices();
    }
  }
}
