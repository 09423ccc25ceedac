/*
 * Opens HelpDetailActivity with a title and a bundled HTML asset URL passed as extras.
 * activity.selfRef serves both as the intent's Context and as the activity that starts it.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.view.View;

final class HelpClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;
  
  HelpClickListener(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(activity.selfRef, HelpDetailActivity.class);
    intent.putExtra("Title", "App Control Guide");
    intent.putExtra("Url", "file:///android_asset/help_word.htm");
    activity.selfRef.startActivity(intent);
  }
}
