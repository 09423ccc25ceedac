/*
 * Launch screen that allows device discovery only after location permission, location services and
 * Wi-Fi are all in place. Control runs from onCreate, through a permission request with code 10
 * when needed, to checkLocationThenStart and then startConnection. startConnection starts a
 * DeviceDiscovery on the phone's IP and gateway. Screens opened with request codes 0 and 12
 * restart the connection when they return. The dialog and scan listener classes receive this
 * activity, and connectToMaster logs in to a chosen device through MasterLoginTask.
 */
package com.dalrevex.LEDZBShadowbox;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.util.net.WifiHelper;
import com.dalrevex.LEDZBShadowbox.Common.App;
import com.dalrevex.LEDZBShadowbox.Model.ItemInfo;

import java.net.SocketException;

import smb.android.controls.SMBActivityBase;

public class StartActivity extends SMBActivityBase {
	ProgressBar progressBar;
	TextView versionView;
	
	/**
	 * Kept in a field so discovery outlives startConnection; each retry replaces it with a new
	 * instance.
	 */
	com.dalrevex.LEDZBShadowbox.COMM.DeviceDiscovery communicator;
	StartActivity selfRef = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		versionView = (TextView) findViewById(R.id.tvVersion);
		
		versionView.setText("Version " + App.getInstance().versionName);

		// Runtime permission checks apply only from API 23 (Android 6.0); older versions skip
		// straight to the location check.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
		{
			String[] permissions = new String[1];
			permissions[0] = Manifest.permission.ACCESS_COARSE_LOCATION;

			int result = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
			if(result != PackageManager.PERMISSION_GRANTED)
			{
				// Code 10 is matched in onRequestPermissionsResult; returning here waits for the
				// user's answer before anything starts.
				requestPermissions(permissions, 10);
				return;
			}
		}

		checkLocationThenStart();
	}
	
	/* Implements the key event of back button */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {      	
        	// Back ends the whole process, not just this activity, and the key event is consumed.
        	System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
  

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		// Request codes 0 (Wi-Fi settings) and 12 (location settings) retry the connection when that screen returns.
		if(requestCode==0 || requestCode==12)
		{
			startConnection();
		}
		
		super.onActivityResult(requestCode, resultCode, resultData);
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		if(requestCode==10)
		{
			// An empty result array counts as a denial, so it leads to the settings prompt.
			if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
			{
				checkLocationThenStart();
			}
			else {
				showYesNoDialog("Permission requests", "This app requires permission to access your location services in order to scan for wifi devices. Would you like to grant permission?", new OpenAppSettingsListener(this));
			}
		}
	}



	void checkLocationThenStart(){
		if(isLocationEnabled()) {
			startConnection();
		}
		else {
			showYesNoDialog("", "Location services are currently disabled. App requires location services to be enabled in order to scan for wifi devices. Enable it now?", new LocationSettingsListener(selfRef));
		}
	}
	
	void startConnection(){
		WifiHelper helper = new WifiHelper(this);
		if(!helper.isWifiEnabled())
		{
			showChoiceDialog("", "ShadowBox App requires a connection to ShadowHub.", "OPEN Wi-Fi SETTINGS", "EXIT", new WifiPromptListener(selfRef));
		}
		else
		{
			helper.getSsid();
			int ip = helper.getIpAddress();
			String gateway = helper.getGatewayAddress();

			// Discovery is set up from the phone's own IP and its gateway.
			communicator = new com.dalrevex.LEDZBShadowbox.COMM.DeviceDiscovery(ip, gateway);
			communicator.setListener(new ScanResultListener(selfRef));
			try {
				communicator.start();
			} 
			catch (SocketException e) {
				// Failing to open the discovery socket leads to an OK dialog handled by
				// ExitOnDismissListener.
				showOkDialog(getString(R.string.txt_open_port_error), getString(R.string.txt_restart_app_system), new ExitOnDismissListener(selfRef));
			}
		}
	}

	private boolean isLocationEnabled() {
		// Below API 23 no location check is made, and location counts as enabled.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
			return true;
		}

		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Either the network or the GPS provider is enough; the method returns false only when
		// both are off.
		if(manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			return true;
		}

		if(manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			return true;
		}

		return false;
	}
	
	void connectToMaster(ItemInfo device) {
		// The bar jumps to full as soon as a device is picked.
		progressBar.setProgress(100);
		showProgress("Loading...");
		// The device's description is sent to the login task as its address.
		new MasterLoginTask(this, device).execute(new String[]{device.getDescription()});
	}
	
	void showNoDeviceFound() {
		showYesNoDialog("No device found", "Retry?", new ConnectRetryListener(this));
	}
	
	void showNoMasterDetected(ItemInfo device) {
		showYesNoDialog("No Master Controller detected. Check power and WiFi connection.", "Try again?", new ConnectErrorListener(this, device));
	}
	
}
