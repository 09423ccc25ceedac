package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;
import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;

import java.util.ArrayList;

/**
 * Writes the timer list back to the slaves so the chosen timer is removed, then reloads.
 */
final class DeleteTimerTask extends AsyncTask
{
  final TimerListActivity activity;
  final String name;
  final ArrayList weekdays;
  final TimerDetailItem timer;

  DeleteTimerTask(TimerListActivity activity, String name, ArrayList weekdays, TimerDetailItem timer)
  {
    this.activity = activity;
    this.name = name;
    this.weekdays = weekdays;
    this.timer = timer;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    // The weekdays list passed in is what gets written, so it must already exclude the deleted
    // timer.
    return DeviceCommands.setSlaveDeviceTimers(name, activity.slaveList, weekdays);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.self.dismissProgress();
    if (result.getCode() == 200)
    {
      // The reload reads from the first slave's address; this throws if the slave list is empty.
      SlaveDevcieInfo info = (SlaveDevcieInfo)activity.slaveList.get(0);
      TimerListActivity.loadTimers(activity, activity.device.getTitle(), info.getAddress());
    }
    else
    {
      // A failed delete offers a retry with the same name and timer.
      activity.self.showYesNoDialog(activity.getString(R.string.TIMER_Delete_timer_failed), activity.getString(R.string.TIMER_Delete_timer_failed_try_again), new DeleteTimerRetryListener(this));
    }
    super.onPostExecute(result);
  }
}
