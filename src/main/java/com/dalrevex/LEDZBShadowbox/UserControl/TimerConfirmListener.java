/*
 * Reports the current item indexes of the hour and minute wheels to onTimeConfirmed, then closes
 * the popup.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class TimerConfirmListener
  implements View.OnClickListener
{
  final TimerPopup owner;

  TimerConfirmListener(TimerPopup popup)
  {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    // These are wheel positions, the same kind of value that setTime accepts.
    int hour = this.owner.hourWheel.getCurrentItem();
    int mins = this.owner.minuteWheel.getCurrentItem();

    this.owner.onTimeConfirmed(hour, mins);

    if (this.owner.popup != null)
      this.owner.popup.dismiss();
  }
}
