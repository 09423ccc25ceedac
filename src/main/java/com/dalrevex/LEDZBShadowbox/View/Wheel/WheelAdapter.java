package com.dalrevex.LEDZBShadowbox.View.Wheel;

import android.content.Context;
import android.widget.TextView;

/**
 * Supplies the texts of a WheelView's items.
 */
public abstract class WheelAdapter {
    protected final Context context;
    /**
     * Null until prepareItems runs, then cached.
     */
    private String[] texts;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Styles the wheel's text field; subclasses add to it.
     */
    protected void configureView(TextView view) {
        view.setSingleLine();
    }

    /**
     * Reads every item's text; the wheel does it itself if this was not called.
     */
    public final void prepareItems() {
        // getTexts reloads only while texts is null, so call this again after the items change.
        texts = new String[getItemCount()];
        for (int i = 0; i < texts.length; i++) {
            // getItemText must not return null, as toString is called on it.
            texts[i] = getItemText(i).toString();
        }
    }

    final String[] getTexts() {
        if (texts == null) {
            prepareItems();
        }
        return texts;
    }
}
