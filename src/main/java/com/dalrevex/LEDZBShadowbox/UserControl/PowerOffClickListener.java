/*
 * Handles the button shown while the power is off by asking the listener for power on; nothing
 * happens if no listener is set.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class PowerOffClickListener implements View.OnClickListener {
   final LEDHeadView owner;

   PowerOffClickListener(LEDHeadView headView) {
      this.owner = headView;
   }

   public final void onClick(View arg0) {
      if(this.owner.headListener!=null)
         this.owner.headListener.onPowerChanged(true);
   }
}
