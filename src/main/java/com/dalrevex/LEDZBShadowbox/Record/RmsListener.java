package com.dalrevex.LEDZBShadowbox.Record;

import android.os.Message;

/**
 * Computes a dB level per audio buffer and posts it to the meter's handler.
 */
final class RmsListener implements AudioDataListener {
    final SoundMeter meter;

    RmsListener(SoundMeter soundMeter) {
        meter = soundMeter;
    }

    public final void onAudioData(short[] audioData) {
        // compute the square sum of all sound samples
        double sum = 0.d;
        for (int i = 0; i < audioData.length; i++) {
            // Products are int; 32767² fits, and the sum accumulates in double.
            sum += audioData[i] * audioData[i];
        }

        // compute the rms from the square sum
        double rms = Math.sqrt(sum / audioData.length);

        // smooth the rms with the specified factor
        meter.smoothedRms = (rms * (1.d - meter.smoothing)) + (meter.smoothedRms * meter.smoothing);

        // convert the smoothed rms value into a db value
        double db = 20.d * Math.log10(meter.calibration * meter.smoothedRms);

        // map the sound level onto a scale where 60 db spans the range from 0 to 1
        double value = (meter.dbOffset + db) / 60.d;

        // send a message so we get called back on the UI thread
        Message msg = meter.handler.obtainMessage(0);
        // Level is passed as fixed point ×10000 through the int arg1; silence gives log10(0) = -∞,
        // which casts to Integer.MIN_VALUE.
        msg.arg1 = (int) (10000.f * (float) value);
        meter.handler.sendMessage(msg);
    }
}
