/*
 * Tests a Wi-Fi information screen, an empty tab host screen and the crash handler. The Wi-Fi test
 * reads the status with no connection info set, then installs a connection through Robolectric's
 * Wi-Fi shadows and checks the screen again after bringing it back. The crash test throws from a
 * new thread with CrashHandler installed, then reads the single log file it finds under external
 * storage.
 */
package com.dalrevex.LEDZBShadowbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.Common.CrashHandler;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

/** Job 17: the two developer screens and the crash log. */
@RunWith(RobolectricTestRunner.class)
public class DevScreensTest {

    @Test
    public void wifiInfoScreenShowsTheConnectionAndTheEmptyTabHostOpens() throws Exception {
        // Wi-Fi on but not connected: nothing to judge by
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TextView status = controller.get().findViewById(R.id.tvConnectionInfo);
        // No connection info has been set yet at this point.
        assertEquals("Status:Can not detect if the user is connected to a control box", status.getText().toString());
        // connected to a home router: read again when the screen comes back
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        // The BSSID is set in lower case and the assertion below expects upper case, so the screen
        // changes the case before showing it.
        shadowOf(info).setBSSID("aa:bb:cc:00:11:22");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.0.23"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The controller stops at start and is not resumed, so the texts below must be refreshed
        // by restart or start.
        controller.pause().stop().restart().start();
        assertEquals("Status:the user is connected to a Wi-Fi connection that is not the Illuminate controller box.", status.getText().toString());
        assertEquals("BSSID:AA:BB:CC:00:11:22", ((TextView) controller.get().findViewById(R.id.tvbSSID)).getText().toString());
        assertEquals("IP:192.168.0.23", ((TextView) controller.get().findViewById(R.id.tvIP)).getText().toString());
        // the empty tab host is built without dividing its width by zero tabs
        TestTabActivity tabs = Robolectric.buildActivity(TestTabActivity.class).create().get();
        assertEquals(0, ((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).getTabWidget().getChildCount());
    }

    @Test
    public void anUncaughtExceptionIsWrittenToTheCrashLog() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A no-op default is set before init, so the previous handler that CrashHandler finds does
        // nothing to the test run. The finally block puts back the saved one for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("lamp on fire");
            });
            crashing.start();
            // The uncaught handler runs on the crashing thread before it ends, so join makes sure
            // the log is written before it is read.
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        File[] logs = new File(Environment.getExternalStorageDirectory(), "MagicUFO").listFiles();
        // Exactly one file means the directory held no log before this test.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()));
        assertTrue(log.contains("EXEPTION=lamp on fire"));
        assertTrue(log.contains("versionName=1.0"));
    }
}
