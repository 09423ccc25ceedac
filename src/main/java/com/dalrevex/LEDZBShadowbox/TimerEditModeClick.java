/*
 * Click handler that opens the timer editor's mode picker through the static showModePicker
 * helper.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class TimerEditModeClick implements View.OnClickListener
{
  final TimerEditActivity activity;

  TimerEditModeClick(TimerEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    TimerEditActivity.showModePicker(activity);
  }
}
