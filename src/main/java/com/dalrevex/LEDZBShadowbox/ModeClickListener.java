package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Forwards a click to the custom edit mode screen's mode handler.
 */
final class ModeClickListener
  implements View.OnClickListener
{
  final CustomEditModeActivity activity;
  
  ModeClickListener(CustomEditModeActivity paramCustomEditModeActivity)
  {
    activity = paramCustomEditModeActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    CustomEditModeActivity.sendMode(activity);
  }
}
