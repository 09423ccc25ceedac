package smb.android.controls;

import android.content.DialogInterface;

/**
 * No-button handler for showYesNoDialog, which reports false to the callback.
 */
final class DeclineChoiceListener implements DialogInterface.OnClickListener {
	
	final SMBActivityBase activity;
	final ChoiceCallback callback;
	
	DeclineChoiceListener(SMBActivityBase activity, ChoiceCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onChoice(false);
	}

}
