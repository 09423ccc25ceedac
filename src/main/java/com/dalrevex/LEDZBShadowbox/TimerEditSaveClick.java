package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * The time button opens the time picker.
 */
final class TimerEditSaveClick implements View.OnClickListener
{
  final TimerEditActivity activity;

  TimerEditSaveClick(TimerEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    TimerEditActivity.showTimePicker(activity);
  }
}
