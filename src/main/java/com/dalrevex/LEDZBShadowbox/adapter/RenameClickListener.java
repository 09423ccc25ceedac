/*
 * Passes a rename-button click to the device list adapter's callback with the row's device,
 * reading the callback at click time and skipping it when none is set.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

final class RenameClickListener implements android.view.View.OnClickListener {

	final DeviceSetAdapter adapter;
	final SlaveDevcieInfo info;

	RenameClickListener(DeviceSetAdapter adap, SlaveDevcieInfo model) {
		adapter = adap;
		info = model;
	}

	public final void onClick(View v) {
		if (adapter.callback != null)
			adapter.callback.onRename(info);
	}
}
