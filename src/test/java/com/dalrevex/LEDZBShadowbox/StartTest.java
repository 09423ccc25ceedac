/*
 * Runs the start screen against a HubStub. When the hub is reachable, the app must set the hub's
 * clock and open the device list with every slave ungrouped. When discovery goes unanswered, the
 * app must offer a retry and find the hub on that retry.
 */
package com.dalrevex.LEDZBShadowbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.dalrevex.LEDZBShadowbox.Common.AppPreferences;

import java.net.DatagramSocket;

import hubstub.HubStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the start screen finds the hub, logs in and opens the device list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    HubStub hub;

    @After
    public void tearDown() {
        AppDriver.stop(hub);
    }

    @Test
    public void startFindsTheHubSetsItsClockAndListsItsSlaves() throws Exception {
        hub = AppDriver.startHub(0x0101, 20, 0x0102, 20, 0x0201, 4);
        // An old date, so the check below can only pass if the app wrote the hub's clock.
        // Calendar.set leaves the current time of day as it is.
        hub.clock.set(2001, 0, 1);
        DeviceListActivity list = AppDriver.openDeviceList(3);
        assertEquals("127.0.0.1", list.masterDevice.getTitle());
        assertTrue(Math.abs(hub.clock.getTimeInMillis() - System.currentTimeMillis()) < 120000);
        // The test takes the last group as the one that holds slaves without a group.
        int ungrouped = list.adapter.getGroupCount() - 1;
        assertEquals(3, list.adapter.getChildrenCount(ungrouped));
    }

    @Test
    public void noHubFoundAsksToRetryAndYesScansAgain() throws Exception {
        hub = AppDriver.startHub(0x0101, 20);
        // Binding port 0 picks a free port, and closing the socket leaves nothing there to answer
        // discovery.
        DatagramSocket nobody = new DatagramSocket();
        AppPreferences.getInstance().setHubPort(nobody.getLocalPort());
        nobody.close();
        AppDriver.launch();
        AppDriver.idleUntil(() -> AppDriver.dialog() != null, 15000);
        assertEquals("No device found", shadowOf(AppDriver.dialog()).getTitle().toString());
        // Pointed back at HubStub before Yes is pressed, so the second scan gets an answer.
        AppPreferences.getInstance().setHubPort(hub.getUdpPort());
        AppDriver.press(DialogInterface.BUTTON_POSITIVE);
        AppDriver.next(DeviceListActivity.class, 20000);
    }
}
