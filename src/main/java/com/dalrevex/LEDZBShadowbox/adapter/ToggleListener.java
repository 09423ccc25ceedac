package com.dalrevex.LEDZBShadowbox.adapter;

import android.widget.CompoundButton;

import com.dalrevex.LEDZBShadowbox.d.DeviceSettings;

/**
 * Writes the switch state straight into the settings model; the adapter reference is held but not
 * used here.
 */
final class ToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final MusicListAdapter adapter;
	final DeviceSettings model;

	ToggleListener(MusicListAdapter adap, DeviceSettings mod) {
		adapter = adap;
		model = mod;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		model.setEnabled(flag);
	}
}
