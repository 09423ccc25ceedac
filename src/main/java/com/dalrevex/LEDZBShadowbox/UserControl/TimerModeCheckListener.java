/*
 * Switches the popup's flipper to the page that matches the checked segment.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.widget.RadioGroup;

import com.dalrevex.LEDZBShadowbox.R;

final class TimerModeCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  final TimerModePopup owner;

  TimerModeCheckListener(TimerModePopup popup)
  {
    this.owner = popup;
  }

  public final void onCheckedChanged(RadioGroup radioGroup, int checkedId)
  {
    if (checkedId == R.id.rdbtnColor)
    {
      this.owner.showColorPage();
    }
    else if (checkedId == R.id.rdbtnBuiltIn)
    {
      // Child 1 is the built-in mode page, because TimerModePopup adds the color page first and
      // this page second.
      this.owner.modeFlipper.setDisplayedChild(1);
      this.owner.modeGroup.check(R.id.rdbtnBuiltIn);
    }
  }
}
