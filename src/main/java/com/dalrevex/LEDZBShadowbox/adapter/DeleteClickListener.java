/*
 * Passes a delete-button click to the custom mode adapter's callback with the row's mode, reading
 * the callback at click time and doing nothing when none is set.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.d.CustomMode;

final class DeleteClickListener implements android.view.View.OnClickListener {

	final CustomModeAdapter adapter;
	final CustomMode model;

	DeleteClickListener(CustomModeAdapter adap, CustomMode mod) {
		adapter = adap;
		model = mod;
	}

	public final void onClick(View v) {
		if (adapter.callback != null)
			adapter.callback.onDelete(model);
	}
}
