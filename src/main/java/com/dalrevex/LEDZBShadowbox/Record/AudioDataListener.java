/*
 * Receives each non-empty batch of 16-bit samples that AudioRecorder reads.
 */
package com.dalrevex.LEDZBShadowbox.Record;

public interface AudioDataListener {

    void onAudioData(short[] audioData);
}
