/*
 * Negative-button handler for showYesNoDialog that reports false to its DialogListener, whatever
 * button index is passed; the stored activity is never read.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class DeclineChoiceListener implements DialogInterface.OnClickListener {
	
	final SMBActivityBase activity;
	final DialogListener callback;
	
	DeclineChoiceListener(SMBActivityBase activity, DialogListener callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onDialogResult(false);
	}

}
