package smb.android.controls;

import android.content.DialogInterface;

/**
 * Handler for showOkDialog's single OK button that reports true to its DialogListener, whatever
 * button slot holds it; the stored activity is never read.
 */
final class OkChoiceListener implements DialogInterface.OnClickListener {

	final SMBActivityBase activity;
	final DialogListener callback;
	
	OkChoiceListener(SMBActivityBase activity, DialogListener callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onDialogResult(true);
	}
}
