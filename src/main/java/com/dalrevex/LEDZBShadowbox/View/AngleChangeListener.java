package com.dalrevex.LEDZBShadowbox.View;

/**
 * Receives the angle of HSVBrightnessWheel in degrees, 0 to 360.
 */
public interface AngleChangeListener {
    /**
     * Whole degrees only; no fraction of a degree reaches it.
     */
    void onAngleChanged(int angle);
}
