/*
 * Answers the Wi-Fi prompt. Yes opens the system Wi-Fi settings with request code 0 so the start
 * activity gets a result back, and no ends the process with System.exit(0).
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;

import smb.android.controls.DialogListener;

final class WifiPromptListener implements DialogListener
{
  final StartActivity activity;

  WifiPromptListener(StartActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
      return;
    }
    System.exit(0);
  }
}
