/*
 * Multi-select popup for timer weekdays. Confirming rebuilds the whole seven-day set from the
 * selection and keeps the timer's hour and minute.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;

import java.util.ArrayList;
import java.util.Iterator;

final class TimerEditWeekdayListener extends com.dalrevex.LEDZBShadowbox.UserControl.MultiPickerPopup
{
  final TimerEditActivity activity;

  TimerEditWeekdayListener(TimerEditActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public final void onItemsConfirmed(ArrayList selectedItems)
  {
    int hour = activity.timerItem.hour;
    int minute = activity.timerItem.minute;
    boolean[] days = new boolean[7];
    Iterator iterator = selectedItems.iterator();
    // day codes start at 1
    while (iterator.hasNext()) {
      // A code of 3 sets days[2], and days that are not selected stay false. A code outside 1 to 7
      // throws ArrayIndexOutOfBoundsException.
      days[(((LabeledValue)iterator.next()).code - 1)] = true;
    }
    activity.timerItem.setTimeAndDays(hour, minute, days);
    TimerEditActivity.showTimerItem(activity, activity.timerItem);
  }
}
