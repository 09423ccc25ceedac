/*
 * Handles the retry prompt after a failed timer load. Yes repeats the load, and no finishes the
 * timer list activity.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class LoadTimerRetryListener implements DialogListener
{
  final LoadTimerTask task;

  LoadTimerRetryListener(LoadTimerTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      // Same IP and device address as the failed load.
      TimerListActivity.loadTimers(task.activity, task.ip, task.address);
      return;
    }
    task.activity.self.finish();
  }
}
