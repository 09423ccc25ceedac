package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Forwards a click to the custom edit mode screen's send handler.
 */
final class SendModeClickListener
  implements View.OnClickListener
{
  final CustomEditModeActivity activity;
  
  SendModeClickListener(CustomEditModeActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * The view is unused; CustomEditModeActivity.sendMode does the sending.
   */
  @Override
  public final void onClick(View view)
  {
    CustomEditModeActivity.sendMode(activity);
  }
}
