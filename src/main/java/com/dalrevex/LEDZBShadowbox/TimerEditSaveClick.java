package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * The save button runs validation before any save.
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
    TimerEditActivity.validateAndSave(activity);
  }
}
