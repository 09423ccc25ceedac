package com.dalrevex.LEDZBShadowbox.Record;

import java.util.TimerTask;

/**
 * Restores the initial inverted range so the level mapping re-adapts.
 */
final class RangeResetTask extends TimerTask {
    final RecordService service;

    RangeResetTask(RecordService recordService) {
        this.service = recordService;
    }

    public final void run() {
        // Runs on the timer thread; LevelDispatcher updates the pair on the main thread.
        synchronized (service) {
            service.lowestLevel = 1.20f;
            service.highestLevel = -0.30f;
        }
    }
}
