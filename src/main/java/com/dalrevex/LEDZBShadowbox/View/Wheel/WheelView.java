package com.dalrevex.LEDZBShadowbox.View.Wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Scrolling picker of the items of a WheelAdapter, built on the framework's NumberPicker. Items
 * are indexed from 0. Only the wheel of minutes turns round from its last item to its first.
 */
public class WheelView extends NumberPicker {
    private final ArrayList<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Off by default; prepareMinutes turns it on.
        setWrapSelectorWheel(false);
    }

    /**
     * Hands the user's turns to the scroll listeners and keeps the keyboard away from the text
     * field.
     */
    public final void initialize() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new ValueChangeRelay(this));
    }

    public final void prepareMinutes() {
        setWrapSelectorWheel(true);
    }

    public final void setAdapter(WheelAdapter adapter) {
        String[] texts = adapter.getTexts();
        // Cleared first so the old texts are never indexed by the new range while min and max
        // change.
        setDisplayedValues(null);
        setMinValue(0);
        // NumberPicker rejects a negative maximum, so the adapter needs at least one item.
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        // Styles only the text fields already among the picker's children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                adapter.configureView((TextView) child);
            }
        }
    }

    public final void addScrollListener(WheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    public final int getCurrentItem() {
        return getValue();
    }

    /**
     * Listeners are not told, as only the user's turns reach them.
     */
    public final void setCurrentItem(int index) {
        setValue(index);
    }

    public final void setCurrentItem(int index, boolean animated) {
        // animated is ignored; the wheel jumps.
        setValue(index);
    }

    final void notifyScrollListeners() {
        // Listeners run in the order added; one added twice runs twice.
        for (WheelScrollListener listener : scrollListeners) {
            listener.onValueChanged();
        }
    }
}
