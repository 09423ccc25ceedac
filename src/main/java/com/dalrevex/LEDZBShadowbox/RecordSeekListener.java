/*
 * Sensitivity slider for the record page: each change is pushed to the recording binder when one
 * is connected, and the final value is saved in preferences on release, so dragging does not write
 * preferences on every step.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.SeekBar;

import com.dalrevex.LEDZBShadowbox.Common.AppPreferences;

final class RecordSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LEDRecordFragment fragment;

    RecordSeekListener(LEDRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(this.fragment.recordBinder != null) {
            this.fragment.recordBinder.setSensitivity(progress);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        AppPreferences.getInstance().setMacphoneCorrection(seekBar.getProgress());
    }
}
