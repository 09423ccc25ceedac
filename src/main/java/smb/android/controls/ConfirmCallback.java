/*
 * Receives the outcome of a yes/no dialog: true for confirmed, false for declined.
 */
package smb.android.controls;

public interface ConfirmCallback {
	public void onConfirm(boolean confirmed);
}
