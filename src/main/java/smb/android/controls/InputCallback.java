/*
 * Receives the text entered when an input dialog is confirmed.
 */
package smb.android.controls;

public interface InputCallback {
	public void onInput(String input);
}
