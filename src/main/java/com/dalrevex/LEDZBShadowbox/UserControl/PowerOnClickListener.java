/*
 * Handles the button shown while the power is on by asking the listener for power off; nothing
 * happens if no listener is set.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class PowerOnClickListener implements View.OnClickListener {
   final LEDHeadView owner;

   PowerOnClickListener(LEDHeadView headView) {
      this.owner = headView;
   }

   public final void onClick(View arg0) {
      if(this.owner.headListener!=null)
         this.owner.headListener.onPowerChanged(false);
   }
}
