/*
 * Tests the timer screens against one RGBW slave at address 0x1234 on a HubStub. Timers are
 * written straight into the slave's 70-byte timer array, and what the app saves is read back from
 * that same array. The list and editor activities are built from hand-made intents. Helpers work
 * the popups and dialogs the screens open, and save passes the editor's result to the list with
 * receiveResult. Each slot is 14 bytes: its first byte is 0F when unused and F0 when in use.
 */
package com.dalrevex.LEDZBShadowbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.View.Wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;

import hubstub.HubStub;

/**
 * Timers kept on the device: the list, add, edit, delete and a failed save, through the screens
 * against the hub stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TimersTest {

    HubStub hub;
    HubStub.Slave slave;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh hub whose slave starts with all five timer slots unused.
        hub = new HubStub();
        slave = hub.addSlave(0x1234, SlaveDevcieInfo.TYPE_RGBW, 5);
        AppDriver.connect(hub);
    }

    @After
    public void tearDown() {
        AppDriver.stop(hub);
    }

    /** One used slot: F0, date, hour, minute, 0, weekdays, five action bytes, F0 (on). */
    void putTimer(int slot, int hour, int minute, int weekdays, int... action) {
        // For example, putTimer(0, 7, 30, 0x02, 0x51, 255, 0, 0, 128) writes F0 00 00 00 07 1E 00
        // 02 51 FF 00 00 80 F0 into bytes 0 to 13, and slot 3 would land at bytes 42 to 55.
        // Passing fewer than five action values throws ArrayIndexOutOfBoundsException.
        byte[] record = {(byte) 0xF0, 0, 0, 0, (byte) hour, (byte) minute, 0, (byte) weekdays,
                (byte) action[0], (byte) action[1], (byte) action[2], (byte) action[3], (byte) action[4], (byte) 0xF0};
        System.arraycopy(record, 0, slave.timers, slot * 14, 14);
    }

    static Intent intentFor(Class cls, int address) {
        SlaveDevcieInfo device = new SlaveDevcieInfo();
        // Big-endian, the same order in which HubStub reads an address from a frame: 0x1234
        // becomes the bytes 12 34.
        device.setAddress(new byte[]{(byte) (address >> 8), (byte) address});
        device.setSubType(SlaveDevcieInfo.TYPE_RGBW);
        device.setKind(5);
        ArrayList list = new ArrayList();
        list.add(device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // A one-element device list. failedSaveOffersARetry passes an address that HubStub does
        // not know yet.
        intent.putParcelableArrayListExtra("SlaveDevcieList", list);
        intent.putExtra("DeviceType", SlaveDevcieInfo.TYPE_RGBW);
        return intent;
    }

    TimerListActivity openList(int count) {
        return openList(intentFor(TimerListActivity.class, 0x1234), count);
    }

    TimerListActivity openList(Intent intent, int count) {
        TimerListActivity list = Robolectric.buildActivity(TimerListActivity.class, intent).setup().get();
        ListView view = list.findViewById(R.id.list);
        // Waits until the timers read from the hub fill the list. Even a count of 0 requires the
        // adapter to exist, so an empty device is waited for as well.
        AppDriver.idleUntil(() -> view.getAdapter() != null && view.getAdapter().getCount() == count, 30000);
        return list;
    }

    static View popup() {
        // Returns the newest popup, so it must be called after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps a timer row and picks Edit (0) or Delete (1) on the menu. */
    static void pickFromMenu(TimerListActivity list, int row, int option) {
        ListView view = list.findViewById(R.id.list);
        // Passes a null view, with the row used as both position and id.
        view.performItemClick(null, row, row);
        ListView menu = popup().findViewById(R.id.lstView);
        menu.performItemClick(null, option, option);
    }

    Intent editorIntent;

    TimerEditActivity openEditor(TimerListActivity list) {
        // The intent is kept because receiveResult must be given the same intent the list started
        // for a result.
        editorIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(TimerEditActivity.class, editorIntent).setup().get();
    }

    static void pickTime(TimerEditActivity editor, int hour, int minute) {
        editor.findViewById(R.id.btnTime).performClick();
        // Wheel items start at 0, so the item index equals the hour or minute itself, as
        // PickerViewsTest's labels show.
        View picker = popup();
        ((WheelView) picker.findViewById(R.id.wheelViewHour)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.wheelViewMins)).setCurrentItem(minute);
        picker.findViewById(R.id.btnConfirm).performClick();
    }

    /** Saves, waits for the editor to close with result 1 and hands that result to the list. */
    void save(TimerListActivity list, TimerEditActivity editor) {
        editor.findViewById(R.id.btnSave).performClick();
        AppDriver.idleUntil(editor::isFinishing, 30000);
        assertEquals(1, shadowOf(editor).getResultCode());
        // Result code 1 with no data intent, matching what the editor set.
        shadowOf(list).receiveResult(editorIntent, 1, null);
    }

    static String rowTime(TimerListActivity list, int row) {
        ListView view = list.findViewById(R.id.list);
        // Builds a fresh row view from the adapter instead of reading the one on screen.
        return ((TextView) view.getAdapter().getView(row, null, view).findViewById(R.id.tvTime)).getText().toString();
    }

    static void answer(boolean yes) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(
                yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    int[] record(int slot) {
        int[] record = new int[14];
        for (int i = 0; i < 14; i++) {
            // Masked to unsigned values, so they compare with 0xF0 or 255 rather than with
            // negative bytes.
            record[i] = slave.timers[slot * 14 + i] & 0xFF;
        }
        return record;
    }

    @Test
    public void listShowsTheTimersAndTheHubClock() throws Exception {
        // Slot 0 holds 07:30 with weekday bit 1 set, and slots 1 to 4 fill the rest, so all five
        // slots are in use.
        putTimer(0, 7, 30, 0x02, 0x51, 255, 0, 0, 128);
        for (int slot = 1; slot < 5; slot++) {
            putTimer(slot, 20 + slot, 5, 0xFE, 0, 0, 0, 0, 0);
        }
        // HubStub answers the clock request from this Calendar. The expected 13:45 below shows
        // that the screen drops the seconds.
        Calendar clock = Calendar.getInstance();
        clock.set(2024, Calendar.MAY, 17, 13, 45, 30);
        hub.clock = clock;

        // the list opens from the clock button on the device's control screen
        TabRGBWActivity tabs = Robolectric.buildActivity(TabRGBWActivity.class,
                intentFor(TabRGBWActivity.class, 0x1234)).setup().get();
        // The click only records the started intent; the list is then built from that intent, so
        // it gets the tab screen's extras.
        tabs.findViewById(R.id.btnClock).performClick();
        TimerListActivity list = openList(shadowOf(tabs).getNextStartedActivity(), 5);

        assertEquals("2024-05-17 13:45", ((TextView) list.findViewById(R.id.tvDeviceTime)).getText().toString());
        assertEquals("07:30", rowTime(list, 0));
        // the device has five slots, all in use
        assertEquals(View.INVISIBLE, list.findViewById(R.id.btnAddTimer).getVisibility());
    }

    @Test
    public void addedTimerReadsBackFromTheDevice() throws Exception {
        // Starts from a device with no timers, so the new timer must land in slot 0.
        TimerListActivity list = openList(0);
        list.findViewById(R.id.btnAddTimer).performClick();
        TimerEditActivity editor = openEditor(list);

        pickTime(editor, 6, 45);
        editor.findViewById(R.id.btnWeekInfo).performClick();
        ListView days = popup().findViewById(R.id.lstView);
        // Rows 0 and 4 become weekday bits 1 and 5: 0x02 | 0x20 = 0x22.
        days.performItemClick(null, 0, 0);
        days.performItemClick(null, 4, 4);
        popup().findViewById(R.id.btnConfirm).performClick();
        // After this toggle, the expected record ends in F0.
        editor.findViewById(R.id.switchPower).performClick();
        editor.findViewById(R.id.btnModeChange).performClick();
        View modes = popup();
        ((SeekBar) modes.findViewById(R.id.seekBarWarm)).setProgress(100);
        // Warm at 100 is saved as 255 in the fifth action byte, with the three bytes before it at
        // 0.
        modes.findViewById(R.id.btnConfirm).performClick();
        save(list, editor);

        // Monday and Friday are bits 1 and 5; a colour action is 51 with warm white last
        assertArrayEquals(new int[]{0xF0, 0, 0, 0, 6, 45, 0, 0x22, 0x51, 0, 0, 0, 255, 0xF0}, record(0));
        ListView view = list.findViewById(R.id.list);
        // The list reloads after the result, and a row count of 1 shows that it read the new timer
        // back from the hub.
        AppDriver.idleUntil(() -> view.getAdapter().getCount() == 1, 30000);
        assertEquals("06:45", rowTime(list, 0));
    }

    @Test
    public void editedTimerIsWrittenOverTheOldOne() throws Exception {
        putTimer(0, 7, 30, 0x02, 0x51, 255, 0, 0, 0);
        TimerListActivity list = openList(1);
        pickFromMenu(list, 0, 0);
        TimerEditActivity editor = openEditor(list);

        // Only the time changes, so the weekday byte 0x02 must survive the rewrite.
        pickTime(editor, 21, 5);
        save(list, editor);

        int[] record = record(0);
        assertEquals(21, record[4]);
        assertEquals(5, record[5]);
        assertEquals(0x02, record[7]);
        // Slot 1 is still unused, which shows that the edit replaced slot 0 instead of adding a
        // timer.
        assertEquals(0x0F, record(1)[0]);
        AppDriver.idleUntil(() -> rowTime(list, 0).equals("21:05"), 30000);
    }

    @Test
    public void deletedTimerLeavesTheDeviceAfterConfirming() throws Exception {
        putTimer(0, 7, 30, 0x02, 0, 0, 0, 0, 0);
        putTimer(1, 8, 0, 0x04, 0, 0, 0, 0, 0);
        TimerListActivity list = openList(2);

        pickFromMenu(list, 0, 1);
        // No leaves the device untouched, so slot 0 is still in use.
        answer(false);
        assertEquals(0xF0, record(0)[0]);
        pickFromMenu(list, 0, 1);
        answer(true);

        ListView view = list.findViewById(R.id.list);
        AppDriver.idleUntil(() -> view.getAdapter().getCount() == 1, 30000);
        // After Yes, the 08:00 timer moves to slot 0 and slot 1 becomes unused, so the remaining
        // timers are packed from the first slot.
        assertEquals(8, record(0)[4]);
        assertEquals(0x0F, record(1)[0]);
    }

    @Test
    public void failedSaveOffersARetry() throws Exception {
        // the editor is opened for a device the hub does not know yet, so the first save fails
        TimerEditActivity editor = Robolectric.buildActivity(TimerEditActivity.class,
                intentFor(TimerEditActivity.class, 0x4321).putParcelableArrayListExtra("TimerItems", new ArrayList())).setup().get();
        // HubStub has no slave at 0x4321, so it gives no reply to the timer write. The wait below
        // is for the dialog the app shows after that.
        editor.findViewById(R.id.btnSave).performClick();
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        // Added only once the dialog is up, so the retry is the first save that can reach a slave.
        HubStub.Slave late = hub.addSlave(0x4321, SlaveDevcieInfo.TYPE_RGBW, 5);

        answer(true);

        AppDriver.idleUntil(editor::isFinishing, 30000);
        assertEquals(1, shadowOf(editor).getResultCode());
        // Slot 0 is now in use on the slave added late, which proves the retry wrote the timers.
        assertEquals(0xF0, late.timers[0] & 0xFF);
    }
}
