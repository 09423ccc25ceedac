/*
 * Tracks a device restart in a ProgressDialog. When the restart finishes it closes the dialog,
 * returns to DeviceListActivity and finishes the device settings screen.
 */
package com.dalrevex.LEDZBShadowbox;

import android.app.ProgressDialog;
import android.content.Intent;

import com.dalrevex.LEDZBShadowbox.wificonfig.ProgressListener;

final class RestartProgressUpdater
  implements ProgressListener
{
  final SettingDeviceActivity activity;
  final ProgressDialog dialog;
  
  RestartProgressUpdater(SettingDeviceActivity settingDeviceActivity, ProgressDialog progressDialog)
  {
    activity = settingDeviceActivity;
    dialog = progressDialog;
  }
  
  @Override
  public final void onFinished()
  {
    dialog.dismiss();
    Intent intent = new Intent(activity, DeviceListActivity.class);
    // Screens above an existing device list are cleared.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    // finish also runs, so this screen goes away even when no DeviceListActivity was below it for
    // CLEAR_TOP to clear.
    activity.finish();
  }
  
  @Override
  public final void onProgress(double progress)
  {
    // Scaled by 18 and truncated, so a progress of 0.25 shows 4.
    dialog.setProgress((int)(18.0D * progress));
  }
}
