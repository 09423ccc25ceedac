package com.dalrevex.LEDZBShadowbox;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Common.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hubstub.HubStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test helper: drives the app's screens as a user would, against the hub stand-in.
 */
public final class AppDriver {

    /**
     * Robolectric's own TabHost shadows keep tabs out of the TabWidget; these run the real code.
     * src/test/resources/robolectric.properties names them for every test.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Starts the stand-in with slaves given as address, type pairs and points the app at it. */
    static HubStub startHub(int... addressTypePairs) throws Exception {
        HubStub hub = new HubStub();
        // Values are read in pairs; an odd count throws on the last address.
        for (int i = 0; i < addressTypePairs.length; i += 2) {
            hub.addSlave(addressTypePairs[i], addressTypePairs[i + 1], 3);
        }
        return startHub(hub);
    }

    /** Starts the stand-in with the slaves already added to it and points the app at it. */
    public static HubStub startHub(HubStub hub) throws Exception {
        hub.start();
        AppPreferences.getInstance().setHubAddress("127.0.0.1");
        AppPreferences.getInstance().setHubPort(hub.getUdpPort());
        return hub;
    }

    /** Starts the stand-in and joins DeviceManager to it and all its slaves, as LoadDevicesTask does. */
    static DeviceManager connect(HubStub hub) throws Exception {
        startHub(hub);
        ArrayList ids = new ArrayList();
        for (HubStub.Slave slave : hub.slaves) {
            // Two bytes, high byte first: address 0x1234 gives {0x12, 0x34}.
            ids.add(new byte[]{(byte) (slave.address >> 8), (byte) slave.address});
        }
        ScheduleEntry master = new ScheduleEntry();
        master.setTitle("127.0.0.1");
        master.setNote(hub.mac);
        return DeviceManager.create(ids, master, hub.mac, RuntimeEnvironment.getApplication());
    }

    public static void stop(HubStub hub) {
        // Works whether or not a manager was created.
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().disconnect();
        }
        hub.stop();
    }

    /** Runs the main looper until the condition holds; fails after the deadline. */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so even a deadline of 0 tests it once.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the start screen as the launcher does and answers the location request with Allow. */
    static StartActivity launch() {
        // The phone is on a Wi-Fi network whose router is 192.168.0.1.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100A8C0;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // Read before granting, as this is the request the result answers.
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        return start;
    }

    /** Builds the activity that the app started last, from the intent it started it with. */
    static <T extends Activity> T next(Class<T> type, long millis) {
        // peek leaves the intent queued; the get below takes it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, millis);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Another activity started means the flow went wrong, so fail rather than build the wrong
        // screen.
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app and waits on the device list until every slave's state is in. */
    static DeviceListActivity openDeviceList(int slaves) {
        launch();
        DeviceListActivity list = next(DeviceListActivity.class, 20000);
        // The list opening is not enough; wait until every slave reports STATUS_OK.
        idleUntil(() -> loaded(slaves), 20000);
        return list;
    }

    static boolean loaded(int slaves) {
        DeviceManager manager = DeviceManager.getInstance();
        // The count must match exactly; more or fewer keeps waiting.
        if (manager == null || manager.getDevices().size() != slaves) {
            return false;
        }
        for (Object device : manager.getDevices()) {
            if (((SlaveDevcieInfo) device).flags != DeviceManager.STATUS_OK) {
                return false;
            }
        }
        return true;
    }

    /** The dialog shown last that is not a progress spinner. */
    static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // ProgressDialog extends AlertDialog, so it is left out by name.
            if (d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        // With no dialog shown, press and input then throw NullPointerException.
        return null;
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the popup window shown last. */
    static View popup() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        String[] names = global.getViewRootNames();
        // The last name is the window added last.
        return global.getRootView(names[names.length - 1]);
    }

    /** Taps row {@code position} of the action sheet shown last. */
    static void pick(int position) {
        ListView list = (ListView) popup().findViewById(R.id.lstView);
        // getView builds a fresh row only for the click, not the row on screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text field of the input dialog shown last. */
    static EditText input() {
        // The first EditText found depth-first.
        return find(dialog().getWindow().getDecorView(), EditText.class);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested before its children, depth-first; the first match wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Ticks or unticks row {@code position} of the device picker shown last. */
    static void check(int position) {
        ListView list = (ListView) popup().findViewById(R.id.select_device_listView1);
        // The row is built anew, not taken from the list on screen.
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.assign_item_checkBox1).performClick();
    }

    static void confirmAssign() {
        popup().findViewById(R.id.select_device_btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View root) {
        // 480 by 800, the size of the screenshot bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The texts the user sees on a screen, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first column of the first row the query returns, or null. */
    static String db(String sql, String... args) {
        android.database.Cursor cursor = new com.dalrevex.LEDZBShadowbox.c.DatabaseHelper(RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery(sql, args);
        try {
            // Only the first column of the first row, as text; no row gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Lays the screen out and writes it to target/screens/name.png. */
    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        layout(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // An existing directory is fine; the result is not checked.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
