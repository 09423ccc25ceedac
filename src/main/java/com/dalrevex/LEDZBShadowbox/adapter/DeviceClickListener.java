/*
 * Opens a device's detail when its row is clicked, passing that device to the listener that the
 * expandable adapter holds at click time.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

final class DeviceClickListener implements android.view.View.OnClickListener {

	final DeviceExpandableAdapter adapter;
	final SlaveDevcieInfo info;

	DeviceClickListener(DeviceExpandableAdapter adap, SlaveDevcieInfo item) {
		adapter = adap;
		info = item;
	}

	public final void onClick(View v) {
		adapter.listener.onSlaveDetail(info);
	}
}
