/*
 * Reads one device's timer settings in the background. On code 200 it fills the timer list and
 * shows the device's clock, taken from the schedule's start time. Any other code offers a yes/no
 * retry whose listener reuses this task's ip and address.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;
import com.dalrevex.LEDZBShadowbox.Model.TimerSchedule;

import smb.util.DateTimeFormat;

final class LoadTimerTask extends AsyncTask
{
  final TimerListActivity activity;
  final byte[] address;
  /**
   * Not used by the read itself; kept so LoadTimerRetryListener can pass it back to loadTimers.
   */
  final String ip;

  LoadTimerTask(TimerListActivity activity, byte[] address, String ip)
  {
    this.activity = activity;
    this.address = address;
    this.ip = ip;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Element 0 of the execute array is the target; address selects the device.
    return DeviceCommands.getTimerSettings(((String[])params)[0], address);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.self.dismissProgress();
    if (result.getCode() == 200)
    {
      TimerSchedule schedule = (TimerSchedule)result.getData();
      TimerListActivity.showTimers(activity, schedule.items);
      // The device time label is set only after the list is filled, and only on success.
      String timeText = DateTimeFormat.format(schedule.startTime.getTime());
      activity.deviceTimeText.setText(timeText);
    }
    else
    {
      activity.self.showYesNoDialog(activity.getString(R.string.TIMER_Load_timer_failed), activity.getString(R.string.TIMER_Load_timer_failed_try_again), new LoadTimerRetryListener(this));
    }
    super.onPostExecute(result);
  }
}
