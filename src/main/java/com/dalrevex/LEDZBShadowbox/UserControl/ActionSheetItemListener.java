/*
 * Turns a row tap into the action sheet's onItemSelected callback, then closes the popup.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;
import android.widget.AdapterView;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;

final class ActionSheetItemListener implements AdapterView.OnItemClickListener {
	final ActionSheet owner;

	ActionSheetItemListener(ActionSheet actionSheet) {
		owner = actionSheet;
	}

	@Override
	public final void onItemClick(AdapterView parent, View convertView,
			int position, long resid) {
		// Reads from the sheet's own list rather than from the adapter; both hold the same list
		// that setItems supplied.
		LabeledValue item = (LabeledValue) owner.items.get(position);
		owner.onItemSelected(position, item);
		owner.dismissPopup();
	}
}
