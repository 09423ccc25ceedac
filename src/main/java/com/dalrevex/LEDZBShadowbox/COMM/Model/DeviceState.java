/*
 * Serializable record of one device's reported status: on/off, brightness, mode, color channels,
 * level, speed, direction, delay and effect index, read and written through final accessors. The
 * fields are package-private, so EffectState and ColorState in the same package copy them
 * directly, as ColorState.fromState does.
 */
package com.dalrevex.LEDZBShadowbox.COMM.Model;

import java.io.Serializable;

public class DeviceState implements Serializable {
    /**
     * Read when each instance is constructed, so reassigning it affects only states created later.
     */
    public static int DEFAULT_BRIGHTNESS = 81;
    public static int STATE_ONE = 1;
    public static int STATE_TWO = 2;
    public static int STATE_THREE = 3;
    public static int STATE_FOUR = 4;
    public static int STATE_FIVE = 5;
    /**
     * mode is the device type the status reply reports; this is the RGBW type, the one
     * TabRGBWActivity opens for.
     */
    public static int MODE_RGB = SlaveDevcieInfo.TYPE_RGBW;
    boolean enabled = false;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * Separate from ColorState's level2: setLevel and ColorState.getLevel touch only this field.
     */
    int level;
    int brightness = DEFAULT_BRIGHTNESS;
    public final int getEffectIndex() {
        return this.effectIndex;
    }
    public final int getMode() {
        return this.mode;
    }

    public final void setEffectIndex(int effectIndex) {
        this.effectIndex = effectIndex;
    }
    /**
     * Takes SlaveDevcieInfo.TYPE_UNKNOWN at construction time, which is 0 unless reassigned before
     * then.
     */
    int mode = SlaveDevcieInfo.TYPE_UNKNOWN;
    int red;
    public final int getBrightness() {
        return this.brightness;
    }
    int effectIndex;
    int blue;
    int direction;
    int delay;
    int speed;
    int green;

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getRed() {
        return this.red;
    }

    public final void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public final int getGreen() {
        return this.green;
    }

    public final void setRed(int red) {
        this.red = red;
    }

    public final int getBlue() {
        return this.blue;
    }

    public final void setGreen(int green) {
        this.green = green;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setBlue(int blue) {
        this.blue = blue;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setDirection(int direction) {
        this.direction = direction;
    }

    public final void setDelay(int delay) {
        this.delay = delay;
    }
}
