/*
 * Receives a dialog's outcome: true from confirm, yes or OK buttons, false from cancel or no
 * buttons.
 */
package smb.android.controls;

public interface DialogListener {
	public void onDialogResult(boolean confirmed);
}
