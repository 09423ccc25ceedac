/*
 * Tests adding, editing, deleting and sending custom modes through the custom-mode tab of the RGBW
 * control screen and through its editor. Each test starts with a fresh hub that has one slave at
 * address 0x2345, and that hub is connected before any screen is built. Tests that need an
 * existing mode write it straight to the database through the two DAOs, then check the outcome by
 * reloading it through ModeManager. The send tests wait for the slave to record the colour bytes
 * it received.
 */
package com.dalrevex.LEDZBShadowbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabWidget;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.View.Color16View;
import com.dalrevex.LEDZBShadowbox.d.CustomMode;
import com.dalrevex.LEDZBShadowbox.d.CustomModeDao;
import com.dalrevex.LEDZBShadowbox.d.ModeColorItemDao;
import com.dalrevex.LEDZBShadowbox.d.ModeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import hubstub.HubStub;

/**
 * Custom modes: add, edit, delete and send, from the custom-mode tab and its editor, against the
 * hub stand-in and the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomModesTest {

    /**
     * Made new in setUp for every test and stopped in tearDown.
     */
    HubStub hub;
    /**
     * The send tests read the colour bytes this slave has received.
     */
    HubStub.Slave slave;
    /**
     * Set only by openModeList, and openEditor reads from it, so openModeList must run first in
     * every test.
     */
    ActivityController<TabRGBWBothActivity> tabs;

    @Before
    public void setUp() throws Exception {
        hub = new HubStub();
        // The address and the third argument match the two address bytes and setKind(3) used in
        // openModeList, so the screen's device matches this slave.
        slave = hub.addSlave(0x2345, SlaveDevcieInfo.TYPE_RGBW_BOTH, 3);
        AppDriver.connect(hub);
    }

    @After
    public void tearDown() {
        // Stops the hub after every test, including one that failed.
        AppDriver.stop(hub);
    }

    /** Opens the control tabs of a version 3 device on its custom-mode tab. */
    ListView openModeList() {
        SlaveDevcieInfo device = new SlaveDevcieInfo();
        // High byte then low byte of the 0x2345 used in setUp.
        device.setAddress(new byte[]{0x23, 0x45});
        device.setSubType(SlaveDevcieInfo.TYPE_RGBW_BOTH);
        device.setKind(3);
        device.flags = SlaveDevcieInfo.STATUS_OK;
        ArrayList list = new ArrayList();
        list.add(device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabRGBWBothActivity.class);
        intent.putParcelableArrayListExtra("SlaveDevcieList", list);
        intent.putExtra("DeviceType", SlaveDevcieInfo.TYPE_RGBW_BOTH);
        // setup() takes the activity through create, start and resume, so its tabs exist before
        // one is clicked.
        tabs = Robolectric.buildActivity(TabRGBWBothActivity.class, intent).setup();
        TabWidget widget = tabs.get().findViewById(android.R.id.tabs);
        // Index 3 is the fourth tab. Idling the main looper lets the tab switch finish, so the
        // list view exists before it is looked up.
        widget.getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.get().findViewById(R.id.lstView);
    }

    static CustomMode storedMode(String name) {
        // The mode and its colour items are saved by separate DAOs, so both calls are needed for a
        // full mode to load back.
        CustomMode mode = ModeManager.createCustomMode(name);
        mode.setSpeed(50);
        new CustomModeDao(RuntimeEnvironment.getApplication()).save(mode);
        new ModeColorItemDao(RuntimeEnvironment.getApplication()).saveAll(mode.items);
        return mode;
    }

    static ArrayList storedModes() {
        return ModeManager.loadCustomModes(RuntimeEnvironment.getApplication());
    }

    CustomEditModeActivity openEditor() {
        // The editor is not launched on its own, so it is built from the intent the tab screen
        // last started. That intent is consumed, so each call needs a new start first.
        Intent next = shadowOf(tabs.get()).getNextStartedActivity();
        return Robolectric.buildActivity(CustomEditModeActivity.class, next).setup().get();
    }

    /**
     * Sends a DOWN and an UP at the same point and time, which reads as a tap.
     */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks a button on the list row the adapter makes for the mode at position. */
    static void clickOnRow(ListView list, int position, int buttonId) {
        // With a null convertView, getView builds a new row that carries the adapter's listeners,
        // so no on-screen row is needed.
        list.getAdapter().getView(position, null, list).findViewById(buttonId).performClick();
    }

    @Test
    public void addedModeIsStoredAndListed() throws Exception {
        ListView list = openModeList();
        // No mode is stored yet.
        assertEquals(0, list.getAdapter().getCount());

        tabs.get().findViewById(R.id.btnAdd).performClick();
        CustomEditModeActivity editor = openEditor();
        ((EditText) editor.findViewById(R.id.txtName)).setText("Party");
        Color16View colors = editor.findViewById(R.id.colorView1);
        // the fifth slot (first row) is empty; pick a colour for it on the picker's wheel
        touch(colors, colors.getWidth() * 4.5f / 8, colors.getHeight() / 4f);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = picker.findViewById(R.id.select_color_HSVColorWheel1);
        // A tap at the wheel's left edge, halfway down, picks a colour on its rim.
        touch(wheel, 0, wheel.getHeight() / 2f);
        picker.findViewById(R.id.select_color_btnConfirm).performClick();
        int picked = colors.getColors()[4];
        assertEquals(255, Color.alpha(picked));
        ((SeekBar) editor.findViewById(R.id.seekBarSpeed)).setProgress(40);
        editor.findViewById(R.id.rb_Strobe).performClick();
        editor.findViewById(R.id.btnSave).performClick();

        assertTrue(editor.isFinishing());
        CustomMode mode = (CustomMode) storedModes().get(0);
        assertEquals("Party", mode.getItemName());
        assertEquals(40, mode.getSpeed());
        assertEquals(ModeManager.strobeRunMode, mode.getRunModeType());
        assertEquals(16, mode.items.size());
        assertEquals(picked, mode.findItemByNo(5).getColorInt());
        // The list must reload from the database when the tab comes back, so the activity is taken
        // through restart before the count is read.
        tabs.pause().stop().restart().start().resume();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void editedModeIsSavedOverTheOldOne() throws Exception {
        storedMode("Calm");
        ListView list = openModeList();
        // A null view with position 0 is enough to open the editor on the first stored mode.
        list.performItemClick(null, 0, 0);
        CustomEditModeActivity editor = openEditor();
        ((EditText) editor.findViewById(R.id.txtName)).setText("Calmer");
        editor.findViewById(R.id.rb_Juimp).performClick();
        editor.findViewById(R.id.btnSave).performClick();

        ArrayList modes = storedModes();
        assertEquals(1, modes.size());
        CustomMode mode = (CustomMode) modes.get(0);
        assertEquals("Calmer", mode.getItemName());
        assertEquals(ModeManager.jumpRunMode, mode.getRunModeType());
        assertEquals(16, mode.items.size());
        // No colour was set in this test, so red in slot 1 must come from createCustomMode and
        // still be there after the edit.
        assertEquals(Color.RED, mode.findItemByNo(1).getColorInt());
    }

    @Test
    public void deletedModeLeavesTheDatabaseAndTheList() {
        storedMode("Old");
        ListView list = openModeList();
        assertEquals(1, list.getAdapter().getCount());

        clickOnRow(list, 0, R.id.btnDelete);

        // The list count drops without a reload, and the next line checks the row was also removed
        // from the database.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, storedModes().size());
    }

    @Test
    public void sentModePutsItsColoursOnTheDevice() throws Exception {
        storedMode("Flag");
        ListView list = openModeList();

        clickOnRow(list, 0, R.id.btnSend);
        // Waits up to 30000 ms for the slave to record the bytes.
        AppDriver.idleUntil(() -> slave.customColors != null, 30000);

        byte[] sent = slave.customColors;
        assertEquals(0x4E, sent[0]);
        assertEquals(25, sent[1]);
        // Java bytes are signed, so 0xFF must be cast to byte before the compare, while 0x4E and
        // 25 fit as they are.
        assertEquals((byte) 0xFF, sent[2]);
        assertEquals(0, sent[3]);
        assertEquals((byte) 0xFF, sent[7]);
        assertEquals((byte) 0xFF, sent[12]);
        // an empty slot goes as 01 02 03 00
        assertEquals(1, sent[18]);
    }

    @Test
    public void modeSentJustBeforeTheScreenTurnsStillArrives() throws Exception {
        storedMode("Flag");
        ListView list = openModeList();
        // The paused executor holds the send's AsyncTask work, so the activity can be rebuilt
        // before that work runs.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);

        clickOnRow(list, 0, R.id.btnSend);
        // the send ends on the fragment the turn took away
        tabs.recreate();
        // The background work runs only now, after the rebuild, and idling the looper then
        // delivers its result on the main thread.
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0x4E, slave.customColors[0]);
    }
}
