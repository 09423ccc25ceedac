/*
 * Visualizer capture handler for the music page: each waveform is reduced to a level from 0 to
 * 255, and when it moves by 10 or more from the last level used, the circle view and the lights
 * are updated with a brightness curve chosen by the checked mode button.
 */
package com.dalrevex.LEDZBShadowbox;

import android.media.audiofx.Visualizer;

import smb.android.graphics.ColorUtils;

final class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {
    final LEDMusicFragment fragment;

    VisualizerCaptureListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        // The & 255 keeps only the low eight bits, so level is always 0–255.
        int level = LEDMusicFragment.waveLevel(waveform) & 255;
        // ignore small changes in level
        if(Math.abs(this.fragment.lastLevel - level) >= 10) {
            this.fragment.lastLevel = level;
            this.fragment.circleView.setFractionAndColor(1.0F * (float)this.fragment.lastLevel / 255.0F, this.fragment.currentColor);
            float brightness;
            // Rock gates the level: below 100 gives 0, 100–149 gives 30, and 150 or more passes
            // unchanged, so level 120 yields brightness 30/255, about 0.12.
            if(this.fragment.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnRock) {
                if(level >= 100) {
                    if(level < 150) {
                        level = 30;
                    }
                } else {
                    level = 0;
                }

                brightness = 1.0F * (float)level / 255.0F;
            } else if(this.fragment.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnJazz) {
                brightness = 1.0F * (float)level / 255.0F;
            } else if(this.fragment.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnClassical) {
                // Classical maps into 0.2–0.8, so level 255 gives 0.8 and level 0 gives 0.2.
                brightness = 1.0F * (float)level / 255.0F * 0.6F + 0.2F;
            } else {
                // Any other selection, including none, uses the same gate as rock.
                if(level >= 100) {
                    if(level < 150) {
                        level = 30;
                    }
                } else {
                    level = 0;
                }

                brightness = 1.0F * (float)level / 255.0F;
            }

            int color = ColorUtils.applyBrightness(this.fragment.currentColor, brightness);
            LEDMusicFragment.sendColor(this.fragment, color);
        }

    }
}
