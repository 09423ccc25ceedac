/*
 * Dialog button handler that reports true to its DialogListener, whatever dialog or button index
 * is passed; the stored activity is never read.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class AcceptChoiceListener implements DialogInterface.OnClickListener {

	final SMBActivityBase activity;
	final DialogListener callback;
	
	AcceptChoiceListener(SMBActivityBase activity, DialogListener callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onDialogResult(true);
	}

}
