/*
 * Receives device discovery callbacks for the start screen. Progress goes to the progress bar, and
 * a result stops the scan, then either connects to a device or reports that none was found.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.COMM.DiscoveryListener;
import com.dalrevex.LEDZBShadowbox.Model.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

final class ScanResultListener implements DiscoveryListener
{
  final StartActivity activity;

  ScanResultListener(StartActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgress(int progress)
  {
    activity.progressBar.setProgress(progress);
  }
  
  @Override
  public final void onDevicesFound(HashMap devicesMap)
  {
    activity.communicator.stop();
    ArrayList devices = new ArrayList(devicesMap.values());
    if (devices.size() > 0)
    {
      // Only one device is used: the first value the HashMap yields, and that order is not
      // defined.
      activity.connectToMaster((ItemInfo)devices.get(0));
      return;
    }
    activity.showNoDeviceFound();
  }
}
