/*
 * Mirrors the speed seek bar's value into its label, both while the bar moves and when the touch
 * ends. Starting a touch does nothing.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.SeekBar;

final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
  final CustomEditModeActivity activity;

  SpeedSeekBarListener(CustomEditModeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Reads getProgress() instead of the progress argument; here both carry the same value.
    activity.speedValueView.setText(String.valueOf(seekBar.getProgress()));
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
    activity.speedValueView.setText(String.valueOf(seekBar.getProgress()));
  }
}
