/*
 * Turns the page selected in TimerModePopup into the five bytes of onModeConfirmed, then closes
 * the popup. The color page yields a fixed first byte, the brightness-scaled RGB parts and a warm
 * byte. The built-in page yields the mode code and a speed byte. If neither segment is checked,
 * nothing is reported, but the popup still closes.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.graphics.Color;
import android.view.View;

import com.dalrevex.LEDZBShadowbox.Common.LevelConverter;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.R;

import smb.android.graphics.ColorUtils;

final class TimerModeConfirmListener
  implements View.OnClickListener
{
  final TimerModePopup owner;

  TimerModeConfirmListener(TimerModePopup popup)
  {
    this.owner = popup;
  }

  public final void onClick(View arg0)
  {
    if (this.owner.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnColor)
    {
      RgbwModeSelector colorSelector = this.owner.colorPage;
      // Both seek bars are read as percentages and divided by 100 below.
      float bright = colorSelector.lightSeekBar.getProgress();
      float warm = colorSelector.warmSeekBar.getProgress();
      int color = ColorUtils.applyBrightness(colorSelector.selectedColor, bright/100f);
      // A warm value of 50 gives 127.5, which narrows to 127; a value of 100 gives 255, which as a
      // byte is -1 with the bit pattern 0xFF.
      byte warmValue = (byte)(warm/100f *255);
      
      int red = Color.red(color);
      int green = Color.green(color);
      int blue = Color.blue(color);
      // The color components fill the actionOff, actionLevel and actionMode slots and the warm
      // value fills actionFlags.
      this.owner.onModeConfirmed((byte)0x51, (byte)red, (byte)green, (byte)blue, warmValue);
    }
    else if (this.owner.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnBuiltIn)
    {
      ModeSelector modeSelector = this.owner.builtInPage;
      
      LabeledValue value =(LabeledValue) modeSelector.modes.get(modeSelector.modeWheel.getCurrentItem());
      byte mode = (byte)value.code;
      // A speed of 40 reaches percentToByte as 0.4.
      byte speed = LevelConverter.percentToByte(modeSelector.speedBar.getProgress() / 100f);
      // The mode code goes in the actionOn slot and speed in actionOff; the other bytes are zero.
      this.owner.onModeConfirmed(mode, speed, (byte)0, (byte)0, (byte)0);
    }

    // This runs after either branch, and also when no segment is checked.
    if (this.owner.popup != null)
      this.owner.popup.dismiss();
  }
}
