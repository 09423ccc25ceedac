/*
 * Handles the answer to the reset prompt: yes calls activity.restartDevice, and no takes no action
 * of any kind.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

/**
 * Restarts the device only if the user confirms.
 */
final class ResetConfirmListener
  implements DialogListener
{
  final SettingDeviceActivity activity;
  
  ResetConfirmListener(SettingDeviceActivity settingDeviceActivity)
  {
    activity = settingDeviceActivity;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed) {
      activity.restartDevice();
    }
  }
}
