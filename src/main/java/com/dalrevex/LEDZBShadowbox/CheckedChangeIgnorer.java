/*
 * Radio-group listener that accepts every checked change and does nothing with it;
 * onCheckedChanged does not use the held activity.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.RadioGroup;

final class CheckedChangeIgnorer
  implements RadioGroup.OnCheckedChangeListener
{
  final CustomEditModeActivity activity;
  
  CheckedChangeIgnorer(CustomEditModeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {}
}
