/*
 * Runs on the timer thread and turns time since startTime into a percentage of 18000 ms, so 9000
 * ms reports 50; past that it cancels the owner's timer, ignoring any failure, and reports
 * completion.
 */
package com.dalrevex.LEDZBShadowbox.wificonfig;

import java.util.TimerTask;

final class ProgressTask extends TimerTask {
    final ProgressTimer owner;
    final long startTime;
    long elapsed;

    ProgressTask(ProgressTimer owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        this.elapsed = System.currentTimeMillis() - this.startTime;
        if (this.elapsed <= 18000L) {
            int progress = (int) (this.elapsed * 100.0F / 18000.0F);
            this.owner.reportProgress(progress);
        } else {
            try {
                this.owner.timer.cancel();
            } catch (Exception e) {

            }

            this.owner.reportFinished();
        }
    }
}
