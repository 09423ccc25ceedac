/*
 * When the mode wheel's value changes, shows the label of the mode at the current wheel index and
 * sets the wheel to that same index again.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.View.Wheel.WheelScrollListener;

final class ModeWheelListener
  implements WheelScrollListener
{
  final ModeSelector owner;

  ModeWheelListener(ModeSelector modeSelector)
  {
    this.owner = modeSelector;
  }

  @Override
public final void onValueChanged()
  {
    int cur = this.owner.modeWheel.getCurrentItem();
    // Each entry of modes must be a LabeledValue, or this cast fails.
    LabeledValue value = (LabeledValue)this.owner.modes.get(cur);
    String name = value.label;
    this.owner.modeNameView.setText(name);

    this.owner.modeWheel.setCurrentItem(cur, true);
  }
}
