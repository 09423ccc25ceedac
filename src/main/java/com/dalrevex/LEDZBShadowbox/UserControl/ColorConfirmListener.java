/*
 * Reports the last color from the value slider to onColorConfirmed, then closes the window.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class ColorConfirmListener
  implements View.OnClickListener
{
  final SelectColorPopup owner;

  ColorConfirmListener(SelectColorPopup popup)
  {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    // selectedColor is still 0 if the slider never reported a color.
    this.owner.onColorConfirmed(Integer.valueOf(this.owner.selectedColor));
    if (this.owner.popup != null)
      this.owner.popup.dismiss();
  }
}
