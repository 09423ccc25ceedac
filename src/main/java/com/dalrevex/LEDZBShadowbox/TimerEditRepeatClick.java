/*
 * Hands each tap to TimerEditActivity.showRepeatPicker with the activity given at construction;
 * the clicked view is not used.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * The week button opens the repeat-days picker.
 */
final class TimerEditRepeatClick implements View.OnClickListener
{
  final TimerEditActivity activity;

  TimerEditRepeatClick(TimerEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    TimerEditActivity.showRepeatPicker(activity);
  }
}
