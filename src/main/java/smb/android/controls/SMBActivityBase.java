/*
 * Activity base class with helpers for one spinner progress dialog and for alert dialogs wired to
 * this package's button listeners. showProgress and dismissProgress share the progressDialog
 * field. The other helpers build a fresh AlertDialog on each call and report the outcome through
 * DialogListener or InputCallback. Each helper returns as soon as its dialog is shown, so callers
 * must carry on their logic in the callback.
 */
package smb.android.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.dalrevex.LEDZBShadowbox.R;

public class SMBActivityBase extends Activity {

	private ProgressDialog progressDialog;

	/**
	 * Null-checked, so calling it twice or with nothing showing does nothing; clearing the field
	 * lets the next showProgress start fresh.
	 */
	public final synchronized void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Only the latest dialog is tracked, so one still showing is dismissed first.
	 */
	public final void showProgress(String text) {
		dismissProgress();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(text);
		// Back cannot close the spinner, so dismissProgress is the only way to remove it.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public final void showMessage(String title, String message) {
		// The OK button has no listener; it only closes the dialog, and no caller learns of it.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setCancelable(false).setPositiveButton("OK", null).show();
	}

	public final void showChoiceDialog(String title, String message,
			String positiveText, String negativeText, DialogListener callback) {
		new AlertDialog.Builder(this)
		.setTitle(title)
		.setMessage(message)
		.setCancelable(false)
        .setPositiveButton(positiveText, new ConfirmChoiceListener(this, callback))
        .setNegativeButton(negativeText, new CancelChoiceListener(this, callback)).show();
	}

	public final void showInputDialog(String title, String message,
			String startingText, InputCallback callback) {
		// This dialog does not disable cancelling, so back or an outside tap closes it with no
		// callback, just like the cancel button.
		EditText input = new EditText(this);
		input.setText(startingText);
		AlertDialog.Builder alert = new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setView(input)
				.setPositiveButton(R.string.str_confirm,
						new InputConfirmListener(this, input, callback))
				.setNegativeButton(R.string.str_cancel,
						new DismissListener(this));
		alert.show();
	}

	public final void showYesNoDialog(String title, String message,
			DialogListener callback) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.str_Yes),
						new AcceptChoiceListener(this, callback))
				.setNegativeButton(getString(R.string.str_No),
						new DeclineChoiceListener(this, callback)).show();
	}

	public final void showOkDialog(String title, String message, DialogListener callback) {
		new AlertDialog.Builder(this)
		.setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton("OK", new OkChoiceListener(this, callback)).show();
	}

}
