/*
 * Forwards a clock button tap to the head view's listener; setHeadListener must have been called
 * first, because nothing here checks for null.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class ClockClickListener implements View.OnClickListener {
   final LEDHeadView owner;

   ClockClickListener(LEDHeadView headView) {
      this.owner = headView;
   }

   public final void onClick(View arg0) {
      this.owner.headListener.onClockClick();
   }
}
