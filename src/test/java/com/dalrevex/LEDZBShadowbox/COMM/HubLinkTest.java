/*
 * Exercises the app's hub-facing code: UDP discovery, the one-shot requests in DeviceCommands and
 * WifiConfigurator, DeviceManager's link and observers, the packet parsers, the heartbeat and the
 * progress timer. Most tests run against a HubStub started on the loopback address before each
 * test and stopped after it. The HubStub holds two slaves, rgb at 0x1234 and white at 0x5678;
 * tests set their fields before a call and read them afterwards to see what the app sent. Replies
 * come back on other threads, so every wait goes through AppDriver.idleUntil, which runs the main
 * looper and polls until a deadline.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrevex.LEDZBShadowbox.AppDriver;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;
import com.dalrevex.LEDZBShadowbox.Model.ItemInfo;
import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;
import com.dalrevex.LEDZBShadowbox.Model.TimerSchedule;
import com.dalrevex.LEDZBShadowbox.wificonfig.ProgressListener;
import com.dalrevex.LEDZBShadowbox.wificonfig.ProgressTimer;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiConfigurator;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiNetwork;
import com.network.tcp.TcpConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import hubstub.HubStub;

/**
 * The hub link (discovery, the request connections, the persistent link, the AT commands) against
 * the hub stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HubLinkTest {

    /**
     * The loopback address AppDriver.startHub points the app at; the request commands below take
     * it as the hub's host.
     */
    static final String IP = "127.0.0.1";

    HubStub hub;
    HubStub.Slave rgb;
    HubStub.Slave white;

    @Before
    public void setUp() throws Exception {
        hub = new HubStub();
        // Arguments are address, type and a third value that the sync test expects back as the
        // device's kind.
        rgb = hub.addSlave(0x1234, 4, 5);
        white = hub.addSlave(0x5678, 20, 3);
        // Also writes the hub address and the HubStub's UDP port into AppPreferences, so each test
        // starts with the app aimed at this hub.
        AppDriver.startHub(hub);
    }

    @After
    public void tearDown() {
        // Disconnects any DeviceManager the test created before the hub goes down.
        AppDriver.stop(hub);
    }

    /**
     * The master entry that DeviceManager.create takes. The title carries the host to connect to,
     * and the note holds a MAC-style text where AppDriver.connect puts hub.mac.
     */
    static ScheduleEntry master() {
        ScheduleEntry entry = new ScheduleEntry();
        entry.setTitle(IP);
        entry.setNote("ACCF23000001");
        return entry;
    }

    @Test
    public void discoveryFindsTheHubAtTheSetAddress() throws Exception {
        // One-element array so the anonymous listener, which can only capture effectively final
        // locals, can hand the result map back.
        final HashMap[] found = new HashMap[1];
        DeviceDiscovery discovery = new DeviceDiscovery(0, "");
        discovery.setListener(new DiscoveryListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onDevicesFound(HashMap devices) {
                found[0] = devices;
            }
        });
        discovery.start();
        AppDriver.idleUntil(() -> found[0] != null, 15000);
        discovery.stop();

        // The map is keyed by the hub's MAC, and the entry's description must be the loopback IP
        // the reply came from.
        ItemInfo info = (ItemInfo) found[0].get(hub.mac);
        assertEquals(IP, info.getDescription());
        assertTrue(info.getNote().startsWith("HF-A11-ZB"));
    }

    @Test
    public void syncDeviceTimeReadsAndSetsTheHubClock() throws Exception {
        Calendar old = Calendar.getInstance();
        old.set(2001, Calendar.FEBRUARY, 3, 4, 5, 6);
        // A clock far in the past, so the year read back can only come from the hub, and the later
        // reset is easy to tell apart.
        hub.clock = old;

        Result result = DeviceCommands.syncDeviceTime(IP);

        assertEquals(200, result.getCode());
        assertEquals(2001, ((ScheduleEntry) result.getData()).getTime().get(Calendar.YEAR));
        // Reference comparison: it turns true once the hub replaces its Calendar object, meaning
        // the set-time request arrived. The new time must then be within 5 s of this machine's
        // clock.
        AppDriver.idleUntil(() -> hub.clock != old, 15000);
        long drift = Math.abs(hub.clock.getTimeInMillis() - System.currentTimeMillis());
        assertTrue("clock off by " + drift, drift < 5000);
    }

    @Test
    public void slaveListAndStatesReachDeviceManagerAndItsObservers() throws Exception {
        rgb.on = false;
        Result list = DeviceCommands.getSlaveList(IP);
        assertEquals(200, list.getCode());
        assertEquals(2, ((ArrayList) list.getData()).size());

        // Created with an empty MAC. After syncAllDevices, each device's flags turn STATUS_OK once
        // its state is in, which is what the wait polls for.
        DeviceManager manager = DeviceManager.create((ArrayList) list.getData(), master(), "",
                RuntimeEnvironment.getApplication());
        List<Object> notes = new ArrayList<>();
        // Collects every notification argument, so the test can check that both the
        // data-set-changed and the master-connected notices were sent.
        manager.addObserver((o, arg) -> notes.add(arg));
        manager.syncAllDevices();
        AppDriver.idleUntil(() -> manager.getDevices().stream()
                .allMatch(d -> ((SlaveDevcieInfo) d).flags == DeviceManager.STATUS_OK), 15000);

        for (Object o : manager.getDevices()) {
            SlaveDevcieInfo device = (SlaveDevcieInfo) o;
            // Addresses are compared as four hex digits, so 0x1234 reads "1234"; any other device
            // is taken to be white.
            HubStub.Slave slave = device.getAddressString().equals("1234") ? rgb : white;
            assertEquals(slave.type, device.getSubType());
            assertEquals(slave.version, device.getKind());
            assertNull(device.getLabel());
        }
        assertTrue(notes.contains(DeviceManager.NOTIFY_DATA_SET_CHANGED));
        assertTrue(notes.contains(DeviceManager.NOTIFY_MASTER_CONNECTED));
    }

    @Test
    public void commandsOnThePersistentLinkChangeTheHub() throws Exception {
        ArrayList ids = new ArrayList();
        ids.add(new byte[]{0x12, 0x34});
        DeviceManager manager = DeviceManager.create(ids, master(), "", RuntimeEnvironment.getApplication());
        // Waits for the manager's link status before the two DeviceManager.send calls below.
        AppDriver.idleUntil(() -> manager.connectionStatus == DeviceManager.STATUS_OK, 15000);
        // Packs the one managed device's address, and both commands carry it, so only rgb should
        // change.
        byte[] address = DeviceManager.packDeviceIds(new ArrayList(manager.getDevices()));

        DeviceManager.send(PacketUtils.buildPowerCommand(false, address, 4));
        DeviceManager.send(PacketUtils.buildColorCommand(10, 20, 30, address, 4));

        // Both changes must land: power off and the blue value from the colour command. White
        // staying on shows nothing reached the other slave.
        AppDriver.idleUntil(() -> !rgb.on && rgb.blue == 30, 15000);
        assertEquals(10, rgb.red);
        assertEquals(20, rgb.green);
        assertTrue(white.on);
    }

    @Test
    public void timersWrittenReadBack() throws Exception {
        SlaveDevcieInfo device = new SlaveDevcieInfo();
        device.setAddress(new byte[]{0x56, 0x78});
        device.setSubType(20);
        TimerDetailItem timer = TimerDetailItem.createDefault();
        // 7:30 with seven day flags, the first and third set; weekdays must read back equal.
        timer.setTimeAndDays(7, 30, new boolean[]{true, false, true, false, false, false, false});
        timer.setActive(true);
        // A byte with its top bit set, so a signed/unsigned slip between writing and reading would
        // show as a different value.
        timer.actionOn = (byte) 0xF0;
        ArrayList<SlaveDevcieInfo> devices = new ArrayList<>();
        devices.add(device);
        ArrayList<TimerDetailItem> timers = new ArrayList<>();
        timers.add(timer);

        // Writes through one request and reads back through another, so the stored timer makes a
        // full round trip through the hub.
        assertEquals(200, DeviceCommands.setSlaveDeviceTimers(IP, devices, timers).getCode());
        Result read = DeviceCommands.getTimerSettings(IP, device.getAddress());

        assertEquals(200, read.getCode());
        TimerSchedule schedule = (TimerSchedule) read.getData();
        assertEquals(1, schedule.items.size());
        TimerDetailItem back = (TimerDetailItem) schedule.items.get(0);
        assertEquals(7, back.hour);
        assertEquals(30, back.minute);
        assertEquals(timer.weekdays, back.weekdays);
        assertEquals((byte) 0xF0, back.actionOn);
        assertNotNull(schedule.startTime);
    }

    @Test
    public void accessPointSettingsReadAndWritten() throws Exception {
        hub.ssid = "ShadowHubKitchen";
        hub.password = "12345678";
        // Values the hub reports in its AT replies. Its auth mode is left at the HubStub's
        // default, which must read as WPA2PSK.
        hub.ethernet = false;

        Result read = WifiConfigurator.readConfig(IP);
        assertEquals(200, read.getCode());
        WifiNetwork network = (WifiNetwork) read.getData();
        assertEquals("ShadowHubKitchen", network.ssid);
        assertEquals("WPA2PSK", network.authMode);
        assertEquals("12345678", network.password);
        assertFalse(network.phyEnabled);

        // The expected SSID shows that the name passed in is stored after a "ShadowHub" prefix.
        // With false and an empty key, the hub's password ends up empty.
        assertEquals(200, WifiConfigurator.setWifiConfig(IP, "Den", false, "").getCode());
        assertEquals("ShadowHubDen", hub.ssid);
        assertEquals("", hub.password);

        assertEquals(200, WifiConfigurator.setPhyEnabled(IP, true).getCode());
        assertTrue(hub.ethernet);
        // One restart across the read and both writes.
        assertEquals(1, hub.restarts);
    }

    @Test
    public void repliesWithABadChecksumOrTooShortAreRefused() {
        // A 16-byte state reply that the parser accepts as is; parseDeviceInfo must find effect
        // index 4 in it.
        byte[] state = {0x55, (byte) 0xAA, 0x0D, (byte) 0xB4, 0x04, (byte) 0xF0, 0x04, (byte) 0xFF, (byte) 0xFF,
                0x00, 0x00, (byte) 0x80, 0x0A, 0x00, 0x00, 0x41};
        assertEquals(4, PacketUtils.parseDeviceInfo(state).getEffectIndex());

        // Only the last byte changes, so a null result shows that this byte is checked against the
        // rest of the frame.
        state[15] = 0x42;
        assertNull(PacketUtils.parseDeviceInfo(state));
        // Neither this time reply nor the six-byte one after it may parse, and a five-byte frame
        // must fail isValidPacket.
        byte[] time = {0x55, (byte) 0xAA, 0x0D, (byte) 0xB1, 0, 0, 0, 0x18, 5, 0x11, 0x0D, 0x2D, 0x1E, 0, 5, 0x48};
        assertNull(PacketUtils.parseTimeResponse(time));
        assertNull(PacketUtils.parseTimeResponse(new byte[]{0x55, (byte) 0xAA, 0x03, (byte) 0xB1, 0, (byte) 0xB4}));
        assertFalse(PacketUtils.isValidPacket(new byte[]{0x55, (byte) 0xAA, 0x0D, (byte) 0xB1, 0}));
    }

    @Test
    public void aHubThatDoesNotAnswerGivesAnErrorResult() {
        // 0x0A0B is not a hub slave, so no reply comes; the call must return a non-200 code in
        // under 8 s.
        long start = System.currentTimeMillis();
        Result result = DeviceCommands.getMasterDeviceInfo(IP, new byte[]{0x0A, 0x0B});

        assertNotEquals(200, result.getCode());
        assertTrue(System.currentTimeMillis() - start < 8000);
    }

    @Test
    public void aSlaveThatFailsStillLeavesTheGroupSwitchedBackOn() {
        ArrayList<SlaveDevcieInfo> devices = new ArrayList<>();
        // One slave the hub has and one address it does not know, both marked OK beforehand.
        for (byte[] address : new byte[][]{{0x12, 0x34}, {0x0A, 0x0B}}) {
            SlaveDevcieInfo device = new SlaveDevcieInfo();
            device.setAddress(address);
            device.setSubType(4);
            device.flags = SlaveDevcieInfo.STATUS_OK;
            devices.add(device);
        }

        // The group result fails because of the unknown address, yet rgb, which exists, must end
        // switched on.
        Result result = DeviceCommands.setSlaveDeviceColors(IP, devices, DeviceManager.packDeviceIds(devices), 4,
                new int[16], new int[16], 0.5f, 0);

        assertNotEquals(200, result.getCode());
        assertTrue(rgb.on);
    }

    @Test
    public void udpServerStartedAgainAfterStopStillReceives() throws Exception {
        // The listener adds to this list while the test thread reads it, hence a concurrent list.
        List<String> replies = new CopyOnWriteArrayList<>();
        UdpServer server = new UdpServer();
        server.setListener(data -> replies.add(new String(data)));
        server.start();
        // A full stop first, so the second start must work on a server that was already shut down
        // once.
        server.stop();

        server.start();
        // The discovery text the hub answers; its reply must name the hub's MAC.
        server.send("HF-A11ASSISTHREAD", IP);
        AppDriver.idleUntil(() -> !replies.isEmpty(), 5000);
        server.stop();
        assertTrue(replies.get(0).contains(hub.mac));
    }

    @Test
    public void aHeartbeatRoundAfterEarlierMissesProbesAgain() {
        // Built without connecting; its connection is swapped out before the heartbeat runs.
        MasterConnection link = new MasterConnection(IP);
        boolean[] closed = new boolean[1];
        // TcpConnection's constructor only stores the host, so this subclass opens no socket. It
        // answers probes through send and records any close.
        link.connection = new TcpConnection(IP) {
            int probes;

            @Override
            public void onStatusChanged(int status) {
            }

            @Override
            public void onReceive(byte[] data, int size) {
            }

            @Override
            public void send(byte[] data) {
                // Probe 1 leaves heartbeatReceived false and every later probe sets it true, so
                // this round is answered at its second probe.
                link.heartbeatReceived = ++probes > 1;
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // An earlier round had three probes missed before its fourth was answered.
        link.missedBeats = 3;

        // Runs one heartbeat round on this thread. The link must stay open even though an earlier
        // round had three misses.
        new HeartbeatTask(link).run();

        assertFalse(closed[0]);
    }

    @Test
    public void progressStartedAgainReportsOnlyTheNewRun() {
        List<Double> seen = new ArrayList<>();
        ProgressTimer progress = new ProgressTimer();
        progress.setListener(new ProgressListener() {
            @Override
            public void onProgress(double fraction) {
                seen.add(fraction);
            }

            @Override
            public void onFinished() {
            }
        });
        progress.startProgress();
        // Lets the first run reach at least 5% before restarting, so there is an old run that
        // could interfere.
        AppDriver.idleUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1) >= 0.05, 5000);

        progress.startProgress();
        // Handles whatever the first run had already posted before the list is cleared, so only
        // reports made after the restart are kept.
        shadowOf(Looper.getMainLooper()).idle();
        seen.clear();
        AppDriver.idleUntil(() -> seen.size() >= 6, 5000);
        progress.setListener(null);
        // Six or more fractions that never go down: a report from the abandoned run would show up
        // as a drop.
        for (int i = 1; i < seen.size(); i++) {
            assertTrue(seen.toString(), seen.get(i) >= seen.get(i - 1));
        }
    }
}
