/*
 * Copies each checked-state change of a toggle into the Track it was made for, so that the track's
 * selected flag follows the control.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.widget.CompoundButton;

import com.dalrevex.LEDZBShadowbox.d.Track;

final class ToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final MusicListAdapter adapter;
	final Track model;

	ToggleListener(MusicListAdapter adap, Track mod) {
		adapter = adap;
		model = mod;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		model.setSelected(flag);
	}
}
