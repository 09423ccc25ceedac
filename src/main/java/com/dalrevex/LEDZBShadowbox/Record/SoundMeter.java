package com.dalrevex.LEDZBShadowbox.Record;

import android.os.Handler;

/**
 * Converts microphone RMS into a 0..1-ish level delivered on the handler's thread.
 */
public final class SoundMeter {
    private AudioRecorder recorder;
    LevelListener levelListener;

    double smoothedRms;
    double dbOffset = 10.d;
    /**
     * 2500 / 10^4.5 ≈ 0.079; the constructor then scales by sensitivity.
     */
    double calibration = 2500.d / Math.pow(10.d, 4.5d);
    double smoothing = 0.d;

    SoundMeter self = this;
    private int sensitivity = 40;
    /**
     * Created on the constructing thread, so that thread's looper receives level callbacks.
     */
    Handler handler = new LevelHandler(this);

    public SoundMeter() {
        // base calibration factor
        calibration = 2500.d / Math.pow(10.d, 4.5d);

        // correct calibration factor to match component sensitivity
        calibration *= Math.pow(10.d, -sensitivity / 20.d);
    }

    /**
     * Start recording from the built-in microphone and start notifying the
     * associated level listener with new level values.
     */
    public final void start() {
        // Stops any previous recorder so only one capture thread runs.
        stop();

        recorder = new AudioRecorder(new RmsListener(this));
        recorder.start();
    }

    /**
     * Set the sensitivity of the audio pickup; higher values are more
     * sensitive.
     *
     * @param value The sensitivity level
     */
    public final void setSensitivity(int value) {
        // Higher value gives a smaller attenuation: value 50 yields sensitivity 40, factor 10^-2.
        sensitivity = (90 - value);
        calibration = 2500.d / Math.pow(10.d, 4.5d);
        calibration *= Math.pow(10.d, -sensitivity / 20.d);
    }

    /**
     * Stop recording from the microphone.
     */
    public final void stop() {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }
}
