package com.dalrevex.LEDZBShadowbox;

import android.app.Activity;

import hubstub.HubStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Running the app"): starts the hub stand-in with three slaves of two
 * types, launches the app as the launcher does and lets it find the hub, log in and open the
 * device list; prints each screen's texts and writes its screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * The class runs under native graphics, so the screenshots hold drawn pixels.
     */
    @Test
    public void run() throws Exception {
        HubStub hub = AppDriver.startHub(0x0101, 20, 0x0102, 20, 0x0201, 4);
        try {
            StartActivity start = AppDriver.launch();
            // Waits until loading has started, so the start screen's screenshot shows progress.
            AppDriver.idleUntil(() -> start.progressBar.getProgress() > 0, 10000);
            show(start, "start");
            DeviceListActivity list = AppDriver.next(DeviceListActivity.class, 20000);
            AppDriver.idleUntil(() -> AppDriver.loaded(3), 20000);
            show(list, "devicelist");
        } finally {
            // The hub is stopped even when a wait times out.
            AppDriver.stop(hub);
        }
    }

    static void show(Activity screen, String name) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.println("   screenshot: " + AppDriver.screenshot(screen, name));
        for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
