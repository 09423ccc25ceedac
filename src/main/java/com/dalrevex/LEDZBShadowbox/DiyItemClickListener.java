/*
 * Click handler that passes a tapped DIY cell to the fragment; the cast requires that it be
 * attached only to RelativeLayout views.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;
import android.widget.RelativeLayout;

final class DiyItemClickListener implements View.OnClickListener {
    final LEDRGB_DIYFragment fragment;

    DiyItemClickListener(LEDRGB_DIYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LEDRGB_DIYFragment.onItemClicked(this.fragment, (RelativeLayout)view);
    }
}
