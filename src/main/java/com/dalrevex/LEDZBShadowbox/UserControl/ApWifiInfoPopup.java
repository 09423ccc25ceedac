/*
 * Full-screen form for an access point's SSID and optional password, passing accepted values to
 * the subclass's onConfirm. The constructor inflates the layout, looks up the inputs and attaches
 * listeners that read these package-private fields. bindNetwork prefills the form from a
 * WifiNetwork, and showPopup must run before cancel or dismissPopup has a window to close.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiNetwork;

import smb.android.controls.LayoutHolder;

public abstract class ApWifiInfoPopup extends LayoutHolder {

	EditText ssidInput;
    EditText passwordInput;
    LinearLayout passwordLayout;
    CheckBox requestPasswordCheck;
    Button cancelButton;
    Button confirmButton;
    /**
     * Null until showPopup runs; each showPopup call replaces it with a new window.
     */
    PopupWindow popupWindow;
    
    public abstract void onConfirm(String ssid, boolean needPassword, String password);
    
    public ApWifiInfoPopup(Context context) {
		super(context);
		
		inflate(R.layout.uc_pop_apwifi_info);
		
		ssidInput = (EditText) getView().findViewById(R.id.txtSSID);
		cancelButton = (Button) getView().findViewById(R.id.btnCancel);
		confirmButton = (Button) getView().findViewById(R.id.btnConfirm);
		passwordInput = (EditText) getView().findViewById(R.id.txtPassword);
	     
		requestPasswordCheck = (CheckBox) getView().findViewById(R.id.chkRequestPWD);
		
		 passwordLayout = (LinearLayout) getView().findViewById(R.id.layoutPassword);
		 
		 cancelButton.setOnClickListener(new ApWifiCancelListener(this));
		 confirmButton.setOnClickListener(new ApWifiConfirmListener(this));
		 requestPasswordCheck.setOnClickListener(new PasswordToggleListener(this));
		
	}
	
	public void dismissPopup()
    {
    	if(popupWindow != null)
    	{
			 popupWindow.dismiss();
		}
    }
    
    public void showPopup(View parent)
    {
    	popupWindow = new PopupWindow(getView(),LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);	
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100 ,100, 100)));		
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);	
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    
    /**
     * Requires network and its ssid and authMode to be non-null. It sets the password row's
     * visibility itself because setChecked does not fire the click listener that normally keeps
     * the row in step with the box.
     */
    public void bindNetwork(WifiNetwork network)
    {
    	String ssid = network.ssid;
    	
 		// Drop the 9-character prefix of the stored SSID
 		if (ssid.length() >= 9) {
 			// Example: a 12-character stored SSID shows only its last 3 characters, and anything
 			// shorter than 9 is shown unchanged.
 			ssid = ssid.substring(9);
 		}
 		
 		ssidInput.setText(ssid);
    	
    	// Only "OPEN", in any letter case, counts as passwordless; the open branch leaves earlier
    	// password text in place, which confirm then ignores.
    	if (network.authMode.equalsIgnoreCase("OPEN")) {
    		requestPasswordCheck.setChecked(false);
    		passwordLayout.setVisibility(View.GONE);
		} else {
			requestPasswordCheck.setChecked(true);
			passwordLayout.setVisibility(View.VISIBLE);
			passwordInput.setText(network.password);
		}
    }
}
