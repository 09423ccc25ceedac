/*
 * Forwards a menu button tap to the head view's listener, which must be set beforehand because it
 * is not null-checked.
 */
package com.dalrevex.LEDZBShadowbox.UserControl;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
   final LEDHeadView owner;

   MenuClickListener(LEDHeadView headView) {
      this.owner = headView;
   }

   public final void onClick(View arg0) {
      this.owner.headListener.onMenuClick();
   }
}
