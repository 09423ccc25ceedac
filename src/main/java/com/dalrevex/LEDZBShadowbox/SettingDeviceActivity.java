/*
 * Settings screen for one device, reached through the "IpAddress" intent extra. It shows the
 * device's access-point SSID, its password state and an Ethernet switch. onCreate blanks the AP
 * fields and starts LoadSettingsTask. The listener and task classes receive this activity and can
 * call showDeviceInfo, confirmRestart, setEthernetEnabled, showRestartProgress and restartDevice.
 * Every network call passes ipAddress to a background task behind a progress dialog.
 */
package com.dalrevex.LEDZBShadowbox;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.wificonfig.ProgressTimer;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiNetwork;

import smb.android.controls.SMBActivityBase;

@SuppressLint("NewApi")
public class SettingDeviceActivity extends SMBActivityBase {

	/**
	 * Null if the extra is absent, and it is forwarded unchanged to every task.
	 */
	String ipAddress;
	/**
	 * Never assigned in this class. onActivityResult passes it to showDeviceInfo, which
	 * dereferences it, so it must be set before request code 0 returns.
	 */
	WifiNetwork deviceInfo;
	com.dalrevex.LEDZBShadowbox.UserControl.ApWifiInfoPopup userControl;
	SettingDeviceActivity selfRef = this;
	LinearLayout rootLayout;
	
	
	ImageButton backButton;
	TextView apSsidView;
	TextView apPasswordView;
	Button apChangeButton;
	
	TextView ethernetInfoView;
	CheckBox ethernetCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settging_dev);
		
		ipAddress = getIntent().getStringExtra("IpAddress");
		
		backButton = (ImageButton) findViewById(R.id.btnBack);
		apSsidView = (TextView) findViewById(R.id.tvAP_SSID);
		apPasswordView = (TextView) findViewById(R.id.tvAPPassword);
		apChangeButton = (Button) findViewById(R.id.btnAPChange);
		rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
		ethernetInfoView = (TextView) findViewById(R.id.tvEthernetInfo);
		ethernetCheckBox = (CheckBox) findViewById(R.id.chkEthernet);
		
		// Blank until the loaded settings are shown.
		apSsidView.setText("");
		apPasswordView.setText("");
		
		
		backButton.setOnClickListener(new FinishDeviceClickListener(selfRef));
	
		
		apChangeButton.setOnClickListener(new ApChangeClickListener(selfRef));
		
		ethernetCheckBox.setOnClickListener(new EthernetClickListener(selfRef));
		
		loadDeviceInfo();
		

	}
	
	
	void loadDeviceInfo(){
		showProgress("Loading...");
		new LoadSettingsTask(this).execute(new String[]{ipAddress});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		// Request code 0 redisplays the cached deviceInfo; the result code and data are ignored.
		if(requestCode==0)
		{
			showDeviceInfo(deviceInfo);
		}
		
		super.onActivityResult(requestCode, resultCode, resultData);
	}
	
	/**
	 * Expects a non-null info with non-null ssid and authMode.
	 */
	void showDeviceInfo(WifiNetwork info)
	{
		apSsidView.setText(info.ssid);
		
		// Auth mode "OPEN", in any case, is shown as no password; any other value shows the
		// password.
		if(info.authMode.equalsIgnoreCase("OPEN"))
		{
			apPasswordView.setText("No");
		}
		else
		{
			// For example, authMode "WPA2" with password "abc" shows "Yes, Password: abc".
			apPasswordView.setText("Yes, Password: " + info.password);
		}
		
		// The phyEnabled flag sets both the label and the checkbox, so the two always match.
		if(info.phyEnabled)
		{
			ethernetInfoView.setText("Enabled");
			ethernetCheckBox.setChecked(true);
		}
		else
		{
			ethernetInfoView.setText("Disabled");
			ethernetCheckBox.setChecked(false);
		}
		
	}
	
	void confirmRestart(String message) {
		// The title is fixed and the body comes from the caller; ResetConfirmListener receives the
		// answer.
		showYesNoDialog("Confirm to restart Master Controller?", message, new ResetConfirmListener(this));
	}
	
	void setEthernetEnabled(boolean enabled) {
		showProgress(getString(R.string.txt_Loading));
		// The chosen state travels in the task's constructor, and only the address goes through
		// execute.
		new SetEthernetTask(this, enabled).execute(new String[]{ipAddress});
	}
	
	// Shows a non-cancelable progress dialog advanced by the ticker while the device resets
	void showRestartProgress() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage(getString(R.string.java_reseting_wait));
		dialog.setIndeterminate(false);
		// The range is 0 to 18, the same as the pairing dialog in SettingActivity.
		// RestartProgressUpdater receives the dialog and the ticker's callbacks.
		dialog.setMax(18);
		dialog.setCancelable(false);
		dialog.show();
		ProgressTimer ticker = new ProgressTimer();
		ticker.setListener(new RestartProgressUpdater(this, dialog));
		ticker.startProgress();
	}
	
	void restartDevice() {
		showProgress("Loading...");
		// This is the plain progress dialog shown while RestartTask runs, separate from the
		// ticking dialog in showRestartProgress.
		new RestartTask(this).execute(new String[]{ipAddress});
	}

}
