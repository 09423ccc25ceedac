/*
 * Confirm button handler that saves through TimerEditActivity.saveTimer, passing the activity's
 * self reference.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Confirm saves the timer.
 */
final class TimerEditConfirmClick implements View.OnClickListener
{
  final TimerEditActivity activity;

  TimerEditConfirmClick(TimerEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    TimerEditActivity.saveTimer(activity.self);
  }
}
