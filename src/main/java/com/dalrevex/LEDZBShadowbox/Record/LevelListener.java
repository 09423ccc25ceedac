/*
 * Receives each sound level, on a scale where 60 dB spans one unit.
 */
package com.dalrevex.LEDZBShadowbox.Record;

public interface LevelListener {
    void onLevel(float level);
}
