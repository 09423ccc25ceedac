/*
 * Handler that converts the fixed-point arg1 from RmsListener back to a float and passes it on.
 */
package com.dalrevex.LEDZBShadowbox.Record;

import android.os.Handler;
import android.os.Message;

final class LevelHandler extends Handler {
    final SoundMeter meter;

    LevelHandler(SoundMeter soundMeter) {
        meter = soundMeter;
    }

    public final void handleMessage(Message msg) {
        // arg1 carries the level times 10000, so 7500 becomes 0.75.
        float value = msg.arg1 / 10000.f;
        if (meter.levelListener != null) {
            meter.levelListener.onLevel(value);
        }
    }
}
