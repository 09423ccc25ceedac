/*
 * Answers a permission prompt. Yes opens this app's page in the system settings through a package:
 * URI and finishes the start activity, and no moves on to checkLocationThenStart.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.net.Uri;

import com.dalrevex.LEDZBShadowbox.Common.App;

import smb.android.controls.DialogListener;

final class OpenAppSettingsListener implements DialogListener
{
  final StartActivity activity;

  OpenAppSettingsListener(StartActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      Uri uri = Uri.parse("package:" + App.getInstance().packageName);
      activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
      activity.finish();
      return;
    }
    activity.checkLocationThenStart();
  }
}
