package com.dalrevex.LEDZBShadowbox;

import android.widget.CompoundButton;

/**
 * Keeps the mode section visible and the timer active flag matching the switch.
 */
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
      // 0 is View.VISIBLE and 8 is View.GONE, so disabling also frees the layout space.
      activity.modeLayout.setVisibility(0);
      activity.timerItem.setActive(true);
    }
    else
    {
      activity.modeLayout.setVisibility(8);
      activity.timerItem.setActive(false);
    }
    TimerEditActivity.showTimerItem(activity, activity.timerItem);
  }
}
