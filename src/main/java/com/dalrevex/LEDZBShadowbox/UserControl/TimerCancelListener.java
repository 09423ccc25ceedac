/*
 * Closes the owning TimerPopup without calling onTimeConfirmed; does nothing before showPopup has
 * created the window.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class TimerCancelListener
  implements View.OnClickListener
{
  final TimerPopup owner;

  TimerCancelListener(TimerPopup popup)
  {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    if (this.owner.popup != null)
      this.owner.popup.dismiss();
  }
}
