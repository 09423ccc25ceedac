package com.dalrevex.LEDZBShadowbox.UserControl;

final class ColorSliderListener implements com.dalrevex.LEDZBShadowbox.View.ColorChangeListener {
   final SelectColorPopup owner;

   ColorSliderListener(SelectColorPopup popup) {
      this.owner = popup;
   }

   /**
    * Passes the wheel color to the value slider, which then reports the final color through
    * ColorWheelListener.
    */
   public final void onColorChanged(Integer value) {
      int intValue = value.intValue();
      ((SelectColorPopup)this.owner).valueSlider.setColor(intValue, true);
   }
}
