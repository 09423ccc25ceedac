/*
 * Confirm-button handler for the input dialog that passes the EditText's contents to the
 * InputCallback as a string. Because the field is read at click time, every edit the user made up
 * to then is included.
 */
package smb.android.controls;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputConfirmListener implements DialogInterface.OnClickListener {
	final EditText inputField;
	final InputCallback callback;
	final SMBActivityBase activity;

	InputConfirmListener(SMBActivityBase activity, EditText inputField, InputCallback callback) {
		this.activity = activity;
		this.inputField = inputField;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		String text = inputField.getText().toString();
		callback.onInput(text);
	}
}
