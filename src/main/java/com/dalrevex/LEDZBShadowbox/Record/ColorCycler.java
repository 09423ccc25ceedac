package com.dalrevex.LEDZBShadowbox.Record;

import android.graphics.Color;

import java.util.Timer;

/**
 * The palette the microphone colour comes from; ColorPickTask picks a new currentColor from it on
 * the timer.
 */
final class ColorCycler {
    Timer timer;
    int[] palette = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    /**
     * Starts at red until the first pick.
     */
    int currentColor = palette[0];
}
