package com.dalrevex.LEDZBShadowbox.wificonfig;

/**
 * Receives progress as a fraction from 0 to 1, then a finish call.
 */
public interface ProgressListener {
    void onProgress(double fraction);

    void onFinished();
}
