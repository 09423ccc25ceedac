/*
 * Drives an 18-second progress display: startProgress schedules a ProgressTask that posts
 * percentages and a finish signal through reportProgress and reportFinished, and ProgressHandler
 * relays them to the listener.
 */
package com.dalrevex.LEDZBShadowbox.wificonfig;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.Timer;

public final class ProgressTimer {
    ProgressListener listener;
    Timer timer;
    /**
     * Created with the object, so it binds to the looper of the constructing thread, which must
     * have one; listener calls run on that thread.
     */
    private Handler handler = new ProgressHandler(this);

    public final void startProgress() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        long startTime = System.currentTimeMillis();
        ProgressTask task = new ProgressTask(this, startTime);
        // Starts at once and fires every 200 ms; calling this again cancels the old timer first.
        this.timer.schedule(task, new Date(), 200L);
    }

    public final void reportProgress(int progress) {
        Message message = this.handler.obtainMessage(0);
        message.arg1 = progress;
        this.handler.sendMessage(message);
    }

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public final void reportFinished() {
        Message message = this.handler.obtainMessage(2);
        this.handler.sendMessage(message);
    }
}
