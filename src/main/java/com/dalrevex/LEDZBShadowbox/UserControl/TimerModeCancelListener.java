/*
 * Closes the owning TimerModePopup without calling onModeConfirmed; does nothing before showPopup
 * has created the window.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class TimerModeCancelListener
  implements View.OnClickListener
{
  final TimerModePopup owner;

  TimerModeCancelListener(TimerModePopup popup)
  {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    if (this.owner.popup != null)
      this.owner.popup.dismiss();
  }
}
