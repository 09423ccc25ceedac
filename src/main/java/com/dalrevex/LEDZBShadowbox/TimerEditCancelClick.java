/*
 * Cancel button handler that finishes the timer edit activity without saving or setting a result.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class TimerEditCancelClick implements View.OnClickListener
{
  final TimerEditActivity activity;

  TimerEditCancelClick(TimerEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.self.finish();
  }
}
