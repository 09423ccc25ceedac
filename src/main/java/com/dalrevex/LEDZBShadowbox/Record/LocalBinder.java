package com.dalrevex.LEDZBShadowbox.Record;

import android.os.Binder;

/**
 * Client handle that writes service fields directly.
 */
public final class LocalBinder extends Binder {
    final RecordService service;

    public LocalBinder(RecordService recordService) {
        this.service = recordService;
    }

    public final void setSensitivity(int value) {
        // Range is reset so the new calibration isn't squeezed into old bounds.
        service.maxLevel = 1.20f;
        service.minLevel = -0.30f;
        if (service.soundMeter != null) {
            service.soundMeter.setSensitivity(value);
        }
    }

    public final void setColorParams(int offset, int brightness, byte[] pattern) {
        // A null pattern keeps the previous colorData, while offset and brightness always update.
        if (pattern != null) {
            service.colorData = pattern;
        }
        service.paletteOffset = offset;
        service.brightness = brightness;
    }

    public final void setColorListener(ColorListener listener) {
        service.colorListener = listener;
    }
}
