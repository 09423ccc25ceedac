/*
 * Passes the adapter's selected items to onItemsConfirmed, then closes the window.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class MultiPickerConfirmListener
  implements View.OnClickListener
{
  final MultiPickerPopup owner;

  MultiPickerConfirmListener(MultiPickerPopup popup)
  {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    // setItems must have run first, because itemAdapter is null until then.
    this.owner.onItemsConfirmed(this.owner.itemAdapter.getSelectedItems());

    if (this.owner.popup != null)
      this.owner.popup.dismiss();
  }
}
