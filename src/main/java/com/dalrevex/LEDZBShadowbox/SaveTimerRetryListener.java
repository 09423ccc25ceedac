/*
 * Handles the retry prompt after a failed timer save. Yes calls saveTimer again for the same edit
 * activity, and no finishes that activity.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class SaveTimerRetryListener implements DialogListener
{
  final SaveTimerTask task;

  SaveTimerRetryListener(SaveTimerTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      TimerEditActivity.saveTimer(task.activity);
      return;
    }
    task.activity.self.finish();
  }
}
