package com.dalrevex.LEDZBShadowbox;

import android.widget.RadioGroup;

/**
 * Listener that deliberately ignores checked changes.
 */
final class CheckedChangeIgnorer
  implements RadioGroup.OnCheckedChangeListener
{
  final CustomEditModeActivity activity;
  
  CheckedChangeIgnorer(CustomEditModeActivity paramCustomEditModeActivity)
  {
    activity = paramCustomEditModeActivity;
  }
  
  @Override
  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {}
}
