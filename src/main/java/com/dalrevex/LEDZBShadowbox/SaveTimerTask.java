/*
 * Writes an edited timer list to the device in the background. On code 200 the edit activity
 * closes with result code 1. Any other code brings up a yes/no dialog that retries through
 * SaveTimerRetryListener.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

import java.util.ArrayList;

final class SaveTimerTask extends AsyncTask
{
  final TimerEditActivity activity;
  final String ip;
  final ArrayList timers;

  SaveTimerTask(TimerEditActivity activity, String ip, ArrayList timers)
  {
    this.activity = activity;
    this.ip = ip;
    this.timers = timers;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Runs without execute arguments; the target comes from ip and the slave list.
    return DeviceCommands.setSlaveDeviceTimers(ip, activity.slaveList, timers);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.self.dismissProgress();
    if (result.getCode() == 200)
    {
      // Cancel finishes without setResult, so the caller gets 0 for a cancel and 1 for a save.
      activity.self.setResult(1);
      activity.self.finish();
    }
    else
    {
      activity.self.showYesNoDialog(activity.getString(R.string.TIMER_Save_timer_failed), activity.getString(R.string.TIMER_Save_timer_failed_try_again), new SaveTimerRetryListener(this));
    }
    super.onPostExecute(result);
  }
}
