/*
 * Click handler that calls LEDCustomModeListFragment.addCustomMode for the fragment it holds; the
 * clicked view is not used.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class CustomModeAddListener implements View.OnClickListener {

    final LEDCustomModeListFragment fragment;

    CustomModeAddListener(LEDCustomModeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LEDCustomModeListFragment.addCustomMode(this.fragment);
    }
}
