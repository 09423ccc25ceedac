/*
 * Takes each color the value slider reports and spreads it across SelectColorPopup's stored color,
 * preview swatch, RGB readout and onColorChanged hook.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.graphics.Color;

import com.dalrevex.LEDZBShadowbox.View.ColorChangeListener;

final class ValueSliderListener
  implements ColorChangeListener
{
  final SelectColorPopup owner;

  ValueSliderListener(SelectColorPopup popup)
  {
    this.owner = popup;
  }

  public void onColorChanged(Integer value)
  {
    // Stored first, so a confirm that follows this call sees the newest color.
    this.owner.selectedColor =value;
    this.owner.colorPreview.setBackgroundColor(value);

    // For 0xFF336699 the parts are 51, 102 and 153.
    int red = Color.red(value);
    int green = Color.green(value);
    int blue = Color.blue(value);

    this.owner.rgbView.setRgb(red, green, blue);

    this.owner.onColorChanged(value);
  }
}
