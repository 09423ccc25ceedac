package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.ConfirmListener;

/**
 * Retries adding a device when the user confirms; a refusal does nothing.
 */
final class AddDeviceRetryListener
  implements ConfirmListener
{
  final AddDeviceTask task;
  
  AddDeviceRetryListener(AddDeviceTask paramAddDeviceTask)
  {
    task = paramAddDeviceTask;
  }
  
  @Override
  public final void onResult(boolean paramBoolean)
  {
    if (paramBoolean) {
      task.activity.addDevice();
    }
  }
}
