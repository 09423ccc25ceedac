/*
 * On click, shows a confirmation dialog with the unpair message; only a yes in
 * UnpairConfirmListener goes on to call activity.unpair.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class UnpairClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;
  
  UnpairClickListener(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.selfRef.showYesNoDialog("", activity.getString(R.string.setting_unpaired), new UnpairConfirmListener(this));
  }
}
