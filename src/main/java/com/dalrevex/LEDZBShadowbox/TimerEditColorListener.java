/*
 * Mode popup for the timer editor. Its confirm callback copies the five chosen action bytes into
 * the edited timer item and redraws it. The bytes are stored as received, with no range check.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

final class TimerEditColorListener extends com.dalrevex.LEDZBShadowbox.UserControl.TimerModePopup
{
  final TimerEditActivity activity;

  TimerEditColorListener(TimerEditActivity activity, Context context, int mode)
  {
    super(context, mode);
    this.activity = activity;
  }
  
  @Override
  public final void onModeConfirmed(byte actionOn, byte actionOff, byte actionLevel, byte actionMode, byte actionFlags)
  {
    activity.timerItem.actionOn = actionOn;
    activity.timerItem.actionOff = actionOff;
    activity.timerItem.actionLevel = actionLevel;
    activity.timerItem.actionMode = actionMode;
    activity.timerItem.actionFlags = actionFlags;
    TimerEditActivity.showTimerItem(activity, activity.timerItem);
  }
}
