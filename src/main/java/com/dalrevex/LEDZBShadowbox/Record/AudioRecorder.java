package com.dalrevex.LEDZBShadowbox.Record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.util.Log;

import java.util.Arrays;

/**
 * Reads microphone PCM on its own thread and hands every buffer to the listener.
 */
public final class AudioRecorder implements Runnable {
    private final AudioDataListener listener;
    private Visualizer visualizer;
    private AudioRecord recorder = null;
    private volatile boolean running;
    private Thread thread;
    private int bufferSize = 0;
    int totalSamplesRead = 0;

    public AudioRecorder(AudioDataListener listener) {
        this.listener = listener;
        // Buffer is sized in samples here although the minimum is returned in bytes, so reads ask
        // for that many shorts.
        bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    public final void start() {
        if (!running) {
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    public final void stop() {
        try {
            if (visualizer != null) {
                visualizer.release();
            }
            // Stopping unblocks a pending read.
            if ((recorder != null) && (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)) {
                recorder.stop();
            }
            // Join waits for run to release the recorder before returning.
            if (running) {
                running = false;
                thread.join();
            }
        } catch (InterruptedException ex) {
            Log.v("Auroled", "InterruptedException.", ex);
        }
    }

    public final void run() {
        short[] audioData = new short[bufferSize];
        try {
            // first start the Android audio recording machinery
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            recorder.startRecording();

            while (running) {
                // An error code or an empty read dispatches nothing, and a short read only the
                // samples it read.
                int samplesRead = recorder.read(audioData, 0, bufferSize);
                if (samplesRead <= 0) {
                    continue;
                }
                totalSamplesRead += samplesRead;
                // dispatch the outgoing audio data
                listener.onAudioData(samplesRead < bufferSize ? Arrays.copyOf(audioData, samplesRead) : audioData);
            }
            // Return value is unused.
            Visualizer.getMaxCaptureRate();
            // stop recording
            recorder.stop();
            // that's it, clean up resources
            recorder.release();
            recorder = null;
        } catch (Throwable e) {
            Log.v("Auroled", "Error reading audio", e);
            // A failed start or read still frees the microphone, and start may run again.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            running = false;
        }
    }
}
