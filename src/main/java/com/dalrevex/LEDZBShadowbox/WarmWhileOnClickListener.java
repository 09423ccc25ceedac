/*
 * On button handler for the warm-white page: it sets the dial hue to 180, then previews and sends
 * full brightness 1.0, updating the preview before the send.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class WarmWhileOnClickListener implements View.OnClickListener {
    final LEDWarmWhileFragment fragment;

    WarmWhileOnClickListener(LEDWarmWhileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.colorWheel.setHue(180);
        LEDWarmWhileFragment.previewBrightness(this.fragment, 1.0F);
        LEDWarmWhileFragment.sendBrightness(this.fragment, 1.0F);
    }
}
