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
        service.maxLevel = 1.20f;
        service.minLevel = -0.30f;
    }
}
