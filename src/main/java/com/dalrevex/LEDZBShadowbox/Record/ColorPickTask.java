package com.dalrevex.LEDZBShadowbox.Record;

import java.util.Random;
import java.util.TimerTask;

/**
 * Picks a random palette entry; the last entry is never chosen, and a one-entry palette throws.
 */
final class ColorPickTask extends TimerTask {
    final ColorCycler colorCycler;

    ColorPickTask(ColorCycler colorCycler) {
        this.colorCycler = colorCycler;
    }

    public final void run() {
        int index = new Random().nextInt(colorCycler.palette.length - 1);
        colorCycler.currentColor = colorCycler.palette[index];
    }
}
