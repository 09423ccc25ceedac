package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * The delay button opens the time picker.
 */
final class TimerEditDelayClick implements View.OnClickListener
{
  final TimerEditActivity activity;

  TimerEditDelayClick(TimerEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    TimerEditActivity.showTimePicker(activity);
  }
}
