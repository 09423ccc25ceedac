/*
 * Time popup for the timer editor. A confirmed hour and minute are written into the edited timer
 * item, which is then redrawn.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

final class TimerEditTimePickerListener extends com.dalrevex.LEDZBShadowbox.UserControl.TimerPopup
{
  final TimerEditActivity activity;

  TimerEditTimePickerListener(TimerEditActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public final void onTimeConfirmed(int hour, int minute)
  {
    activity.timerItem.setTime(hour, minute);
    TimerEditActivity.showTimerItem(activity, activity.timerItem);
  }
}
