package smb.android.controls;

import android.content.DialogInterface;

/**
 * OK handler for showOkDialog that reports true, though attached as the negative button.
 */
final class OkChoiceListener implements DialogInterface.OnClickListener {

	final SMBActivityBase activity;
	final ChoiceCallback callback;
	
	OkChoiceListener(SMBActivityBase activity, ChoiceCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onChoice(true);
	}
}
