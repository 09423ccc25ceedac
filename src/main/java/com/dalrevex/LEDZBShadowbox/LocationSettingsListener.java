package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;

import smb.android.controls.DialogListener;

/**
 * Confirming opens location settings with request code 12; declining connects without them.
 */
final class LocationSettingsListener implements DialogListener
{
  final StartActivity activity;

  LocationSettingsListener(StartActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
      // The activity's result handler must recognise request code 12 to continue after settings.
      activity.startActivityForResult(intent, 12);
      return;
    }
    activity.startConnection();
  }
}
