package com.dalrevex.LEDZBShadowbox.View;

/**
 * Receives the colour a colour view reports when it is touched or set.
 */
public interface ColorChangeListener {
    /**
     * Implementations here unbox it, so it must not be null.
     */
    void onColorChanged(Integer color);
}
