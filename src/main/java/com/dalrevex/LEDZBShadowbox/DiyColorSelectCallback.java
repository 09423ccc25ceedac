/*
 * Colour popup tied to one DIY swatch image: each live colour change is applied through the
 * fragment, and a confirmed colour is saved for the image given at construction.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;
import android.widget.ImageView;

import com.dalrevex.LEDZBShadowbox.UserControl.SelectColorPopup;

final class DiyColorSelectCallback extends SelectColorPopup {
    final LEDRGB_DIYFragment fragment;
    /**
     * Swatch image whose colour a confirm saves.
     */
    final ImageView view;

    DiyColorSelectCallback(LEDRGB_DIYFragment fragment, Context context, ImageView view) {
        super(context);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onColorConfirmed(Integer color) {
        LEDRGB_DIYFragment.saveCellColor(this.fragment, this.view, color);
    }

    @Override
    public final void onColorChanged(Integer color) {
        LEDRGB_DIYFragment.applyColor(this.fragment, color);
    }
}
