/*
 * Diagnostic screen that, on every start, reads the current Wi-Fi SSID, BSSID and IP and labels
 * the connection in one of four states. The states are Wi-Fi off, details unreadable, a control
 * box matched by three prefix tests, or some other network.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.Bundle;
import android.widget.TextView;

import com.util.net.NetUtils;
import com.util.net.WifiHelper;

import smb.android.controls.SMBActivityBase;

public class TestActivity extends SMBActivityBase {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}
	
	@Override
	protected void onStart()
	{
		// The views are looked up in onStart, so every return to the screen rereads the
		// connection.
		TextView ssidView = (TextView) findViewById(R.id.tvSSID);
		TextView bssidView = (TextView) findViewById(R.id.tvbSSID);
		TextView ipView = (TextView) findViewById(R.id.tvIP);
		TextView connectionInfoView = (TextView) findViewById(R.id.tvConnectionInfo);
		
		WifiHelper wifiHelper = new WifiHelper(this);
		
		if(!wifiHelper.isWifiEnabled())
		{
			ssidView.setText("SSID:");
			bssidView.setText("BSSID:");
			ipView.setText("IP:");
			connectionInfoView.setText("Status:the user is connected to nothing");
			// super.onStart must still be called on this early return, as Android requires.
			super.onStart();
			return;
		}
		
		String  ssid = wifiHelper.getSsid();
		// Uppercased so the prefix test below matches however the BSSID is cased; null while not connected.
		String  bssid = wifiHelper.getBssid()==null ? null : wifiHelper.getBssid().toUpperCase();
		// Converts the integer address from WifiHelper to dotted IPv4 text.
		String  ip = NetUtils.intToIpv4(wifiHelper.getIpAddress());
		
		// Any missing value prints as text, so an absent SSID shows "SSID:null".
		if(ssid==null || ssid.isEmpty() || bssid==null || bssid.isEmpty() || ip==null || ip.isEmpty()){
			ssidView.setText("SSID:"+ssid);
			bssidView.setText("BSSID:"+bssid);
			ipView.setText("IP:"+ip);
			connectionInfoView.setText("Status:Can not detect if the user is connected to a control box");
			
		}else if(ssid.startsWith("Philips") && bssid.startsWith("AC:CF:23:") && ip.startsWith("10.10.123.")) {
			ssidView.setText("SSID:" + ssid);
			bssidView.setText("BSSID:" + bssid);
			ipView.setText("IP:" + ip);
			connectionInfoView.setText("Status:the user is connected to a Illuminate control box");
		}else{
			ssidView.setText("SSID:"+ssid);
			bssidView.setText("BSSID:"+bssid);
			ipView.setText("IP:"+ip);
			connectionInfoView.setText("Status:the user is connected to a Wi-Fi connection that is not the Illuminate controller box.");
		}
		
		super.onStart();
	}

	
	
}
