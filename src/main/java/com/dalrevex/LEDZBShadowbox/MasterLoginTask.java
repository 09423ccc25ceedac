/*
 * Syncs the time with a discovered master in the background. If the start activity is still alive,
 * it then either opens the device list or reports that no master was found. On code 200 the
 * returned ScheduleEntry is labelled with the master's description and name. It is then handed to
 * DeviceListActivity under the extra key MasterDeviceInfo, and the start activity closes.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;
import com.dalrevex.LEDZBShadowbox.Model.ItemInfo;

final class MasterLoginTask extends AsyncTask
{
  final StartActivity activity;
  final ItemInfo masterInfo;

  MasterLoginTask(StartActivity activity, ItemInfo masterInfo)
  {
    this.activity = activity;
    this.masterInfo = masterInfo;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return DeviceCommands.syncDeviceTime(((String[])params)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.dismissProgress();
    // When the activity is finishing, nothing further runs, not even super.onPostExecute.
    if (!activity.isFinishing())
    {
      if (result.getCode() == 200)
      {
        ScheduleEntry entry = (ScheduleEntry)result.getData();
        entry.setTitle(masterInfo.getDescription());
        entry.setNote(masterInfo.getName());
        Intent intent = new Intent(activity, DeviceListActivity.class);
        intent.putExtra("MasterDeviceInfo", entry);
        activity.startActivity(intent);
        activity.selfRef.finish();
      }
      else
      {
        activity.showNoMasterDetected(masterInfo);
      }
      super.onPostExecute(result);
    }
  }
}
