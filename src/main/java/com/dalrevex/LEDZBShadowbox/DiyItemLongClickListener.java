/*
 * Long-press handler for the four colour-slot layouts of the DIY page: it opens the colour picker
 * for the image that pairs with the pressed layout.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;
import android.widget.ImageView;

final class DiyItemLongClickListener implements View.OnLongClickListener {
    final LEDRGB_DIYFragment fragment;

    DiyItemLongClickListener(LEDRGB_DIYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        if(view == this.fragment.csLayout1) {
            LEDRGB_DIYFragment.showColorPicker(this.fragment, this.fragment.csImage1);
        } else if(view == this.fragment.csLayout2) {
            LEDRGB_DIYFragment.showColorPicker(this.fragment, this.fragment.csImage2);
        } else if(view == this.fragment.csLayout3) {
            LEDRGB_DIYFragment.showColorPicker(this.fragment, this.fragment.csImage3);
        } else {
            // Views other than the four slots return false and leave the long press unconsumed;
            // the four slots return true.
            if(view != this.fragment.csLayout4) {
                return false;
            }

            LEDRGB_DIYFragment.showColorPicker(this.fragment, this.fragment.csImage4);
        }

        return true;
    }
}
