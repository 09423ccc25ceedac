/*
 * Writes a timer list to the device on a background thread. Back on the UI thread, it reloads the
 * timers when the write returns code 200 and offers a yes/no retry for any other code. The removed
 * timer is kept only so the retry can repeat the same deletion.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;
import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;

import java.util.ArrayList;

final class DeleteTimerTask extends AsyncTask
{
  final TimerListActivity activity;
  final String ip;
  final ArrayList timers;
  /**
   * Read only by DeleteTimerRetryListener, not by the write itself.
   */
  final TimerDetailItem timer;

  DeleteTimerTask(TimerListActivity activity, String ip, ArrayList timers, TimerDetailItem timer)
  {
    this.activity = activity;
    this.ip = ip;
    this.timers = timers;
    this.timer = timer;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    // The timers list passed in is what gets written, so it must already exclude the deleted
    // timer.
    return DeviceCommands.setSlaveDeviceTimers(ip, activity.slaveList, timers);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.self.dismissProgress();
    if (result.getCode() == 200)
    {
      // The reload always uses the address of the first entry in the slave list, so that list must
      // not be empty here.
      SlaveDevcieInfo info = (SlaveDevcieInfo)activity.slaveList.get(0);
      TimerListActivity.loadTimers(activity, activity.masterInfo.getTitle(), info.getAddress());
    }
    else
    {
      // A failed delete offers a retry with the same IP and timer.
      activity.self.showYesNoDialog(activity.getString(R.string.TIMER_Delete_timer_failed), activity.getString(R.string.TIMER_Delete_timer_failed_try_again), new DeleteTimerRetryListener(this));
    }
    super.onPostExecute(result);
  }
}
