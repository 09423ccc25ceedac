/*
 * Closes the owning AssignDevicePopup's window without reporting any selection; does nothing if
 * the popup was never shown.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class AssignCancelListener
  implements View.OnClickListener
{
  final AssignDevicePopup owner;

  AssignCancelListener(AssignDevicePopup popup)
  {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    if (this.owner.popup != null) {
      this.owner.popup.dismiss();
    }
  }
}
