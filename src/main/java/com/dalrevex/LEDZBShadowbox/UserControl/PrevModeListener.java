/*
 * Moves the mode wheel to the previous mode, wrapping from the first to the last, and updates the
 * name label.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;

final class PrevModeListener
  implements View.OnClickListener
{
  final ModeSelector owner;

  PrevModeListener(ModeSelector modeSelector)
  {
    this.owner = modeSelector;
  }

  public final void onClick(View arg0)
  {
    int cur = this.owner.modeWheel.getCurrentItem();
    if (cur > 0)
    {
      cur--;
    }
    else
    {
      // With 5 modes, index 0 wraps to 5 - 1 = 4; an empty list would give -1, and get would fail.
      cur = this.owner.modes.size();
      cur--;
    }

    LabeledValue value = (LabeledValue) this.owner.modes.get(cur);
    String name = value.label;
    this.owner.modeNameView.setText(name);

    this.owner.modeWheel.setCurrentItem(cur, true);
  }
}
