/*
 * Moves the mode wheel to the next mode, wrapping from the last back to the first, and updates the
 * name label.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;

final class NextModeListener
  implements View.OnClickListener
{
  final ModeSelector owner;

  NextModeListener(ModeSelector modeSelector)
  {
    this.owner = modeSelector;
  }

  public final void onClick(View arg0)
  {
    int cur = this.owner.modeWheel.getCurrentItem();
    // With 5 modes, index 3 becomes 4 and index 4 wraps to 0; modes must not be empty, or get(0)
    // fails.
    if (cur < this.owner.modes.size() - 1)
    {
      cur++;
    }
    else
    {
      cur = 0;
    }

    LabeledValue value = (LabeledValue)this.owner.modes.get(cur);
    String name = value.label;
    this.owner.modeNameView.setText(name);

    this.owner.modeWheel.setCurrentItem(cur, true);
  }
}
