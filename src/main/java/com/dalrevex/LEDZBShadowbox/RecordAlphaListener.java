/*
 * Sound-level listener for the record page: it turns each reported level and colour into a
 * fraction for the circle view, drawing it visibly when the fraction exceeds 0.36 and otherwise
 * updating it while hidden.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

import com.util.net.NetUtils;
import com.dalrevex.LEDZBShadowbox.Record.ColorListener;

final class RecordAlphaListener implements ColorListener {
    final LEDRecordFragment fragment;

    RecordAlphaListener(LEDRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColor(int color, float level) {
        // The fraction is compared with 0.36, the same value passed here as the low bound.
        float alpha = NetUtils.interpolateClamped(0.0F, 1.0F, 0.36F, 0.9F, level);
        if(alpha > 0.36F) {
            this.fragment.circleView.setVisibility(View.VISIBLE);
            this.fragment.circleView.setFractionAndColor(alpha, color);
        } else {
            this.fragment.circleView.setFractionAndColor(alpha, color);
            this.fragment.circleView.setVisibility(View.INVISIBLE);
        }

    }
}
