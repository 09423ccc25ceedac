/*
 * Handles the answer to the add-device failure dialog: yes calls activity.addDevice again, and no
 * does nothing.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class AddDeviceRetryListener
  implements DialogListener
{
  final AddDeviceTask task;
  
  AddDeviceRetryListener(AddDeviceTask addDeviceTask)
  {
    task = addDeviceTask;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed) {
      task.activity.addDevice();
    }
  }
}
