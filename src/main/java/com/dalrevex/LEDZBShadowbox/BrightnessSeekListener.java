package com.dalrevex.LEDZBShadowbox;

import android.widget.SeekBar;

/**
 * Sends the brightness level and updates the label while the user drags the bar; the end of the
 * drag also posts a delayed send.
 */
final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    final LEDBrightnessFragment fragment;

    BrightnessSeekListener(LEDBrightnessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code are ignored, so setting the progress does not loop back into an
        // update.
        if (fromUser) {
            // Progress 0 to 100 becomes a level of 0.0 to 1.0. For example, 75 becomes 0.75.
            LEDBrightnessFragment.applyBrightness(fragment, (float)progress / 100);
            fragment.brightnessText.setText("Brightness:" + progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();

        LEDBrightnessFragment.applyBrightness(fragment, (float)progress / 100);
        fragment.brightnessText.setText("Brightness:" + progress + "%");
        LEDBrightnessFragment.postDelayedTask(fragment);
    }
}
