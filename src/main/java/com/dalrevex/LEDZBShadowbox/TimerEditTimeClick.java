/*
 * Click handler that calls the static TimerEditActivity.showTimePicker, passing the edit activity.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * The time button opens the time picker.
 */
final class TimerEditTimeClick implements View.OnClickListener
{
  final TimerEditActivity activity;

  TimerEditTimeClick(TimerEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    TimerEditActivity.showTimePicker(activity);
  }
}
