/*
 * Shows the speed seek bar's progress as text in ModeSelector's value label, both while the bar
 * moves and when the drag ends.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.widget.SeekBar;

final class SpeedBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final ModeSelector owner;

  SpeedBarListener(ModeSelector modeSelector)
  {
    this. owner = modeSelector;
  }

  @Override
	public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser)
  {
    // Reads the progress from the bar itself instead of from the i argument.
    this.owner.speedValueView.setText(String.valueOf(this.owner.speedBar.getProgress()));
  }

  @Override
	public final void onStartTrackingTouch(SeekBar arg0)
  {
  }

  @Override
	public final void onStopTrackingTouch(SeekBar arg0)
  {
    this.owner.speedValueView.setText(String.valueOf(this.owner.speedBar.getProgress()));
  }
}
