/*
 * Dial handler for the warm-white page: it folds the angle into 0–180 and sends and previews the
 * fraction of 180 as the brightness.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.View.AngleChangeListener;

final class WarmWhileAngleListener implements AngleChangeListener {
    final LEDWarmWhileFragment fragment;

    WarmWhileAngleListener(LEDWarmWhileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAngleChanged(int angle) {
        int folded = angle;
        // angles past 180 mirror back down
        if(angle > 180) {
            folded = 180 - (angle - 180);
        }

        // 90 gives 0.5, 270 folds to 90 and also gives 0.5, and 360 folds to 0.
        float ratio = 1.0F * (float)folded / 180.0F;
        LEDWarmWhileFragment.sendBrightness(this.fragment, ratio);
        LEDWarmWhileFragment.previewBrightness(this.fragment, ratio);
    }
}
