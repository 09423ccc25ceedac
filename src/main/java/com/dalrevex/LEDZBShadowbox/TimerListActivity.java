/*
 * Lists the timers read from the first slave device and launches TimerEditActivity to add or edit
 * one. onCreate binds views and listeners, then loadTimers shows progress and starts
 * LoadTimerTask, and showTimers installs the loaded list in a new adapter. Add and edit pass the
 * current timers, slave list and device type with request code 1, and a result code of 1 reloads
 * the list. Deletion sends a copy without the chosen item to DeleteTimerTask.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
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
import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;
import com.dalrevex.LEDZBShadowbox.adapter.TimerListAdapter;

import java.util.ArrayList;

import smb.android.controls.SMBActivityBase;

public class TimerListActivity extends SMBActivityBase {

    TimerListActivity self = this;

    /**
     * Config from DeviceManager; its title is used as the IP for loading and deleting.
     */
    ScheduleEntry masterInfo;
    ArrayList slaveList;
    int deviceType;
    /**
     * Slave ids packed by DeviceManager.packDeviceIds from slaveList in onCreate.
     */
    byte[] commandBytes;

    LinearLayout rootLayout;
    ImageButton backButton;
    TextView titleText;
    TextView deviceTimeText;
    Button addTimerButton;
    ListView timerListView;

    /**
     * Last loaded timers; showTimers replaces this list, and add, edit and delete read it.
     */
    ArrayList timerItems;
    TimerListAdapter timerAdapter;

    /**
     * Without EditUniID, TimerEditActivity starts a new default timer.
     */
    static void addTimer(TimerListActivity activity) {
        Intent intent = new Intent(activity, TimerEditActivity.class);
        intent.putParcelableArrayListExtra("TimerItems", activity.timerItems);
        intent.putParcelableArrayListExtra("SlaveDevcieList", activity.slaveList);
        intent.putExtra("DeviceType", activity.deviceType);
        activity.startActivityForResult(intent, 1);
    }

    static void editTimer(TimerListActivity activity, TimerDetailItem item) {
        Intent intent = new Intent(activity, TimerEditActivity.class);
        intent.putParcelableArrayListExtra("TimerItems", activity.timerItems);
        // The uuid lets TimerEditActivity find this timer in the list it receives.
        intent.putExtra("EditUniID", item.uuid);
        intent.putParcelableArrayListExtra("SlaveDevcieList", activity.slaveList);
        intent.putExtra("DeviceType", activity.deviceType);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Removes the item by equals from a copy, so timerItems keeps what is on screen until the task
     * finishes. DeleteTimerTask also receives the removed item.
     */
    static void deleteTimer(TimerListActivity activity, String ip, TimerDetailItem item) {
        ArrayList list = new ArrayList(activity.timerItems);
        list.remove(item);
        activity.showProgress(activity.getString(R.string.txt_Loading));
        new DeleteTimerTask(activity, ip, list, item).execute(new String[0]);
    }

    static void loadTimers(TimerListActivity activity, String ip, byte[] address) {
        activity.loadTimers(ip, address);
    }

    static void showTimers(TimerListActivity activity, ArrayList items) {
        // Each call builds a fresh adapter rather than updating the old one.
        activity.timerItems = items;
        activity.timerAdapter = new TimerListAdapter(activity.self, items, activity.deviceType);
        activity.timerListView.setAdapter(activity.timerAdapter);
        // The device holds 5 timers. The add button is hidden once there are 5.
        if (activity.timerItems.size() < 5) {
            activity.addTimerButton.setVisibility(View.VISIBLE);
        } else {
            activity.addTimerButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks yes or no first; DeleteTimerConfirmListener holds the item to delete.
     */
    static void confirmDelete(TimerListActivity activity, TimerDetailItem item) {
        activity.showYesNoDialog(activity.getString(R.string.str_Note), activity.getString(R.string.TIMER_Item_Delete_Ask),
                new DeleteTimerConfirmListener(activity, item));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 reloads the list, and the request code is not checked.
        if (resultCode == 1) {
            // refresh timer list
            SlaveDevcieInfo first = (SlaveDevcieInfo)slaveList.get(0);
            loadTimers(masterInfo.getTitle(), first.getAddress());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timerlist);

        slaveList = getIntent().getParcelableArrayListExtra("SlaveDevcieList");
        deviceType = SlaveDevcieInfo.TYPE_RGBW_BOTH;
        deviceType = getIntent().getIntExtra("DeviceType", deviceType);
        commandBytes = DeviceManager.packDeviceIds(slaveList);

        DeviceManager manager = DeviceManager.getInstance();
        if (manager == null) {
            Intent intent = new Intent(this, DeviceListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

            return;
        }

        masterInfo = manager.getConfig();

        rootLayout = (LinearLayout)findViewById(R.id.layoutRoot);
        backButton = (ImageButton)findViewById(R.id.btnBack);
        titleText = (TextView)findViewById(R.id.tvTitle);
        deviceTimeText = (TextView)findViewById(R.id.tvDeviceTime);
        addTimerButton = (Button)findViewById(R.id.btnAddTimer);
        timerListView = (ListView)findViewById(R.id.list);
        // The ListView shows this view whenever the adapter has no rows.
        View emptyView = findViewById(android.R.id.empty);
        timerListView.setEmptyView(emptyView);


        backButton.setOnClickListener(new TimerListCloseClick(this));
        addTimerButton.setOnClickListener(new TimerListAddClick(this));
        timerListView.setOnItemClickListener(new TimerItemClickListener(this));

        // Same first-slave rule as in onActivityResult: an empty slaveList throws here.
        SlaveDevcieInfo first = (SlaveDevcieInfo)slaveList.get(0);
        loadTimers(masterInfo.getTitle(), first.getAddress());
    }

    /**
     * Shows loading progress, then starts LoadTimerTask with the address and the IP, passing the
     * IP again as the task parameter.
     */
    private void loadTimers(String ip, byte[] address) {
        showProgress(getString(R.string.txt_Loading));
        new LoadTimerTask(this, address, ip).execute(new String[]{ip});
    }

}
