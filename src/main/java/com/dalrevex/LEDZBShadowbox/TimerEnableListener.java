/*
 * Enable switch for the timer being edited. Checking it shows the mode layout and marks the timer
 * active; unchecking hides the layout and marks the timer inactive.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;
import android.widget.CompoundButton;

final class TimerEnableListener implements CompoundButton.OnCheckedChangeListener
{
  final TimerEditActivity activity;

  TimerEnableListener(TimerEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    if (isChecked)
    {
      // GONE, not INVISIBLE, so disabling also frees the layout space.
      activity.modeLayout.setVisibility(View.VISIBLE);
      activity.timerItem.setActive(true);
    }
    else
    {
      activity.modeLayout.setVisibility(View.GONE);
      activity.timerItem.setActive(false);
    }
    // Runs in both branches, so the display always matches the new active flag.
    TimerEditActivity.showTimerItem(activity, activity.timerItem);
  }
}
