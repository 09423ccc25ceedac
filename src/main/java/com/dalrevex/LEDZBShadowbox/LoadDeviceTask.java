/*
 * Fetches the slave list for one address in the background. On success it rebuilds DeviceManager
 * from that list, the master info, the current Wi-Fi SSID and the activity. It then syncs pending
 * devices and refreshes the list view. Failure offers a retry dialog.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.util.net.WifiHelper;
import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

import java.util.ArrayList;

final class LoadDeviceTask
  extends AsyncTask
{
  final SettingActivity activity;
  
  LoadDeviceTask(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return DeviceCommands.getSlaveList(((String[])params)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.dismissProgress();
    if (activity.isFinishing()) {
      return;
    }
    // Only code 200 counts as success.
    if (result.getCode() == 200)
    {
      // The SSID is read on the UI thread when the result arrives and goes into the new manager
      // along with the device list.
      String ssid = new WifiHelper(activity).getSsid();
      DeviceManager.create((ArrayList)result.getData(), activity.masterInfo, ssid, activity.selfRef);
      // The steps run in a fixed order: the manager is rebuilt, then pending devices are synced,
      // and only then is the list view reloaded.
      DeviceManager.getInstance().syncPendingDevices();
      activity.loadDeviceList();
    }
    else
    {
      if (activity.isFinishing()) {
        return;
      }
      activity.showYesNoDialog("Load device failed", "Do you want try again!", new LoadDeviceRetryListener(this));
    }
    super.onPostExecute(result);
  }
}
