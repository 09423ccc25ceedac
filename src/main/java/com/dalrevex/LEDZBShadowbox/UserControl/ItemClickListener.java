/*
 * Hands the position of each tapped row to MultiPickerPopup's adapter through toggleItem.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MultiPickerPopup owner;

  ItemClickListener(MultiPickerPopup popup)
  {
    this.owner = popup;
  }

  @Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    // Registered only in setItems, after the adapter is built, so itemAdapter is set whenever this
    // runs.
    this.owner.itemAdapter.toggleItem(position);
  }
}
