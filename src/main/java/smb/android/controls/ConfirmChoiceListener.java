/*
 * Positive-button handler for showChoiceDialog that reports true to its DialogListener, whatever
 * button index is passed; the stored activity is never read.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class ConfirmChoiceListener implements DialogInterface.OnClickListener {

	final SMBActivityBase activity;
	final DialogListener callback;
	
	ConfirmChoiceListener(SMBActivityBase activity, DialogListener callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onDialogResult(true);
	}
}
