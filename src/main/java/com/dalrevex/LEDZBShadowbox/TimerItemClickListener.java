/*
 * Tapping a row in the timer list opens an action sheet for that row's timer. It offers two
 * options: Edit, coded 1, and Delete, coded 2.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;
import android.widget.AdapterView;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;
import com.dalrevex.LEDZBShadowbox.UserControl.ActionSheet;

import java.util.ArrayList;

final class TimerItemClickListener implements AdapterView.OnItemClickListener
{
  final TimerListActivity activity;

  TimerItemClickListener(TimerListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parentView, View itemView, int position, long id)
  {
    TimerDetailItem item = activity.timerAdapter.getTimerItem(position);
    ArrayList options = new ArrayList();
    options.add(new LabeledValue(1, activity.getString(R.string.TIMER_Item_Edit)));
    options.add(new LabeledValue(2, activity.getString(R.string.TIMER_Item_Delete)));
    // These codes must match the ones TimerItemMenuListener checks. The sheet is anchored to the
    // activity's root layout.
    ActionSheet menu = new TimerItemMenuListener(this, activity.self, item);
    menu.setItems(options);
    menu.showPopup(activity.rootLayout);
  }
}
