/*
 * Close button handler that just finishes the timer list activity.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class TimerListCloseClick implements View.OnClickListener
{
  final TimerListActivity activity;

  TimerListCloseClick(TimerListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }
}
