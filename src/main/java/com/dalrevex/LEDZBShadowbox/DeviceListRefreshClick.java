/*
 * Click handler that tells the device list activity to reset its state and reload when the refresh
 * view is tapped.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class DeviceListRefreshClick implements View.OnClickListener
{
  final DeviceListActivity activity;

  DeviceListRefreshClick(DeviceListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.resetAndReload();
  }
}
