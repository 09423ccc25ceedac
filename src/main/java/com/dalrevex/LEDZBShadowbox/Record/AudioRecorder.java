package com.dalrevex.LEDZBShadowbox.Record;

import android.media.AudioRecord;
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
    int totalBytesRead = 0;

    public AudioRecorder(AudioDataListener listener) {
        this.listener = listener;
        // Buffer is sized in samples here although the minimum is returned in bytes, so reads ask
        // for that many shorts.
        bufferSize = AudioRecord.getMinBufferSize(44100, 2, 2);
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
            // State 3 is the recording state; stopping unblocks a pending read.
            if ((recorder != null) && (recorder.getRecordingState() == 3)) {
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
            recorder = new AudioRecord(1, 44100, 2, 2, bufferSize);
            recorder.startRecording();

            while (running) {
                // An error code or an empty read dispatches nothing, and a short read only the
                // samples it read.
                int bytesRead = recorder.read(audioData, 0, bufferSize);
                if (bytesRead <= 0) {
                    continue;
                }
                totalBytesRead += bytesRead;
                // dispatch the outgoing audio data
                listener.onAudioData(bytesRead < bufferSize ? Arrays.copyOf(audioData, bytesRead) : audioData);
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
