/*
 * Tests the device list screen against a hub with three slaves: rescanning, power for all devices,
 * one device and one group, and creating, filling, renaming and deleting groups. Every step goes
 * through views and menus that the list's adapter builds, and AppDriver picks menu items by
 * position and types into dialogs. Group positions are looked up by name at each step, because
 * adding, renaming and deleting groups changes them. Results are checked both in the adapter and
 * with SQL on the app's tables, where "~" is the group of devices that have no group.
 */
package com.dalrevex.LEDZBShadowbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

import hubstub.HubStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 4: the device list, power and groups, driven through the list's own views. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    HubStub hub;
    /**
     * Set by open(), which every test calls first.
     */
    DeviceListActivity list;

    @After
    public void tearDown() {
        AppDriver.stop(hub);
    }

    void open() throws Exception {
        hub = AppDriver.startHub(0x0101, 20, 0x0102, 20, 0x0201, 4);
        list = AppDriver.openDeviceList(3);
    }

    /**
     * Searches by name each time, because positions move as groups change. It throws
     * AssertionError so a missing group fails the test with the group's name.
     */
    int group(String name) {
        for (int i = 0; i < list.adapter.getGroupCount(); i++) {
            if (list.adapter.getGroupItem(i).getGroupName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no group " + name);
    }

    View header(String name) {
        // A null convertView makes the adapter build a new header that carries its own click
        // listeners.
        return list.adapter.getGroupView(group(name), true, null, list.deviceList);
    }

    View row(String group, int child) {
        return list.adapter.getChildView(group(group), child, false, null, list.deviceList);
    }

    SlaveDevcieInfo device(String group, int child) {
        return (SlaveDevcieInfo) list.adapter.getChild(group(group), child);
    }

    /**
     * Fills the open dialog's text field and confirms it.
     */
    void type(String text) {
        AppDriver.input().setText(text);
        AppDriver.press(DialogInterface.BUTTON_POSITIVE);
    }

    String groupOf(SlaveDevcieInfo device) {
        // Returns null for a device that has no group, which the assertNull checks rely on.
        return AppDriver.db("SELECT groupUniID FROM CDLedDeviceInfo WHERE uniID=?", device.getName());
    }

    @Test
    public void rescanFindsANewSlave() throws Exception {
        open();
        hub.addSlave(0x0202, 4, 3);
        list.findViewById(R.id.btn_Scan).performClick();
        // Waits up to 20000 ms for four devices to load.
        AppDriver.idleUntil(() -> AppDriver.loaded(4), 20000);
        assertEquals(4, list.adapter.getChildrenCount(group("~")));
    }

    @Test
    public void powerReachesTheHubForAllOneDeviceAndOneGroup() throws Exception {
        open();
        list.findViewById(R.id.btnAllOFF).performClick();
        AppDriver.idleUntil(() -> hub.slaves.stream().noneMatch(s -> s.on), 5000);
        list.findViewById(R.id.btnAllON).performClick();
        AppDriver.idleUntil(() -> hub.slaves.stream().allMatch(s -> s.on), 5000);

        row("~", 0).findViewById(R.id.btnPowerOn).performClick();
        // Passes once exactly one slave is off.
        AppDriver.idleUntil(() -> hub.slaves.stream().filter(s -> !s.on).count() == 1, 5000);

        list.findViewById(R.id.btnAddGroup).performClick();
        type("Hall");
        row("~", 2).performLongClick();
        // The first pick is the ungrouped menu's first item, and the second picks Hall, which is
        // the only group so far.
        AppDriver.pick(0);
        AppDriver.pick(0);
        // This assumes the third ungrouped row is the hub's third slave.
        HubStub.Slave grouped = hub.slaves.get(2);
        header("Hall").findViewById(R.id.btnPowerOff).performClick();
        AppDriver.idleUntil(() -> !grouped.on, 5000);
        header("Hall").findViewById(R.id.btnPowerOn).performClick();
        AppDriver.idleUntil(() -> grouped.on, 5000);
    }

    @Test
    public void groupsAreMadeFilledRenamedAndDeletedInTheDatabase() throws Exception {
        open();
        list.findViewById(R.id.btnAddGroup).performClick();
        type("Kitchen");
        list.findViewById(R.id.btnAddGroup).performClick();
        type("Hall");
        // The ids are kept because the names change later, while the SQL checks find rows by id.
        String kitchen = list.adapter.getGroupItem(group("Kitchen")).getUniId();
        String hall = list.adapter.getGroupItem(group("Hall")).getUniId();

        // add to group: the ungrouped menu's first item, then the group
        SlaveDevcieInfo lamp = device("~", 0);
        row("~", 0).performLongClick();
        AppDriver.pick(0);
        // The group's position in the adapter is used as its index in the picker, so both must
        // list groups in the same order.
        AppDriver.pick(group("Kitchen"));
        assertEquals(kitchen, groupOf(lamp));

        // rename: an empty name is refused and asked again
        row("Kitchen", 0).performLongClick();
        AppDriver.pick(2);
        // The empty name brings a toast and asks again, so the next type() goes to the new dialog.
        type("");
        assertEquals(list.getString(R.string.LIST_Type_Device_rename_mustInput), ShadowToast.getTextOfLatestToast());
        type("Lamp");
        assertEquals("Lamp", AppDriver.db("SELECT deviceName FROM CDLedDeviceInfo WHERE uniID=?", lamp.getName()));

        // move, then remove
        row("Kitchen", 0).performLongClick();
        AppDriver.pick(1);
        AppDriver.pick(group("Hall"));
        assertEquals(hall, groupOf(lamp));
        row("Hall", 0).performLongClick();
        // On a grouped device's menu, item 0 takes it out of its group.
        AppDriver.pick(0);
        assertNull(groupOf(lamp));

        // rename the group
        header("Kitchen").performLongClick();
        AppDriver.pick(1);
        type("Den");
        assertEquals("Den", AppDriver.db("SELECT groupName FROM GroupInfo WHERE uniID=?", kitchen));

        // assign every ungrouped device at once, then take one out
        header("Den").performLongClick();
        // On a group header's menu, items 0 to 3 delete, rename, assign all ungrouped devices and
        // pick devices, as used in this test.
        AppDriver.pick(2);
        AppDriver.confirmAssign();
        // All three devices were ungrouped, so all three join Den.
        assertEquals(3, list.adapter.getChildrenCount(group("Den")));
        SlaveDevcieInfo first = device("Den", 0);
        header("Den").performLongClick();
        AppDriver.pick(3);
        AppDriver.check(0);
        // the redrawn row shows the tick the selection holds
        ListView picker = (ListView) AppDriver.popup().findViewById(R.id.select_device_listView1);
        // A new row from getView shows the selection the adapter holds, not a tick left on a
        // reused view.
        assertTrue(((CheckBox) picker.getAdapter().getView(0, null, picker).findViewById(R.id.assign_item_checkBox1)).isChecked());
        AppDriver.confirmAssign();
        assertNull(groupOf(first));
        assertEquals(2, list.adapter.getChildrenCount(group("Den")));

        // delete the group: its devices fall back to no group
        SlaveDevcieInfo second = device("Den", 0);
        header("Den").performLongClick();
        AppDriver.pick(0);
        // With the group row deleted, the query finds nothing and returns null.
        assertNull(AppDriver.db("SELECT groupName FROM GroupInfo WHERE uniID=?", kitchen));
        assertNull(groupOf(second));
        assertEquals(3, list.adapter.getChildrenCount(group("~")));
        // The device object in the adapter is cleared as well as its database row.
        assertNull(second.getDescription());
    }
}
