package com.dalrevex.LEDZBShadowbox;

import android.view.View;

/**
 * Steps back one effect, wrapping from the first to the last, then selects and sends it.
 */
final class PreviousModeClickListener implements View.OnClickListener {

    final LEDFunctionsFragment fragment;

    PreviousModeClickListener(LEDFunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int selectedIndex = fragment.wheelView.getCurrentItem();
        // wrap around to the last effect
        if (selectedIndex <= 0) {
            // Setting the index to size makes the decrement below land on size - 1, the last
            // effect.
            selectedIndex = fragment.effects.size();
        }
        selectedIndex--;

        LEDFunctionsFragment.selectMode(this.fragment, selectedIndex);
        // The speed is read as 0 to 100 and scaled to 0.0 to 1.0 for sending.
        float speed = (float)LEDFunctionsFragment.getSpeed(this.fragment) / 100;
        LEDFunctionsFragment.sendFunction(this.fragment, selectedIndex, speed);
    }
}
