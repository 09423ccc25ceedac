/*
 * Main screen that lists the devices under the master device in expandable groups and routes every
 * user action on them. onCreate needs the "MasterDeviceInfo" extra, wires the buttons to listener
 * classes and starts LoadDevicesTask through scanDevices. After that the list is rebuilt by
 * refreshList whenever DeviceManager notifies this observer, when settings return, or when a
 * "FromStartActivity" intent arrives. The static helpers are entry points for those listener and
 * action-sheet handler classes: they build the menus, rename dialogs, power commands and the
 * intents for the per-type device tabs. The groups list and its adapter are the shared state, and
 * each rebuild replaces both.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.util.net.WifiHelper;
import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfoComparator;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.UserControl.ActionSheet;
import com.dalrevex.LEDZBShadowbox.adapter.DeviceExpandableAdapter;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import smb.android.controls.SMBActivityBase;

public class DeviceListActivity extends SMBActivityBase implements Observer  {

	/**
	 * Comes from the intent; its title is what scanDevices passes to the load task, and it is
	 * forwarded to the settings screen.
	 */
	ScheduleEntry masterDevice;
	ImageButton settingButton;
	ImageButton scanButton;
	LinearLayout rootLayout;
	ProgressBar scanProgress;
	ExpandableListView deviceList;
	TextView emptyView;
	TextView scanInfoView;
	Button allOnButton;
	Button allOffButton;
	Button addGroupButton;
	/**
	 * Holds DeviceGroup objects in display order; the add-to-group helpers read it, and every
	 * refresh or clear replaces it.
	 */
	ArrayList groups;
	DeviceExpandableAdapter adapter;
	WifiHelper wifiHelper;


	/**
	 * A device with a non-empty description gets a three-entry menu, and any other device gets a
	 * two-entry one. The numeric ids are read by a different handler class for each menu, so id 2
	 * means different actions in the two cases.
	 */
	static void showDeviceActions(DeviceListActivity activity, SlaveDevcieInfo info)
	{
		ArrayList items;
		ActionSheet popup;
		if (info.getDescription()!=null && !info.getDescription().equalsIgnoreCase(""))
		{
			items=new ArrayList();
			items.add(new LabeledValue(1, activity.getString(R.string.LIST_DeleteFrom_Group)));
			items.add(new LabeledValue(2, activity.getString(R.string.LIST_Move_Group)));
			items.add(new LabeledValue(3, activity.getString(R.string.txt_Rename)));
			popup=new DeviceActionHandler(activity, activity.self, info);
		}
		else
		{
			items=new ArrayList();
			items.add(new LabeledValue(1, activity.getString(R.string.LIST_Add_To_Group)));
			items.add(new LabeledValue(2, activity.getString(R.string.txt_Rename)));
			popup=new UngroupedDeviceActionHandler(activity, activity.self, info);
		}
		popup.setItems(items);
		popup.showPopup(activity.rootLayout);
	}

	static void showGroupActions(DeviceListActivity activity, DeviceGroup group)
	{
		ArrayList items=new ArrayList();
		items.add(new LabeledValue(1, activity.getString(R.string.LIST_Delete_Group)));
		items.add(new LabeledValue(2, activity.getString(R.string.txt_Rename)));
		items.add(new LabeledValue(3, activity.getString(R.string.select_Assign)));
		// The fourth entry is only offered when the group has at least one device.
		if (group.getDevices()!=null && group.getDevices().size()>0)
		{
			items.add(new LabeledValue(4, "Delete"));
		}
		ActionSheet popup=new GroupActionHandler(activity, activity.self, group);
		popup.setItems(items);
		popup.showPopup(activity.rootLayout);
	}

	/**
	 * Shows the loading dialog first, then lets TogglePowerTask send the power command to the
	 * given ip.
	 */
	static void togglePower(DeviceListActivity activity, String ip, SlaveDevcieInfo info)
	{
		activity.showProgress(activity.getString(R.string.txt_Loading));
		new TogglePowerTask(activity, ip, info).execute();
	}
	
	private void openDeviceTab(String title,ArrayList slaveDevices,int type) 
	{
		// Device types other than TYPE_RGBW and TYPE_RGBW_BOTH open nothing.
		if (type==SlaveDevcieInfo.TYPE_RGBW)
		{
			Intent tabIntent=new Intent(this,TabRGBWActivity.class);
			tabIntent.putParcelableArrayListExtra("SlaveDevcieList", slaveDevices);
			tabIntent.putExtra("Title", title);
			tabIntent.putExtra("DeviceType", type); 
			startActivity(tabIntent);
		}
		else if (type==SlaveDevcieInfo.TYPE_RGBW_BOTH)
		{
			Intent tabIntent=new Intent(this,TabRGBWBothActivity.class);
			tabIntent.putParcelableArrayListExtra("SlaveDevcieList", slaveDevices);
			tabIntent.putExtra("Title", title);
			tabIntent.putExtra("DeviceType", type); 
			startActivity(tabIntent);
		}
	}

	/**
	 * Covers every device the manager knows, grouped by type in sendToDevicesByType.
	 */
	static void switchAllDevices(boolean on)
	{
		sendToDevicesByType(on, DeviceManager.getInstance().getDevices());
	}
	
	final void refreshList()
	{		
		// Works on a copy so that sorting does not reorder the manager's own collection.
		ArrayList devices= new ArrayList(DeviceManager.getInstance().getDevices());
		// With no devices, an empty adapter is installed without the action listener and the
		// method stops there.
		if (devices.size()==0)
		{
			groups=new ArrayList();
			adapter=new DeviceExpandableAdapter(this,groups);
			deviceList.setAdapter(adapter);
		return;
		}
			
		java.util.Collections.sort(devices,new SlaveDevcieInfoComparator());		
		groups= DeviceGroupManager.groupDevices(devices,this);		
		java.util.Collections.sort(groups,new GroupNameComparator(this));
		adapter=new DeviceExpandableAdapter(this,groups);
		adapter.setListener(new DeviceActionCallback(this));
		deviceList.setAdapter(adapter);
		
		// Each group's expanded flag is reapplied, because a new adapter would otherwise show
		// every group in its default state.
		for (int i=0;i<groups.size();i++)
		{
			if (((DeviceGroup)groups.get(i)).isExpanded())
			{
				deviceList.expandGroup(i);
			}
			else
			{
				deviceList.collapseGroup(i);
			}
		}
	}

	/**
	 * Uses request code 1, but onActivityResult ignores the code and refreshes on any return.
	 */
	static void openSettings(DeviceListActivity activity)
	{
		Intent settingIntent=new Intent(activity, SettingActivity.class);
		settingIntent.putExtra("MasterDeviceInfo", activity.masterDevice);
		activity.startActivityForResult(settingIntent, 1);
	}

	/**
	 * Wraps the single device in a list so that it opens the same tab screens as a group, titled
	 * with the device name.
	 */
	static void openDeviceDetail(DeviceListActivity activity, SlaveDevcieInfo info)
	{
		ArrayList devices=new ArrayList();
		devices.add(info);
		activity.openDeviceTab(info.getName(), devices, info.getSubType());
	}

	static void openGroup(DeviceListActivity activity, DeviceGroup group)
	{
		if (group.getDevices().size()<=0)
		{
			activity.showMessage("", "Group Empty");
			return;
		}
		// The first device's type decides which tab opens for the whole group.
		SlaveDevcieInfo first=(SlaveDevcieInfo)group.getDevices().get(0);
		ArrayList devices=group.getDevices();
		activity.openDeviceTab(group.getGroupName(), devices, first.getSubType());
	}
	
	final void scanDevices(boolean init_connection) 
	{
		// Reads the current SSID through a new WifiHelper on each scan and passes it, with
		// init_connection, to LoadDevicesTask.
		String ssid=(new WifiHelper(this)).getSsid();
		showProgress("Loading...");
		// Needs masterDevice. onCreate finishes the screen when the extra is missing.
		new LoadDevicesTask(this,ssid,init_connection).execute(masterDevice.getTitle());
	}

	// Groups the devices by type and sends one power command per type.
    static void sendToDevicesByType(boolean on,Collection devices)
    {
        // For example, devices of types A, A and B give two lists and so two sends. HashMap
        // iteration means the order of the types is not fixed.
        Iterator iter = devices.iterator();
        HashMap typedList=new HashMap();
        while(iter.hasNext())
        {
            SlaveDevcieInfo item=(SlaveDevcieInfo)iter.next();
            int type=item.getSubType();
            ArrayList subList=(ArrayList)typedList.get(type);
            if (subList==null)
            {
                subList=new ArrayList();
                typedList.put(type, subList);
            }
            subList.add(item);
        }
        
        Iterator typeIter = typedList.keySet().iterator();
                
        while(typeIter.hasNext())
        {
        	int subType=(Integer)typeIter.next();        	
        	byte[] addrData=DeviceManager.packDeviceIds( (ArrayList)typedList.get(subType));
        	byte[] data = PacketUtils.buildPowerCommand(on, addrData,subType);            
            DeviceManager.getInstance().send(data);
            try {
            	
				// Pauses 60 ms between per-type sends; an interrupt is swallowed and the loop
				// continues.
				Thread.sleep(60);
			  
			} catch (InterruptedException e) {
			}   
        }
    }
	
	
	/**
	 * Empties the old list and then shows a new empty one, so the screen goes blank until the next
	 * refresh.
	 */
	private void clearGroups()
	{
		if (groups!=null)
		{
			groups.clear();
		}
		groups=new ArrayList();
		adapter=new DeviceExpandableAdapter(this,groups);
		deviceList.setAdapter(adapter);
	}

	static void promptNewGroup(DeviceListActivity activity)
	{
		activity.showInputDialog("", "Assign a new group name", "", new NewGroupNameCallback(activity));
	}

	static void showRenameDevice(DeviceListActivity activity, SlaveDevcieInfo info)
	{
		activity.self.showInputDialog("", "Assign a new name", info.getName(), new DeviceRenameCallback(activity, info));
	}

	static void showRenameGroup(DeviceListActivity activity, DeviceGroup group)
	{
		activity.self.showInputDialog("", "Rename group", group.getGroupName(), new GroupRenameCallback(activity, group));
	}
	
	/**
	 * Used for any new intent other than "FromStartActivity": drops the list, disconnects, and
	 * rescans without an initial connection.
	 */
	final void resetAndReload()
	{
		clearGroups();
		DeviceManager devMgr=DeviceManager.getInstance();
		if (devMgr!=null)
		{
			devMgr.disconnect();
		}		
		scanDevices(false);
	}

	/**
	 * Only visible groups are offered. Each entry's value is the group's position in groups, found
	 * with indexOf, so equal groups would share the first matching position.
	 */
	static void showAddToGroupMenu(DeviceListActivity activity, SlaveDevcieInfo info)
	{
		ArrayList items=new ArrayList();
		for (DeviceGroup group : (ArrayList<DeviceGroup>) activity.groups)
		{
			if (group.isVisible())
			{
				int index=activity.groups.indexOf(group);
				items.add(new LabeledValue(index, group.getGroupName(), group));
			}
		}
		ActionSheet popup=new AddToGroupHandler(activity, activity.self, info);
		popup.setItems(items);
		popup.showPopup(activity.rootLayout);
	}

	/**
	 * Collects devices from every group, hidden ones included, as candidates for the batch picker.
	 */
	static void showAddDevices(DeviceListActivity activity, DeviceGroup group)
	{
		List devices=new ArrayList();
		for (DeviceGroup item : (ArrayList<DeviceGroup>) activity.groups)
		{
			devices.addAll(item.getDevices());
		}
		new BatchAddToGroupHandler(activity, activity.self, devices, group).showPopup(activity.rootLayout);
	}

	static void showRemoveDevices(DeviceListActivity activity, DeviceGroup group)
	{
		new BatchClearGroupHandler(activity, activity.self, group.getDevices()).showPopup(activity.rootLayout);
	}
	
	/**
	 * Re-registers as observer and rebuilds the list after any child activity returns, whatever
	 * its result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		DeviceManager devMgr=DeviceManager.getInstance();
		if (devMgr!=null)
		{
			devMgr.addObserver(self);
			refreshList();
		}
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	/**
	 * Field initializers run at construction, so self is set before any lifecycle method even
	 * though it is declared here.
	 */
	DeviceListActivity self=this;
	@Override
	public void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
    	
		setContentView(R.layout.activity_devicelist);
		rootLayout=(LinearLayout)findViewById(R.id.layoutRoot);
		deviceList=(ExpandableListView)findViewById(R.id.lstDevice);
		settingButton=(ImageButton)findViewById(R.id.btnSetting);
		scanButton=(ImageButton)findViewById(R.id.btn_Scan);
		scanProgress=(ProgressBar)findViewById(R.id.progBarScanning);
		scanInfoView=(TextView)findViewById(R.id.tvScanInfo);
		emptyView=(TextView)findViewById(R.id.tvempty);
		allOnButton = (Button)findViewById(R.id.btnAllON);
		allOffButton = (Button)findViewById(R.id.btnAllOFF);
		addGroupButton = (Button)findViewById(R.id.btnAddGroup);
		
    	
        
		deviceList.setEmptyView(emptyView);
		scanProgress.setVisibility(View.INVISIBLE);
		scanInfoView.setVisibility(View.INVISIBLE);
		
		scanButton.setOnClickListener(new DeviceListRefreshClick(this));		
		settingButton.setOnClickListener(new OpenSettingsClickListener(this));
		deviceList.setOnGroupClickListener(new GroupClickListener(this));		
		allOnButton.setOnClickListener(new EnableAllClickListener(this));
		allOffButton.setOnClickListener(new DisableAllClickListener(this));		
		addGroupButton.setOnClickListener(new AddGroupClickListener(this));
		this.masterDevice=(ScheduleEntry)this.getIntent().getSerializableExtra("MasterDeviceInfo");
		// Without the master device nothing can be scanned, so the screen shows a toast, closes,
		// and returns before scanning.
		if (masterDevice==null)
		{
			Toast.makeText(self, "MasterDeviceInfo is null", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		
		
		wifiHelper=new WifiHelper(this);
		self.scanDevices(true);
	}

	
	protected void onDestroy()
	{
    	// Unregisters so that the manager stops calling update on a destroyed screen.
    	if (DeviceManager.getInstance()!=null) DeviceManager.getInstance().deleteObserver(self);
		super.onDestroy();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			DeviceManager devMgr=DeviceManager.getInstance();
			if (devMgr!=null)
			{
				devMgr.disconnect();
			}
			// Ends the whole process, not just this screen, after disconnecting.
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		// The action is compared case-insensitively. A match only re-attaches and refreshes the
		// existing connection; anything else, including an intent without an action, resets and
		// rescans.
		if (intent!=null && intent.getAction()!=null && intent.getAction().equalsIgnoreCase("FromStartActivity"))
		{
			DeviceManager devMgr=DeviceManager.getInstance();
			if (devMgr!=null)
			{
				devMgr.addObserver(this);
				refreshList();
			}
		}
		else
		{
			resetAndReload();
		}
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	/**
	 * Any notification rebuilds the whole list; the data argument is ignored.
	 */
	public void update(Observable observable, Object data) 
	{
		refreshList();
	}
	
}
