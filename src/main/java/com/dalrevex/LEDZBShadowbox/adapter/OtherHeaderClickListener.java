/*
 * Gives the header of a group not marked visible a click listener whose handler does nothing.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

final class OtherHeaderClickListener implements android.view.View.OnClickListener {

	final DeviceExpandableAdapter adapter;

	OtherHeaderClickListener(DeviceExpandableAdapter adap) {
		adapter = adap;
	}

	public final void onClick(View v) {
		// intentionally does nothing
	}
}
