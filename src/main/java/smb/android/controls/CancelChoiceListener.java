/*
 * Dialog button handler that reports false to its DialogListener, ignoring the dialog and button
 * index; the stored activity is never read.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class CancelChoiceListener implements DialogInterface.OnClickListener {

	final SMBActivityBase activity;
	final DialogListener callback;
	
	CancelChoiceListener(SMBActivityBase activity, DialogListener callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onDialogResult(false);
	}
}
