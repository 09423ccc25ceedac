/*
 * Closes the owning SelectColorPopup without calling onColorConfirmed; does nothing if showPopup
 * has not created the window yet.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class ColorCancelListener
  implements View.OnClickListener
{
  final SelectColorPopup owner;

  ColorCancelListener(SelectColorPopup popup)
  {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    if (this.owner.popup != null)
      this.owner.popup.dismiss();
  }
}
