/*
 * Builds a color snapshot from a DeviceState. fromState copies the shared fields and derives a
 * packed color and a second level. level2 starts equal to level, but setLevel2 changes only
 * level2, so the two can differ afterwards.
 */
package com.dalrevex.LEDZBShadowbox.COMM.Model;

import android.graphics.Color;

import java.io.Serializable;

public final class ColorState extends EffectState implements Serializable {
    int level2 = 0;

    public static ColorState fromState(DeviceState state) {
        ColorState colorState = new ColorState();
        colorState.enabled = state.enabled;
        colorState.brightness = state.brightness;
        colorState.mode = state.mode;
        colorState.red = state.red;
        colorState.green = state.green;
        colorState.blue = state.blue;
        colorState.level = state.level;
        colorState.speed = state.speed;
        colorState.direction = state.direction;
        colorState.delay = state.delay;
        // Color.rgb packs the channels with full alpha, so red 255, green 0, blue 0 gives
        // 0xFFFF0000. Each channel is expected in 0 to 255.
        colorState.colorIndex = Color.rgb(colorState.red, colorState.green, colorState.blue);
        colorState.level2 = colorState.level;
        colorState.effect = state.brightness;
        return colorState;
    }
    

    /**
     * Returns the inherited level, the one setLevel writes.
     */
    public final int getLevel() {
        return this.level;
    }

    public final void setLevel2(int level) {
        this.level2 = level;
    }
}
