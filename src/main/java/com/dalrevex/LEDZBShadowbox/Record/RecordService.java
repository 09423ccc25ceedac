/*
 * Bound service that sends colors derived from microphone loudness to devices. onCreate connects a
 * SoundMeter to LevelDispatcher and starts a random color picker every 2000 ms and a range reset
 * every 5000 ms. It also starts a ByteSenderChannel that sends the packets queued by sendPacket to
 * DeviceManager. LevelDispatcher, LocalBinder and RangeResetTask read and write the level bounds
 * and target-device fields directly. LevelDispatcher and RangeResetTask lock the service itself
 * around the bounds. onUnbind cancels both timers, stops the meter and sender, and nulls them.
 */
package com.dalrevex.LEDZBShadowbox.Record;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.PeriodicSender;

import java.util.Timer;

public class RecordService extends Service {

    RecordService service = this;

    LocalBinder binder;

    /**
     * Created by onCreate and nulled by onUnbind; sendPacket checks it for null.
     */
    PeriodicSender sender;
    SoundMeter soundMeter;
    Timer timer;
    ColorCycler colorCycler;

    ColorListener colorListener;

    /**
     * Running bounds start inverted (lowest high, highest low) so the first level narrows both;
     * RangeResetTask restores these every 5 s.
     */
    float lowestLevel = 1.20f;
    float highestLevel = -0.30f;

    byte[] slaveBytes = null;
    int deviceType = 0;
    /**
     * minVersion starts at 255, so until setTargetDevices runs, LevelDispatcher uses the switch
     * command.
     */
    int minVersion = 255;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns the same binder instance.
        if(binder == null){
            binder = new LocalBinder(this);
        }
        return binder;
    }

    @Override
    public void onCreate() {
        // create SoundMeter object
        soundMeter = new SoundMeter();
        soundMeter.levelListener = new LevelDispatcher(this);

        // create ColorCycler object
        colorCycler = new ColorCycler();
        if (colorCycler.timer != null) {
            colorCycler.timer.cancel();
            colorCycler.timer = null;
        }
        colorCycler.timer = new Timer();
        // With a delay of 0, a first color is picked at once, so currentColor is set before most
        // level updates arrive.
        colorCycler.timer.schedule(new ColorPickTask(colorCycler), 0, 2000);

        soundMeter.start();

        // create PeriodicSender object
        if (sender != null) {
            sender.stop();
            sender = null;
        }
        sender = new ByteSenderChannel(this);
        sender.start(150, 2);

        // create Timer object
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Every 5000 ms the bounds are inverted again, so a loud moment stops widening the range
        // for good.
        timer.schedule(new RangeResetTask(service), 0, 5000);
        super.onCreate();
    }

    /**
     * Static, so ByteSenderChannel can call it without its service reference.
     */
    public static void sendToDevice(byte[] payload) {
        DeviceManager deviceManager = DeviceManager.getInstance();
        deviceManager.send(payload);
    }

    final void sendPacket(byte[] payload) {
        // After onUnbind nulls the sender, payloads are dropped.
        if (sender == null) return;
        sender.enqueue(payload);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        return super.onStartCommand(intent, flags, startid);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Teardown order: timers first, then the meter, then the sender.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        colorListener = null;
        if (colorCycler != null) {
            if (colorCycler.timer != null) {
                colorCycler.timer.cancel();
                colorCycler.timer = null;
            }
            colorCycler = null;
        }
        if (soundMeter != null) {
            soundMeter.stop();
            soundMeter = null;
        }
        if (sender != null) {
            sender.stop();
            sender = null;
        }
        // Returning true asks for onRebind on a later bind; onCreate does not run again for that,
        // so the fields nulled here stay null.
        return true;
    }
}
