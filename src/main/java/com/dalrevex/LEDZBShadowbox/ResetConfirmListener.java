package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.ConfirmListener;

/**
 * Resets the device only if the user confirms.
 */
final class ResetConfirmListener
  implements ConfirmListener
{
  final SettingDeviceActivity activity;
  
  ResetConfirmListener(SettingDeviceActivity paramSettingDeviceActivity)
  {
    activity = paramSettingDeviceActivity;
  }
  
  @Override
  public final void onResult(boolean paramBoolean)
  {
    if (paramBoolean) {
      activity.resetDevice();
    }
  }
}
