/*
 * Handles the answer to the load-device failure dialog: yes calls activity.loadDevices again, and
 * no leaves the screen as it is.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class LoadDeviceRetryListener
  implements DialogListener
{
  final LoadDeviceTask task;
  
  LoadDeviceRetryListener(LoadDeviceTask loadDeviceTask)
  {
    task = loadDeviceTask;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed) {
      task.activity.loadDevices();
    }
  }
}
