/*
 * Click handler that does nothing, so the dialog just closes and no callback hears about it.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

	final SMBActivityBase activity;
	
	DismissListener(SMBActivityBase activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
