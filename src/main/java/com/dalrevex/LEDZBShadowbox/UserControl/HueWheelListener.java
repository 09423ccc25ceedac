package com.dalrevex.LEDZBShadowbox.UserControl;

/**
 * Called with the hue wheel's colour; the value slider does the rest.
 */
final class HueWheelListener implements com.dalrevex.LEDZBShadowbox.View.ColorChangeListener {
   final SelectColorPopup owner;

   HueWheelListener(SelectColorPopup popup) {
      this.owner = popup;
   }

   /**
    * Passes the wheel color to the value slider, which then reports the final color through
    * ValueSliderListener.
    */
   public final void onColorChanged(Integer value) {
      // Unboxing means value must not be null.
      int intValue = value.intValue();
      // true makes the slider report at once, with its own value kept.
      this.owner.valueSlider.setColor(intValue, true);
   }
}
