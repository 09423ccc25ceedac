package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.UserControl.SelectColorPopup;

/**
 * Colour popup tied to one slot of the custom-mode editor, so a confirmed colour goes back to the
 * slot that opened it.
 */
final class CustomModeColorSelectCallback extends SelectColorPopup {
    final CustomEditModeActivity activity;
    final int index;

    CustomModeColorSelectCallback(CustomEditModeActivity activity, Context context, int index) {
        super(context);
        this.activity = activity;
        this.index = index;
    }

    /**
     * Writes into the slot index fixed at construction, not into a slot chosen later.
     */
    @Override
    public final void onColorConfirmed(Integer color) {
        activity.colorView.setColor(index, color);
    }

    /**
     * Live changes while dragging are ignored; only a confirmed colour reaches the slot.
     */
    @Override
    public final void onColorChanged(Integer color) {
    }
}
