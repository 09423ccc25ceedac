/*
 * Opens the tabbed control screens for two HubStub slaves, rgbw (0x1201, type 20) and both
 * (0x1202, type 4), and acts on their widgets as touches would. Each test then checks the frames
 * and fields the hub recorded. setUp connects DeviceManager to the hub through AppDriver.connect
 * and waits for its first notification. open() builds a screen from an intent carrying one slave's
 * info, title and type, waits for the state query it sends, and returns the activity; tab()
 * switches to a tab by tag. The controller field keeps the last screen opened so tearDown can end
 * it before the hub stops, and Tracks serves two fixed rows as the media store for the music
 * tests.
 */
package com.dalrevex.LEDZBShadowbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Common.AppPreferences;
import com.dalrevex.LEDZBShadowbox.Common.LevelConverter;
import com.dalrevex.LEDZBShadowbox.Record.RecordService;
import com.dalrevex.LEDZBShadowbox.Record.VisualizerView;

import hubstub.HubStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

/** The control screens, driven through their tabs as a user drives them, against the hub stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControlTabsTest {

    /** The media store with two tracks, as TrackLoader queries it. */
    public static class Tracks extends ContentProvider {
        /** The last cursor handed out. */
        static Cursor last;

        /**
         * Ignores the URI, projection, selection and order. It returns a fresh two-row cursor on
         * each call, with columns named as in the media store; both rows share one album.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"title", "artist", "album", "_size", "duration", "_data", "_display_name"});
            // Kept so a test can check later that the reader closed it.
            last = cursor;
            cursor.addRow(new Object[]{"One", "A", "X", 1000L, 60000L, "/music/one.mp3", "one.mp3"});
            cursor.addRow(new Object[]{"Two", "B", "X", 1000L, 60000L, "/music/two.mp3", "two.mp3"});
            return cursor;
        }

        /**
         * True reports the provider as ready; the write and type methods below do nothing.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    HubStub hub;
    HubStub.Slave rgbw;
    HubStub.Slave both;
    /**
     * Set by the DeviceManager observer and polled by idleUntil; volatile so the poll sees the
     * write whatever thread the observer runs on.
     */
    volatile boolean connected;
    /**
     * The last screen opened, or null if the test opened none; open() overwrites it.
     */
    ActivityController<? extends LEDControlTabFragmentActivityBase> controller;

    @Before
    public void setUp() throws Exception {
        hub = new HubStub();
        // The third argument is the value open() passes on as the device's kind.
        rgbw = hub.addSlave(0x1201, 20, 2);
        both = hub.addSlave(0x1202, 4, 4);
        // Any first notification counts as connected; the cast fixes the lambda's type as
        // java.util.Observer.
        AppDriver.connect(hub).addObserver((Observer) (o, arg) -> connected = true);
        AppDriver.idleUntil(() -> connected, 10000);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Ends the screen first, then disconnects and stops the hub.
            controller.pause().stop().destroy();
        }
        AppDriver.stop(hub);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down at time 0 and up 50 ms later at the same point, which makes a tap; the idle runs
     * whatever the view posted in response.
     */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The last command the slave got, its command byte and its payload. */
    static byte[] last(HubStub.Slave slave) {
        // An empty history gives 16 zero bytes, so cmd() and payload() read 0 instead of throwing.
        return slave.commands.isEmpty() ? new byte[16] : slave.commands.get(slave.commands.size() - 1);
    }

    /**
     * Byte 7 of a recorded frame is taken as the command byte, and payloads start at byte 9. Both
     * are read unsigned, so 0xC1 compares as 193.
     */
    static int cmd(byte[] frame) {
        return frame[7] & 255;
    }

    static int payload(byte[] frame, int i) {
        return frame[9 + i] & 255;
    }

    /** Opens the screen DeviceListActivity opens for the slave's type, and waits for its state. */
    <T extends LEDControlTabFragmentActivityBase> T open(Class<T> type, HubStub.Slave slave) throws Exception {
        SlaveDevcieInfo info = new SlaveDevcieInfo();
        // The address is split high byte first: 0x1202 gives {0x12, 0x02}.
        info.setAddress(new byte[]{(byte) (slave.address >> 8), (byte) slave.address});
        info.setSubType(slave.type);
        info.setKind(slave.version);
        ArrayList devices = new ArrayList();
        devices.add(info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putParcelableArrayListExtra("SlaveDevcieList", devices);
        intent.putExtra("Title", "Device");
        intent.putExtra("DeviceType", slave.type);
        // Counted before setup, so the wait below sees the state query the new screen sends.
        int before = slave.commands.size();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controller = c;
        // The state query reaches the hub; its reply comes back on the main looper.
        AppDriver.idleUntil(() -> slave.commands.size() > before, 10000);
        // The query reaching the hub does not mean its reply has been posted yet; the short sleep
        // lets it arrive before the looper runs it.
        Thread.sleep(100);
        idle();
        return c.get();
    }

    static int preview(View view) {
        // Throws ClassCastException if the preview's background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static Fragment tab(LEDControlTabFragmentActivityBase activity, String tag) {
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void opensEachTypeWithItsTabsAndState() throws Exception {
        rgbw.red = 10;
        rgbw.green = 20;
        rgbw.blue = 30;
        TabRGBWActivity a = open(TabRGBWActivity.class, rgbw);
        // Four tabs on the type-20 screen, against seven on the type-4 screen below.
        assertEquals(4, ((TabHost) a.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        LEDRGBFragment colours = (LEDRGBFragment) tab(a, "TAB_RGB_COLORS");
        // The colours tab shows 10, 20, 30 once the state reply has been applied.
        AppDriver.idleUntil(() -> colours.currentColor == Color.rgb(10, 20, 30), 10000);
        assertEquals(Color.rgb(10, 20, 30), ((ColorDrawable) colours.colorPreview.getBackground()).getColor());
        // btnPowerOn is the button shown while the device is on, and clicking it switches the
        // device off; btnPowerOff works the other way round.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnPowerOn).getVisibility());
        // Ends the first screen before opening the second, since controller only holds the latest.
        controller.pause().stop().destroy();

        both.on = false;
        // Level 128 of 255 shows on the white tab as 50.2%, read as 50.
        both.level = 128;
        TabRGBWBothActivity b = open(TabRGBWBothActivity.class, both);
        assertEquals(7, ((TabHost) b.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        AppDriver.idleUntil(() -> b.device.getLevel() == 128, 10000);
        assertEquals(View.VISIBLE, b.findViewById(R.id.btnPowerOff).getVisibility());
        LEDBrightnessFragment white = (LEDBrightnessFragment) tab(b, "TAB_RGB_WHILE");
        assertEquals(50, white.brightnessBar.getProgress());
    }

    @Test
    public void headerPowerSwitchesTheDevice() throws Exception {
        TabRGBWActivity a = open(TabRGBWActivity.class, rgbw);
        a.findViewById(R.id.btnPowerOn).performClick();
        AppDriver.idleUntil(() -> !rgbw.on, 10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnPowerOff).getVisibility());
        a.findViewById(R.id.btnPowerOff).performClick();
        AppDriver.idleUntil(() -> rgbw.on, 10000);
    }

    @Test
    public void colourPickAndLightSlider() throws Exception {
        LEDRGBFragment f = (LEDRGBFragment) tab(open(TabRGBWActivity.class, rgbw), "TAB_RGB_COLORS");
        // Right of the centre is about hue 180, cyan; the device gets the colour the preview shows.
        touch(f.colorWheel, f.colorWheel.getWidth() - 1, f.colorWheel.getHeight() / 2f);
        // The preview after the touch is the colour the device must get; cyan has no red.
        int cyan = preview(f.colorPreview);
        assertEquals(0, Color.red(cyan));
        AppDriver.idleUntil(() -> Color.rgb(rgbw.red, rgbw.green, rgbw.blue) == cyan, 10000);
        // Tapped mid-bar; the bar's progress over 100 is the brightness factor.
        touch(f.lightSeekBar, f.lightSeekBar.getWidth() / 2f, f.lightSeekBar.getHeight() / 2f);
        float light = f.lightSeekBar.getProgress() / 100f;
        assertTrue(light < 1);
        // Uses the same truncation as ColorUtils.applyBrightness: at 50% a channel of 255 becomes
        // 127.
        AppDriver.idleUntil(() -> rgbw.blue == (int) (Color.blue(cyan) * light)
                && rgbw.green == (int) (Color.green(cyan) * light), 10000);
        assertEquals(String.valueOf(f.lightSeekBar.getProgress()), f.lightValueView.getText().toString());
    }

    @Test
    public void colourAndWhiteTogether() throws Exception {
        LEDRGBWBothFragment f = (LEDRGBWBothFragment) tab(open(TabRGBWBothActivity.class, both), "TAB_RGB_COLORS");
        touch(f.colorWheel, f.colorWheel.getWidth() - 1, f.colorWheel.getHeight() / 2f);
        int cyan = preview(f.colorPreview);
        // Waits for a 0xC1 frame whose fifth payload byte is 0x5A. Its first three payload bytes
        // must carry the preview colour, and the fourth, the white part, is still 0.
        AppDriver.idleUntil(() -> cmd(last(both)) == 0xC1 && payload(last(both), 4) == 0x5A, 10000);
        assertEquals(Arrays.asList(Color.red(cyan), Color.green(cyan), Color.blue(cyan), 0), Arrays.asList(
                payload(last(both), 0), payload(last(both), 1), payload(last(both), 2), payload(last(both), 3)));
        touch(f.warmSeekBar, f.warmSeekBar.getWidth() / 2f, f.warmSeekBar.getHeight() / 2f);
        // The white part is progress / 100 * 255 truncated, so 50 gives 127; blue must keep the
        // colour's value while white changes.
        int white = (int) (f.warmSeekBar.getProgress() / 100f * 255);
        assertTrue(white > 0);
        AppDriver.idleUntil(() -> payload(last(both), 3) == white && payload(last(both), 2) == Color.blue(cyan), 10000);
    }

    @Test
    public void warmWhiteOffAndOn() throws Exception {
        // Starts at a level that is neither end, so both buttons must move it.
        rgbw.level = 100;
        LEDWarmWhileFragment f = (LEDWarmWhileFragment) tab(open(TabRGBWActivity.class, rgbw), "TAB_RGB_WARM");
        f.warmButton.performClick();
        // The warm button drives the level to 255 and the label to 100%; the black button drives
        // them to 0 and 0%.
        AppDriver.idleUntil(() -> rgbw.level == 255, 10000);
        assertEquals("100%", f.lightValueText.getText().toString());
        f.blackButton.performClick();
        AppDriver.idleUntil(() -> rgbw.level == 0, 10000);
        assertEquals("0%", f.lightValueText.getText().toString());
    }

    @Test
    public void effectNextPreviousSpeedAndApply() throws Exception {
        LEDFunctionsFragment f = (LEDFunctionsFragment) tab(open(TabRGBWActivity.class, rgbw), "TAB_RGB_FUNCTIONS");
        // Next must select mode 49, shown as Mode_02; previous from there gives 60.
        f.nextButton.performClick();
        AppDriver.idleUntil(() -> rgbw.mode == 49, 10000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.java_Mode_02), f.modelNameText.getText().toString());
        f.prevButton.performClick();
        AppDriver.idleUntil(() -> rgbw.mode == 60, 10000);
        touch(f.speedBar, f.speedBar.getWidth() / 4f, f.speedBar.getHeight() / 2f);
        // A quarter of the way across; the expected speed byte comes from the same LevelConverter
        // conversion of the progress.
        int speed = LevelConverter.percentToByte(f.speedBar.getProgress() / 100f) & 255;
        AppDriver.idleUntil(() -> rgbw.speed == speed, 10000);
        f.nextButton.performClick();
        AppDriver.idleUntil(() -> rgbw.mode == 49, 10000);
        int before = rgbw.commands.size();
        f.sendButton.performClick();
        // The apply button sends three frames in a row: 0xC1 with first payload byte 10, then 0xC4
        // twice, and the mode stays 49.
        AppDriver.idleUntil(() -> rgbw.commands.size() >= before + 3, 10000);
        List<byte[]> flash = rgbw.commands.subList(before, before + 3);
        assertEquals(Arrays.asList(0xC1, 0xC4, 0xC4), Arrays.asList(cmd(flash.get(0)), cmd(flash.get(1)), cmd(flash.get(2))));
        assertEquals(10, payload(flash.get(0), 0));
        assertEquals(49, rgbw.mode);
    }

    @Test
    public void diyPaletteAndCustomSlot() throws Exception {
        // Slot 1 starts at 0, so the confirm below must change it to the picked colour.
        AppPreferences.getInstance().setDiyColor(1, 0);
        LEDRGB_DIYFragment f = (LEDRGB_DIYFragment) tab(open(TabRGBWBothActivity.class, both), "TAB_RGB_DIY");
        // Waits for the fragment's connection before any tap.
        AppDriver.idleUntil(() -> f.connection != null, 10000);
        // fishLayout1_2 must send pure green, and fishLayout1_1 later sends pure red.
        f.fishLayout1_2.performClick();
        AppDriver.idleUntil(() -> both.red == 0 && both.green == 255 && both.blue == 0, 10000);

        // A long press on the custom slot opens the colour picker popup, and touches on its wheel
        // reach the device before confirm.
        f.csLayout1.performLongClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View wheel = popup.getContentView().findViewById(R.id.select_color_HSVColorWheel1);
        touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        int picked = preview(popup.getContentView().findViewById(R.id.seletor_color_selectColorView));
        assertEquals(0, Color.red(picked));
        AppDriver.idleUntil(() -> Color.rgb(both.red, both.green, both.blue) == picked, 10000);
        popup.getContentView().findViewById(R.id.select_color_btnConfirm).performClick();
        // Confirm stores the picked colour in slot 1 of AppPreferences.
        assertEquals(picked, AppPreferences.getInstance().getDiyColor(1));

        f.fishLayout1_1.performClick();
        AppDriver.idleUntil(() -> both.red == 255 && both.green == 0, 10000);
        // After switching to red, a plain tap on the slot resends the stored colour.
        f.csLayout1.performClick();
        AppDriver.idleUntil(() -> Color.rgb(both.red, both.green, both.blue) == picked, 10000);
    }

    @Test
    public void whiteSliderSendsTheLevel() throws Exception {
        LEDBrightnessFragment f = (LEDBrightnessFragment) tab(open(TabRGBWBothActivity.class, both), "TAB_RGB_WHILE");
        // The test expects a touch a quarter of the way down the bar to read 75. The level sent is
        // 191, which is 75% of 255 with the fraction dropped.
        touch(f.brightnessBar, f.brightnessBar.getWidth() / 2f, f.brightnessBar.getHeight() / 4f);
        assertEquals(75, f.brightnessBar.getProgress());
        AppDriver.idleUntil(() -> both.level == 191, 10000);
        assertEquals("Brightness:75%", f.brightnessText.getText().toString());
    }

    @Test
    public void whiteSliderSendsTheLevelItIsDraggedTo() throws Exception {
        LEDBrightnessFragment f = (LEDBrightnessFragment) tab(open(TabRGBWBothActivity.class, both), "TAB_RGB_WHILE");
        // The finger is still down: the first command already carries 75%.
        f.brightnessBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                f.brightnessBar.getWidth() / 2f, f.brightnessBar.getHeight() / 4f, 0));
        // Only ACTION_DOWN has been sent, so 191 must go out before any ACTION_UP.
        AppDriver.idleUntil(() -> both.level == 191, 10000);
    }

    @Test
    public void turningTheScreenWhileTheDiyTabLoadsLeavesItUsable() throws Exception {
        TabRGBWBothActivity a = open(TabRGBWBothActivity.class, both);
        // Holds every AsyncTask started from here on until runAll, so the load can be made to
        // finish after the screen has been recreated.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // The swatches' load ends on the fragment the turn took away; the turned screen loads its
        // state and its swatches at once.
        tab(a, "TAB_RGB_DIY");
        controller.recreate();
        tasks.runAll();
        idle();
        // No progress spinner may still show for the recreated activity; the dialog's base context
        // tells which screen owns it.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == controller.get()));
    }

    @Test
    public void musicPlaysNextAndPauses() throws Exception {
        // Registers Tracks for the media authority. Each path gets a 60 s duration and no
        // preparation delay, so the shadow player can open it.
        Robolectric.setupContentProvider(Tracks.class, "media");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/one.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/two.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Granted up front, so the music tab does not have to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LEDMusicFragment.PERMISSIONS);
        LEDMusicFragment f = (LEDMusicFragment) tab(open(TabRGBWBothActivity.class, both), "TAB_RGB_MUSIC");

        f.getView().findViewById(R.id.btnMusicList).performClick();
        ListPickerDialog dialog = (ListPickerDialog) ShadowDialog.getLatestDialog();
        // The list loads off the main thread, and the adapter appears once it has.
        AppDriver.idleUntil(() -> dialog.adapter != null, 10000);
        ListView list = dialog.listView;
        for (int i = 0; i < 2; i++) {
            // Ticks both rows; OK then starts the first picked track.
            list.getAdapter().getView(i, null, list).findViewById(R.id.checkBox1).performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DataSource.toDataSource("/music/one.mp3"), shadowOf(f.mediaPlayer).getDataSource());
        assertTrue(f.mediaPlayer.isPlaying());

        // A loud capture: its level drives a palette colour to the devices.
        f.visualizer.setEnabled(false);
        f.visualizer.setCaptureSize(128);
        f.visualizer.setEnabled(true);
        shadowOf(f.visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                // Visualizer waveform bytes are unsigned 8-bit values centred on 128, so all zeros
                // is a capture at full swing.
                Arrays.fill(waveform, (byte) 0);
                return 0;
            }
        });
        int before = both.commands.size();
        shadowOf(f.visualizer).triggerDataCapture();
        // Waits for a 0xC8 frame after the capture; its first three payload bytes must be one of
        // the fragment's palette colours.
        AppDriver.idleUntil(() -> both.commands.size() > before && cmd(last(both)) == 0xC8, 10000);
        int sent = Color.rgb(payload(last(both), 0), payload(last(both), 1), payload(last(both), 2));
        assertTrue(Arrays.stream(f.colorPalette).anyMatch(c -> c == sent));

        // Next moves to the second track, and pause stops playback and shows the play button
        // again.
        f.getView().findViewById(R.id.btnMusicNext).performClick();
        assertEquals(DataSource.toDataSource("/music/two.mp3"), shadowOf(f.mediaPlayer).getDataSource());
        f.getView().findViewById(R.id.btnMusicPause).performClick();
        assertFalse(f.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.btnMusicPlay).getVisibility());
    }

    @Test
    public void microphoneLevelBecomesAColour() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class);
        // The service's own binder is handed to the application shadow, so a bind from the screen
        // gets it back.
        IBinder binder = service.get().onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RecordService.class), binder);
        // The counter lives in an array so the anonymous source can change it; each read sleeps 20
        // ms, pacing the capture.
        int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                // Loud and quiet in turn, so the level keeps moving.
                Arrays.fill(audio, (short) (reads[0]++ % 2 == 0 ? 20000 : 500));
                return size;
            }
        });
        try {
            TabRGBWBothActivity activity = open(TabRGBWBothActivity.class, both);
            tab(activity, "TAB_RGB_RECORD");
            // Back on this tab offers the sheet and leaves the screen open under it.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(activity.isFinishing());
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            int before = both.commands.size();
            // The service is created only after the screen is up, and a new 0xC8 frame must reach
            // both.
            service.create();
            AppDriver.idleUntil(() -> both.commands.size() > before && cmd(last(both)) == 0xC8, 10000);
        } finally {
            // Unbinds and clears the static audio source, so later tests get neither.
            service.unbind();
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void musicListOkBeforeItLoadsThenItsCursorCloses() throws Exception {
        Robolectric.setupContentProvider(Tracks.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LEDMusicFragment.PERMISSIONS);
        LEDMusicFragment f = (LEDMusicFragment) tab(open(TabRGBWBothActivity.class, both), "TAB_RGB_MUSIC");
        // Set after the screen is open, so only the track load started by the list button is held.
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);

        // OK while the list still loads chooses nothing.
        f.getView().findViewById(R.id.btnMusicList).performClick();
        ListPickerDialog dialog = (ListPickerDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // No track is chosen and nothing plays after OK on a list that has not loaded.
        assertTrue(f.tracks.isEmpty());
        assertFalse(f.mediaPlayer.isPlaying());

        // Letting the load finish now must still fill the dialog with both rows and close the
        // provider's cursor.
        loader.runAll();
        idle();
        assertEquals(2, dialog.adapter.getCount());
        assertTrue(Tracks.last.isClosed());
    }

    @Test
    public void visualizerViewDrawsTheWaveformItIsGiven() {
        VisualizerView view = new VisualizerView(RuntimeEnvironment.getApplication(), null);
        // Laid out 480 by 200 without a parent, so the bars get this width and height.
        view.layout(0, 0, 480, 200);
        byte[] waveform = new byte[128];
        Arrays.fill(waveform, (byte) 100);
        view.setWaveform(waveform);
        // Holds the points array the canvas subclass receives; the last drawLines call wins.
        float[][] lines = {null};
        view.draw(new Canvas() {
            @Override
            public void drawLines(float[] points, Paint paint) {
                lines[0] = points;
            }
        });
        // The first of 48 bars, 10 px apart, rises 100 px from the bottom edge.
        assertEquals(Arrays.asList(5f, 200f, 5f, 100f),
                Arrays.asList(lines[0][0], lines[0][1], lines[0][2], lines[0][3]));
    }
}
