/*
 * Keeps one process-wide set of slave devices behind a master host, holds a TCP link to that
 * master, and tells observers about changes through java.util.Observable. create replaces the
 * singleton, builds devices from raw address byte arrays, fills in their stored fields from the
 * local device database, and starts connecting. The sync methods hand devices to a
 * SlaveQueryManager, whose results come back through ManagerListener; fetchDeviceInfo runs a
 * FetchDeviceTask for a single device. Connection outcomes reach MasterConnectionListener, which
 * updates connectionStatus and retries.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.d.DeviceInfoDao;
import com.dalrevex.LEDZBShadowbox.d.DeviceRecord;
import smb.util.ByteCodec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Observable;
import java.util.Timer;

public final class DeviceManager extends Observable {

    /**
     * These status codes serve both connectionStatus and device flags: the sync methods write
     * STATUS_IDLE into flags, and FetchDeviceTask writes STATUS_OK or STATUS_FAILED.
     */
    public static int STATUS_IDLE = 0; // Ready for fetching device.
    public static int STATUS_OK = 1; // Fetched successfully.
    public static int STATUS_FAILED = 2; // Fetched failed.

    /**
     * These strings are passed as the notifyObservers argument so that observers can tell which
     * event happened.
     */
    public static String NOTIFY_DATA_SET_CHANGED = "NotificationDataSetChangedNotification";

    public static String NOTIFY_MASTER_CONNECTED = "NotificationMasterConnectedNotification";
    public static String NOTIFY_MASTER_CONNECT_FAILED = "NotificationMasterConnectFailedNotification";
    public static String NOTIFY_MASTER_CONNECTION_LOST = "NotificationMasterConnectionLostedNotification";

    /**
     * Replaced on every create call; getInstance returns null until create has run once.
     */
    private static DeviceManager instance;
    private static Object instanceLock = new Object();

    /**
     * A static lock that guards filling and iterating the devices map.
     */
    private static Object deviceLock = new Object();

    private SlaveQueryManager queryManager;
    private ScheduleEntry config;

    /**
     * Alias of this that the package's tasks and listeners use to reach setChanged and
     * notifyObservers.
     */
    DeviceManager self = this;
    /**
     * Keyed by the hex string of each address, so if create gets a duplicate address, only the
     * last device for it is kept.
     */
    private HashMap devices = new HashMap();
    private String masterId = "";

    /**
     * Static so that send can reach the current link; connectMaster closes the old link and
     * replaces it.
     */
    private static MasterConnection masterConnection;

    /**
     * Counts the reconnects made by MasterConnectionListener.onConnectFailed; it starts at 0 for
     * each new instance.
     */
    int retryCount = 0;

    // 0-idle 1-connected 2-failed
    int connectionStatus = STATUS_IDLE;

    DeviceListener deviceListener = new ManagerListener(this);
    MasterConnectionCallback connectionListener = new MasterConnectionListener(this);

    public static DeviceManager getInstance() {

        return instance;
    }

    public final ScheduleEntry getConfig() {
        return config;
    }


    public static DeviceManager create(ArrayList ids, ScheduleEntry config, String masterId,
                                       Context context) {
        // Holding instanceLock keeps two create calls from interleaving; the old instance's
        // heartbeat and socket are closed before the new instance replaces it.
        synchronized (instanceLock) {
            if (instance != null) {
                instance.disconnect();
            }

            instance = new DeviceManager();
            instance.masterId = masterId;
            instance.config = config;

            synchronized (deviceLock) {

                DeviceInfoDao deviceDb = new DeviceInfoDao(context);
                for (byte[] item : (ArrayList<byte[]>) ids) {

                    // The hex string becomes the map key; the name joins the config note and that
                    // string with a hyphen, and the name is also the database lookup key.
                    String address = ByteCodec.toHexString(item);
                    String uniId = instance.config.getNote() + "-" + address;
                    SlaveDevcieInfo device = new SlaveDevcieInfo();
                    device.setAddress(item);
                    device.setName(uniId);
                    DeviceRecord record = deviceDb.findByUniId(uniId);
                    // Only devices found in the database get a label, a type, a kind and an OK
                    // flag; new devices keep their default fields.
                    if(record != null){
                        device.setLabel(record.getDeviceName());
                        device.setSubType(record.getDeviceType());
                        device.setKind(record.getSlaverVersionNum());
                        device.setDescription(record.getGroupUniId());
                        device.flags = SlaveDevcieInfo.STATUS_OK;
                    }

                    instance.devices.put(address, device);
                }
            }

            instance.connectMaster();

        }

        return instance;
    }


    public static void send(byte[] command) {

        // The command is dropped unless the link reports connected; send needs create to have run
        // first so that masterConnection is set.
        if (masterConnection.connected) {
            masterConnection.connection.write(command);
        }

    }

    /**
     * Takes the first two bytes of each address in list order; for example, devices {1,2} and
     * {3,4} give {1,2,3,4}.
     */
    public static byte[] packDeviceIds(ArrayList devices) {
        ArrayList ids = new ArrayList();
        for (SlaveDevcieInfo item : (ArrayList<SlaveDevcieInfo>) devices) {
            byte[] addr = item.getAddress();

            ids.add(addr[0]);
            ids.add(addr[1]);
        }
        return ByteCodec.toByteArray(ids);

    }


    public final void fetchDeviceInfo(SlaveDevcieInfo device) {
        /*Fetch current state from the device and save into database. When the fetch is completed,
        Notifiy the caller.*/
        device.flags = SlaveDevcieInfo.STATUS_PENDING;
        // Observers are told about the pending state before the fetch starts; the task reports the
        // outcome later on the main thread.
        setChanged();
        notifyObservers(NOTIFY_DATA_SET_CHANGED);
        // The config title is passed on as the host to query.
        new FetchDeviceTask(this, device).execute(new String[]{config.getTitle()});
    }


    /**
     * Only stops the heartbeat and closes the socket; the device map and the callback stay in
     * place.
     */
    public final synchronized void disconnect() {
        if (masterConnection != null) {
            masterConnection.stopHeartbeat();
        }
    }

    public final Collection getDevices() {
        // A live view of the map's values, so callers see later additions.
        return devices.values();
    }

    public final void syncAllDevices() {
        ArrayList allItems = new ArrayList();
        synchronized (deviceLock) {
            // Devices are reset under deviceLock and gathered into a list, so the query itself
            // runs outside the lock.
            for (SlaveDevcieInfo item : (Collection<SlaveDevcieInfo>) devices.values()) {
                item.flags = STATUS_IDLE;
                allItems.add(item);
            }
        }

        // Clearing the old query's listener before cancelling it keeps its late results away from
        // ManagerListener, since ListenerHandler reads the listener at delivery time.
        if (queryManager != null) {
            queryManager.listener = null;
            queryManager.cancel();
        }

        queryManager = new SlaveQueryManager();
        queryManager.listener = deviceListener;
        queryManager.startQuery(allItems, self.config.getTitle());

    }

    /**
     * Like syncAllDevices, but only queries devices whose sub type is still TYPE_UNKNOWN.
     */
    public final void syncPendingDevices() {
        ArrayList allItems = new ArrayList();
        synchronized (deviceLock) {
            for (SlaveDevcieInfo item : (Collection<SlaveDevcieInfo>) devices.values()) {
                // Only devices whose sub type is still unknown are queried again.
                if (item.getSubType() == SlaveDevcieInfo.TYPE_UNKNOWN) {
                    item.flags = STATUS_IDLE;
                    allItems.add(item);
                }
            }
        }

        if (queryManager != null) {
            queryManager.listener = null;
            queryManager.cancel();
        }

        queryManager = new SlaveQueryManager();
        queryManager.listener = deviceListener;
        queryManager.startQuery(allItems, self.config.getTitle());

    }


    public final synchronized void connectMaster() {
        // Detaching the listener first means the old link's late failure or loss messages are
        // ignored.
        if (masterConnection != null) {
            masterConnection.listener = null;
            masterConnection.stopHeartbeat();
            masterConnection = null;
        }

        masterConnection = new MasterConnection(config.getTitle());
        masterConnection.listener = connectionListener;
        masterConnection.reconnectTimer = new Timer(true);
        // If no connected status arrives within 3000 ms, ConnectTimeoutTask resets the link, and
        // MasterConnectionListener gets onConnectFailed and may retry.
        masterConnection.reconnectTimer.schedule(new ConnectTimeoutTask(masterConnection), 3000);

        // The TCP connection has to exist before the thread starts, because ConnectRunnable calls
        // connect on it.
        masterConnection.connection = new HeartbeatConnection(masterConnection, masterConnection.host);
        new Thread(new ConnectRunnable(masterConnection)).start();

    }

    public final void notifyDataChanged() {
        self.setChanged();
        self.notifyObservers(NOTIFY_DATA_SET_CHANGED);
    }

    // Re-declared so the tasks and listeners of this package can mark changes.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

}
