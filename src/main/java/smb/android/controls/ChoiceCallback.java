package smb.android.controls;

/**
 * Receives true for the positive, Yes or OK button and false for the negative.
 */
public interface ChoiceCallback {
	public void onChoice(boolean confirmed);
}
