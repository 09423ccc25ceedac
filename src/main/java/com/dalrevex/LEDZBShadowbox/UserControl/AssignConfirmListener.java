/*
 * Reports the adapter's selected devices to the owning AssignDevicePopup and then closes its
 * window.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class AssignConfirmListener
  implements View.OnClickListener
{
  final AssignDevicePopup owner;

  AssignConfirmListener(AssignDevicePopup popup) {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    // The callback runs before dismiss, so the subclass handles the selection while the window is
    // still open.
    this.owner.onDevicesAssigned(this.owner.deviceAdapter.getSelectedDevices());

    if (this.owner.popup != null)
      this.owner.popup.dismiss();
  }
}
