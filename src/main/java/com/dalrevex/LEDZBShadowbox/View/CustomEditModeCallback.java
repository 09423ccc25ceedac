package com.dalrevex.LEDZBShadowbox.View;

/**
 * Told which of Color16View's sixteen slots was tapped, so its colour can be changed.
 */
public interface CustomEditModeCallback {
    /**
     * index is row * 8 + column, 0 to 15; only lifts inside a slot report.
     */
    void onSlotSelected(int index);
}
