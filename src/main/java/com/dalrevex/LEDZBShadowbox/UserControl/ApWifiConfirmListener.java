/*
 * Checks the Wi-Fi form on confirm, showing a toast for an empty SSID or a short password and
 * otherwise calling onConfirm. This listener does not dismiss the popup itself.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.R;

final class ApWifiConfirmListener implements View.OnClickListener {

    final ApWifiInfoPopup owner;

    ApWifiConfirmListener(ApWifiInfoPopup parent) {

        owner = parent;
    }
	
    @Override
    public final void onClick(View view) {
    	
    	String password = owner.passwordInput.getText().toString();
		String ssid = owner.ssidInput.getText().toString();
		
		if (ssid.equalsIgnoreCase("")) {
			Toast.makeText(owner.getContext(),  R.string.txt_SSID_must_input, Toast.LENGTH_LONG).show();
		}else if (owner.requestPasswordCheck.isChecked() && password.length() < 8) {
			Toast.makeText(owner.getContext(),  R.string.txt_password_8_more, Toast.LENGTH_LONG).show();
		}else
		{
			if(owner.requestPasswordCheck.isChecked())
			{
				owner.onConfirm(ssid, true, password);
			}else {
				// With the box unchecked, any typed password is dropped and an empty string is
				// sent.
				owner.onConfirm(ssid, false, "");
			}
		}
    }
}
