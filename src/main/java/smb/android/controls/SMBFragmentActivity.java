/*
 * FragmentActivity counterpart of SMBActivityBase, with a tracked non-cancelable spinner progress
 * dialog and a non-cancelable yes/no dialog that reports true or false to a ConfirmCallback.
 */
package smb.android.controls;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.dalrevex.LEDZBShadowbox.R;

public class SMBFragmentActivity extends FragmentActivity {

	private ProgressDialog progressDialog;

	public final void showProgress(String text) {
		// The field tracks only the latest spinner, so one still showing is dismissed first.
		dismissProgress();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public final void showYesNoDialog(String title, String message,
			ConfirmCallback callback) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.str_Yes),
						new FragmentConfirmListener(this, callback))
				.setNegativeButton(getString(R.string.str_No),
						new FragmentDeclineListener(this, callback)).show();
	}

	/**
	 * Null-checked so a repeat call or one with nothing showing does nothing.
	 */
	public final synchronized void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
