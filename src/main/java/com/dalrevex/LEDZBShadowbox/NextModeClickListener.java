package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Steps forward one effect, wrapping from the last to the first, then selects and sends it.
 */
final class NextModeClickListener implements View.OnClickListener {

    final LEDFunctionsFragment fragment;

    NextModeClickListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int selectedIndex = fragment.wheelView.getCurrentItem();
        // wrap around to the first effect
        if (selectedIndex < fragment.effects.size() - 1) {
            selectedIndex++;
        } else {
            selectedIndex = 0;
        }

        LEDFunctionsFragment.selectMode(this.fragment, selectedIndex);
        // The speed is read as 0 to 100 and scaled to 0.0 to 1.0. For example, 40 becomes 0.4.
        float speed = (float)LEDFunctionsFragment.getSpeed(this.fragment) / 100;
        LEDFunctionsFragment.sendFunction(this.fragment, selectedIndex, speed);
    }
}
