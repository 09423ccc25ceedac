package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.ConfirmListener;

/**
 * Unpairs only if the user confirms.
 */
final class UnpairConfirmListener
  implements ConfirmListener
{
  final UnpairClickListener task;
  
  UnpairConfirmListener(UnpairClickListener paramUnpairClickListener)
  {
    task = paramUnpairClickListener;
  }
  
  @Override
  public final void onResult(boolean paramBoolean)
  {
    if (paramBoolean) {
      task.activity.unpair();
    }
  }
}
