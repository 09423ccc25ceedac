package com.dalrevex.LEDZBShadowbox.View.Wheel;

/**
 * Told when the user turns a WheelView to another item; read the item with getCurrentItem.
 */
public interface WheelScrollListener {
    /**
     * Not called for setCurrentItem, only for turns the picker reports.
     */
    void onValueChanged();
}
