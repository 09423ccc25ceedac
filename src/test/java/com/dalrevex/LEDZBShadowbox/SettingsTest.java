/*
 * Drives the settings screen and then the hub settings screen against a HubStub that has three
 * slaves. Each change is checked on screen and also where it lands: the app's database, the stub's
 * public fields or its restart counter. openSettings starts the hub, opens the device list and
 * then the settings screen, and both tests build on it. tearDown stops the hub after every test.
 * The hub's fields are set before the screen that shows them is opened.
 */
package com.dalrevex.LEDZBShadowbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

import hubstub.HubStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 and 16: the settings screen and the hub's access point settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept in fields so tearDown can stop the hub and the second test can hand the restart intent
     * back to the device list it already opened.
     */
    HubStub hub;
    DeviceListActivity list;

    @After
    public void tearDown() {
        AppDriver.stop(hub);
    }

    SettingActivity openSettings() throws Exception {
        hub = AppDriver.startHub(0x0101, 20, 0x0102, 20, 0x0201, 4);
        // 12307 seconds, which HubStub's status reply splits into 0 months, 0 days, 3 h, 25 min
        // and 7 s. The expected text below holds hours and minutes only, so the seconds are not
        // shown.
        hub.uptime = 3 * 3600 + 25 * 60 + 7;
        list = AppDriver.openDeviceList(3);
        list.findViewById(R.id.btnSetting).performClick();
        // Waits up to five seconds for the settings activity that the button started.
        return AppDriver.next(SettingActivity.class, 5000);
    }

    @Test
    public void settingsShowUptimeRenameAddADeviceAndUnpair() throws Exception {
        SettingActivity settings = openSettings();
        TextView uptime = settings.findViewById(R.id.tvOnlineTime);
        // The text is compared exactly, so it must match the app's wording letter for letter.
        AppDriver.idleUntil(() -> uptime.getText().toString().equals("3 hours, 25 mintue"), 10000);
        // HubStub answers discovery with its loopback address and its MAC, and the about line
        // shows the two joined by a slash.
        assertEquals("127.0.0.1/" + hub.mac, ((TextView) settings.findViewById(R.id.tvAboutInfo)).getText().toString());

        ListView devices = settings.findViewById(R.id.list);
        // A row view is built straight from the adapter rather than taken from the screen. Its
        // rename button opens a dialog whose text field receives the new name.
        devices.getAdapter().getView(0, null, devices).findViewById(R.id.btnReName).performClick();
        AppDriver.input().setText("Porch");
        AppDriver.press(DialogInterface.BUTTON_POSITIVE);
        // The database row is looked up by a uniID equal to the first slave's getName() value, so
        // the rename is checked where it is stored, not on screen.
        String name = ((SlaveDevcieInfo) settings.slaveDevices.get(0)).getName();
        assertEquals("Porch", AppDriver.db("SELECT deviceName FROM CDLedDeviceInfo WHERE uniID=?", name));

        // add a device: the connection test, the pairing wait, then the list is reloaded from the hub
        hub.addSlave(0x0301, 4, 3);
        // The slave is added before the tap, so the slave list reloaded from the hub has four
        // entries and the wait below can end.
        settings.findViewById(R.id.btnAddDevice).performClick();
        AppDriver.popup().findViewById(R.id.btnConfirm).performClick();
        AppDriver.idleUntil(() -> settings.deviceList.getAdapter().getCount() == 4, 30000);

        settings.findViewById(R.id.btnHelp).performClick();
        HelpDetailActivity help = AppDriver.next(HelpDetailActivity.class, 5000);
        assertEquals("App Control Guide", ((TextView) help.findViewById(R.id.tvTitle)).getText().toString());
        String page = shadowOf((WebView) help.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertEquals("file:///android_asset/help_word.htm", page);
        // Opening the asset throws if help_word.htm is not packaged, so this proves the page
        // exists, not only that it was requested.
        help.getAssets().open("help_word.htm").close();
        help.findViewById(R.id.btnBack).performClick();
        assertTrue(help.isFinishing());

        // After confirming the removal, the test waits for a dialog whose message is the
        // setting_section string. The null check comes first because no dialog may be showing yet.
        settings.findViewById(R.id.btnRemove).performClick();
        AppDriver.press(DialogInterface.BUTTON_POSITIVE);
        AppDriver.idleUntil(() -> AppDriver.dialog() != null
                && settings.getString(R.string.setting_section).equals(shadowOf(AppDriver.dialog()).getMessage().toString()), 10000);
    }

    @Test
    public void hubSettingsAreReadChangedAndTheHubRestarts() throws Exception {
        SettingActivity settings = openSettings();
        // HubStub answers AT+WAP with this SSID and AT+WAKEY with WPA2PSK, AES and this key.
        // Ethernet is still on, so AT+FEPHY gives +ok=on; the three texts asserted below come from
        // these answers.
        hub.ssid = "ShadowHubHome";
        hub.password = "secret123";
        settings.findViewById(R.id.btnSettings).performClick();
        SettingDeviceActivity device = AppDriver.next(SettingDeviceActivity.class, 5000);
        TextView ssid = device.findViewById(R.id.tvAP_SSID);
        AppDriver.idleUntil(() -> ssid.getText().toString().equals("ShadowHubHome"), 15000);
        assertEquals("Yes, Password: secret123", ((TextView) device.findViewById(R.id.tvAPPassword)).getText().toString());
        assertEquals("Enabled", ((TextView) device.findViewById(R.id.tvEthernetInfo)).getText().toString());

        // ethernet off asks first; on does not
        CheckBox ethernet = device.findViewById(R.id.chkEthernet);
        // After the confirmation, the hub must see ethernet off and one restart. HubStub counts a
        // restart for AT+RELD and for AT+Z alike.
        ethernet.performClick();
        AppDriver.press(DialogInterface.BUTTON_POSITIVE);
        AppDriver.idleUntil(() -> !hub.ethernet && hub.restarts == 1, 10000);
        // No press is needed here, and the restart counter goes on to 2.
        ethernet.performClick();
        AppDriver.idleUntil(() -> hub.ethernet && hub.restarts == 2, 10000);

        device.findViewById(R.id.btnAPChange).performClick();
        EditText name = (EditText) AppDriver.popup().findViewById(R.id.txtSSID);
        EditText key = (EditText) AppDriver.popup().findViewById(R.id.txtPassword);
        // The field shows the SSID without the ShadowHub prefix that is added when the name is
        // written.
        assertEquals("Home", name.getText().toString());
        name.setText("");
        AppDriver.popup().findViewById(R.id.btnConfirm).performClick();
        // A rejected confirm only raises a toast; after the second rejection the test checks that
        // the hub's SSID has not changed.
        assertEquals(device.getString(R.string.txt_SSID_must_input), ShadowToast.getTextOfLatestToast());
        name.setText("Lake");
        // Five characters, below the eight the message asks for.
        key.setText("short");
        AppDriver.popup().findViewById(R.id.btnConfirm).performClick();
        assertEquals(device.getString(R.string.txt_password_8_more), ShadowToast.getTextOfLatestToast());
        assertEquals("ShadowHubHome", hub.ssid);
        // Nine characters pass. The wait needs both the new SSID on HubStub and the dialog that
        // follows the change.
        key.setText("longer123");
        AppDriver.popup().findViewById(R.id.btnConfirm).performClick();
        AppDriver.idleUntil(() -> hub.ssid.equals("ShadowHubLake") && AppDriver.dialog() != null, 10000);
        assertEquals("longer123", hub.password);
        // HubStub keeps the second field of AT+WAP=... as the SSID. It takes the key from the
        // third field of AT+WAKEY=..., unless the first field is OPEN.
        assertEquals("ShadowHubLake", ssid.getText().toString());

        // restart: the hub restarts and the device list comes back, reloaded
        AppDriver.press(DialogInterface.BUTTON_POSITIVE);
        // Yes on that dialog leads to the third restart.
        AppDriver.idleUntil(() -> hub.restarts == 3, 10000);
        // peekNextStartedActivity leaves the intent in place, so the poll can repeat;
        // getNextStartedActivity below then takes it off the queue.
        AppDriver.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(DeviceListActivity.class.getName());
        }, 30000);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(device.isFinishing());
        // Robolectric only records started intents, so the test adds a fourth slave and passes the
        // intent to the list it holds through onNewIntent. The list must then reload with four
        // slaves and stay open.
        hub.addSlave(0x0401, 20, 3);
        list.onNewIntent(back);
        AppDriver.idleUntil(() -> AppDriver.loaded(4), 20000);
        assertFalse(list.isFinishing());
    }
}
