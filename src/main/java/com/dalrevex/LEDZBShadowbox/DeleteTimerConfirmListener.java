/*
 * Acts on the delete-confirmation dialog for one timer. Yes starts the deletion, and no does
 * nothing, so the list stays as it is.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;

import smb.android.controls.DialogListener;

final class DeleteTimerConfirmListener implements DialogListener
{
  final TimerListActivity activity;
  final TimerDetailItem item;

  DeleteTimerConfirmListener(TimerListActivity activity, TimerDetailItem item)
  {
    this.activity = activity;
    this.item = item;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed) {
      // The master's title is what gets passed as the ip argument of deleteTimer.
      TimerListActivity.deleteTimer(activity, activity.masterInfo.getTitle(), item);
    }
  }
}
