/*
 * Action sheet for one timer that dispatches on the chosen option's code. Code 1 opens the editor
 * for the item, code 2 asks to confirm its deletion, and any other code is ignored.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;

final class TimerItemMenuListener extends com.dalrevex.LEDZBShadowbox.UserControl.ActionSheet
{
  final TimerItemClickListener parent;
  final TimerDetailItem item;

  TimerItemMenuListener(TimerItemClickListener parent, Context context, TimerDetailItem item)
  {
    super(context);
    this.parent = parent;
    this.item = item;
  }
  
  @Override
  public final void onItemSelected(int position, LabeledValue option)
  {
    if (option.code == 1)
    {
      TimerListActivity.editTimer(parent.activity.self, item);
      return;
    }
    if (option.code == 2)
    {
      TimerListActivity.confirmDelete(parent.activity, item);
    }
  }
}
