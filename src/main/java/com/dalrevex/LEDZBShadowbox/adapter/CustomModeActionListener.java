/*
 * Callbacks that the custom mode list's row buttons call, each with the mode shown in that row.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import com.dalrevex.LEDZBShadowbox.d.CustomMode;

public interface CustomModeActionListener {
	void onDelete(final CustomMode model);
	void onEdit(final CustomMode model);
	void onSend(final CustomMode model);
}
