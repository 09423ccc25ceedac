/*
 * Handles the retry prompt after a failed timer delete. Yes runs deleteTimer again with the task's
 * ip and timer, and no finishes the timer list activity.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class DeleteTimerRetryListener implements DialogListener
{
  final DeleteTimerTask task;

  DeleteTimerRetryListener(DeleteTimerTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      TimerListActivity.deleteTimer(task.activity, task.ip, task.timer);
      return;
    }
    task.activity.self.finish();
  }
}
