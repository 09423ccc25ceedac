/*
 * Closes the settings activity when the bound view is clicked, with nothing saved or asked first.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;
  
  FinishClickListener(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }
}
