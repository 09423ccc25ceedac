/*
 * Timer task that replaces the cycler's current color with a random palette entry; RecordService
 * runs it every 2000 ms, and LevelDispatcher reads that color.
 */
package com.dalrevex.LEDZBShadowbox.Record;

import java.util.Random;
import java.util.TimerTask;

/**
 * Picks a random palette entry.
 */
final class ColorPickTask extends TimerTask {
    final ColorCycler colorCycler;

    ColorPickTask(ColorCycler colorCycler) {
        this.colorCycler = colorCycler;
    }

    public final void run() {
        // nextInt(n) returns 0 to n-1, so the index always fits the palette.
        int index = new Random().nextInt(colorCycler.palette.length);
        colorCycler.currentColor = colorCycler.palette[index];
    }
}
