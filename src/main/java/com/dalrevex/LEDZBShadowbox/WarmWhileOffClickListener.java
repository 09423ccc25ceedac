/*
 * Off button handler for the warm-white page: it sets the dial hue to 0, then previews and sends
 * zero brightness.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class WarmWhileOffClickListener implements View.OnClickListener {
    final LEDWarmWhileFragment fragment;

    WarmWhileOffClickListener(LEDWarmWhileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.colorWheel.setHue(0);
        LEDWarmWhileFragment.previewBrightness(this.fragment, 0.0F);
        LEDWarmWhileFragment.sendBrightness(this.fragment, 0.0F);
    }
}
