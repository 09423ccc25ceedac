/*
 * Closes the owning MultiPickerPopup without reporting any items; does nothing if showPopup has
 * not created the window.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class MultiPickerCancelListener
  implements View.OnClickListener
{
  final MultiPickerPopup owner;

  MultiPickerCancelListener(MultiPickerPopup popup)
  {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    if (this.owner.popup != null)
      this.owner.popup.dismiss();
  }
}
