/*
 * Feeds a ProgressDialog from a pairing progress source. onProgress only moves the bar, while
 * onFinished closes the dialog and then starts a device reload.
 */
package com.dalrevex.LEDZBShadowbox;

import android.app.ProgressDialog;

import com.dalrevex.LEDZBShadowbox.wificonfig.ProgressListener;

/**
 * Feeds pairing progress to a dialog and reloads devices when done.
 */
final class PairingProgressUpdater
  implements ProgressListener
{
  final SettingActivity activity;
  final ProgressDialog dialog;
  
  PairingProgressUpdater(SettingActivity settingActivity, ProgressDialog progressDialog)
  {
    activity = settingActivity;
    dialog = progressDialog;
  }
  
  @Override
  public final void onFinished()
  {
    dialog.dismiss();
    activity.loadDevices();
  }
  
  @Override
  public final void onProgress(double progress)
  {
    // Progress is multiplied by 18 and truncated toward zero: 0.5 gives 9, and 0.99 gives 17.
    dialog.setProgress((int)(18.0D * progress));
  }
}
