/*
 * Receives each color LevelDispatcher emits, with the brightness value it applied.
 */
package com.dalrevex.LEDZBShadowbox.Record;

public interface ColorListener {

    void onColor(int colorValue, float intensity);
}
