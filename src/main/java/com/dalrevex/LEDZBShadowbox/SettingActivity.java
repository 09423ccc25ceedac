/*
 * Settings screen for a master controller that arrives in the launching intent as a serialized
 * ScheduleEntry. onCreate binds the views and hands each button to a listener class that receives
 * this activity. It then fills the slave-device list from DeviceManager and starts an uptime
 * request. The package-private methods are the actions those listeners and tasks call back into.
 * Each network action shows a progress dialog and passes the master's title to a background task
 * as its address.
 */
package com.dalrevex.LEDZBShadowbox;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Common.App;
import com.dalrevex.LEDZBShadowbox.adapter.DeviceSetAdapter;
import com.dalrevex.LEDZBShadowbox.wificonfig.ProgressTimer;

import java.util.ArrayList;
import java.util.Collections;

import smb.android.controls.SMBActivityBase;

@SuppressLint("NewApi")
public class SettingActivity extends SMBActivityBase {

	/**
	 * Read from the "MasterDeviceInfo" extra, and onCreate dereferences it, so the activity must
	 * be started with that extra set.
	 */
	ScheduleEntry masterInfo;
	com.dalrevex.LEDZBShadowbox.UserControl.AddDevicePopup userControl;
	/**
	 * Passed to the listener classes so they can call back into this activity.
	 */
	SettingActivity selfRef = this;
	LinearLayout rootLayout;
	
	
	ImageButton backButton;
	private ImageButton helpButton;
	ListView deviceList;
	TextView aboutInfo;
	Button addDeviceButton;
	Button settingsButton;
	Button removeButton;
	TextView versionView;
	TextView onlineTimeView;
	
	/**
	 * Holds a copy of DeviceManager's devices, so sorting it leaves the manager's own collection
	 * in its original order.
	 */
	ArrayList slaveDevices;
	DeviceSetAdapter deviceAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settging);
		
		masterInfo = (ScheduleEntry) getIntent().getSerializableExtra("MasterDeviceInfo");
		
		backButton = (ImageButton) findViewById(R.id.btnBack);
		helpButton = (ImageButton) findViewById(R.id.btnHelp);
		deviceList = (ListView) findViewById(R.id.list);
		aboutInfo = (TextView) findViewById(R.id.tvAboutInfo);
		rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
		addDeviceButton = (Button) findViewById(R.id.btnAddDevice);
		settingsButton = (Button) findViewById(R.id.btnSettings);
		removeButton = (Button) findViewById(R.id.btnRemove);
		versionView = (TextView) findViewById(R.id.tvVer);
		onlineTimeView = (TextView) findViewById(R.id.tvOnlineTime);
		
		versionView.setText("Version " + App.getInstance().versionName);
		
		// The android.R.id.empty view is shown in place of the list whenever the adapter has no
		// rows.
		View emptyView = findViewById(android.R.id.empty);
		deviceList.setEmptyView(emptyView);
		
		backButton.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		helpButton.setOnClickListener(new HelpClickListener(selfRef));
		
		addDeviceButton.setOnClickListener(new AddDeviceClickListener(selfRef));
		settingsButton.setOnClickListener(new MasterSettingsClickListener(selfRef));
		onlineTimeView.setOnClickListener(new RefreshClickListener(selfRef));
		removeButton.setOnClickListener(new UnpairClickListener(selfRef));
		
		// Title and note are joined by a slash, so a title T and note N show as "T/N".
		aboutInfo.setText(masterInfo.getTitle() + "/" + masterInfo.getNote());
		
		// The list is filled once here; loadDevices is the path that reloads through
		// LoadDeviceTask.
		loadDeviceList();
		
		// The master's title is used as the IP, as loadOnlineTime's parameter name shows.
		loadOnlineTime(masterInfo.getTitle());
	}

	void loadDeviceList () {
		slaveDevices = new ArrayList(DeviceManager.getInstance().getDevices());
		
		Collections.sort(slaveDevices, new com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfoComparator());
		
		// A new adapter is built on every call, so the list always shows the freshly sorted copy.
		deviceAdapter =  new com.dalrevex.LEDZBShadowbox.adapter.DeviceSetAdapter(this, slaveDevices, masterInfo, new SlaveSelectListener(this));
		deviceList.setAdapter(deviceAdapter);
	}
	
	void loadOnlineTime(String ip){
		// Placeholder text shown while UptimeTask runs.
		onlineTimeView.setText(getString(R.string.txt_Loading));
		new UptimeTask(this).execute(new String[]{ip});
	}
	
	void loadDevices() {
		// The progress dialog stays up until LoadDeviceTask finishes.
		showProgress("Loading...");
		new LoadDeviceTask(this).execute(new String[]{masterInfo.getTitle()});
	}
	
	void showRenameDialog(SlaveDevcieInfo info) {
		// Prefills the input with the device's current name; SettingRenameCallback receives both
		// this activity and the device.
		selfRef.showInputDialog("", "Assign a new name", info.getName(), new SettingRenameCallback(this, info));
	}
	
	void addDevice() {
		showProgress("Loading...");
		// The master's title is sent as the address for the connection test.
		new AddDeviceTask(this).execute(new String[]{masterInfo.getTitle()});
	}
	
	// Shows a non-cancelable progress dialog advanced by the ticker during pairing
	void onDeviceAdded() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage("Pairing...");
		dialog.setIndeterminate(false);
		// The bar runs from 0 to 18, and the dialog can't be cancelled by the user.
		// PairingProgressUpdater receives the dialog together with the ticker's callbacks.
		dialog.setMax(18);
		dialog.setCancelable(false);
		dialog.show();
		ProgressTimer ticker = new ProgressTimer();
		ticker.setListener(new PairingProgressUpdater(this, dialog));
		ticker.startProgress();
	}
	
	void unpair() {
		showProgress("Loading...");
		// The title goes to execute as a varargs argument; it reaches the task the same way as the
		// explicit arrays used elsewhere.
		new UnpairTask(this).execute(masterInfo.getTitle());
	}

}
