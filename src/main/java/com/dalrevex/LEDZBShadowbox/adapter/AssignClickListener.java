/*
 * Keeps the adapter's shared selection list in step with one row's check box: each click adds the
 * row's device when the box is ticked and removes it when cleared.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

final class AssignClickListener implements android.view.View.OnClickListener {

	final DeviceAssignAdapter adapter;
	final SlaveDevcieInfo info;
	final CheckBox checkBox;

	AssignClickListener(DeviceAssignAdapter adap, CheckBox box, SlaveDevcieInfo i) {
		adapter = adap;
		checkBox = box;
		info = i;
	}

	public final void onClick(View v) {
		if (checkBox.isChecked()) {
			// The contains check keeps a device from being listed twice.
			if (!adapter.selectedDevices.contains(info))
				adapter.selectedDevices.add(info);
		} else {
			if (adapter.selectedDevices.contains(info))
				adapter.selectedDevices.remove(info);
		}
	}
}
