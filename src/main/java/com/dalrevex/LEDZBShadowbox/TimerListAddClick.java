/*
 * Add button handler that calls the static TimerListActivity.addTimer with the list activity.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class TimerListAddClick implements View.OnClickListener
{
  final TimerListActivity activity;

  TimerListAddClick(TimerListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    TimerListActivity.addTimer(activity);
  }
}
