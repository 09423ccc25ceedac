/*
 * Adds effect fields to DeviceState: colorIndex and speed2 start at -1, scale at 1.0 and effect at
 * 0.
 */
package com.dalrevex.LEDZBShadowbox.COMM.Model;

import java.io.Serializable;

public class EffectState extends DeviceState implements Serializable {
    float scale = 1.0f;
    public final void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }
    int colorIndex = -1;
    int effect = 0;
    int speed2 = -1;
    }
