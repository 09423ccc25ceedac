package com.dalrevex.LEDZBShadowbox;

import android.app.ProgressDialog;

import com.dalrevex.LEDZBShadowbox.wificonfig.ProgressListener;

/**
 * Feeds restart progress to a dialog and reloads devices when done.
 */
final class ProgressUpdater
  implements ProgressListener
{
  final SettingActivity activity;
  final ProgressDialog dialog;
  
  ProgressUpdater(SettingActivity paramSettingActivity, ProgressDialog paramProgressDialog)
  {
    activity = paramSettingActivity;
    dialog = paramProgressDialog;
  }
  
  @Override
  public final void onFinished()
  {
    dialog.dismiss();
    activity.loadDevices();
  }
  
  @Override
  public final void onProgress(double paramDouble)
  {
    // Progress is scaled by 18, for example 0.5 becomes 9.
    dialog.setProgress((int)(18.0D * paramDouble));
  }
}
