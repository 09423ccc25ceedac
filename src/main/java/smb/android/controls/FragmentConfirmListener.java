/*
 * Yes-button handler for SMBFragmentActivity's yes/no dialog that reports true to its
 * ConfirmCallback, ignoring the dialog and button index; the stored activity is never read.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class FragmentConfirmListener implements DialogInterface.OnClickListener {

	final SMBFragmentActivity activity;
	final ConfirmCallback callback;
	
	FragmentConfirmListener(SMBFragmentActivity activity, ConfirmCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onConfirm(true);
	}

}
