package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

/**
 * Unpairs only if the user confirms.
 */
final class UnpairConfirmListener
  implements DialogListener
{
  final UnpairClickListener task;
  
  UnpairConfirmListener(UnpairClickListener paramUnpairClickListener)
  {
    task = paramUnpairClickListener;
  }
  
  @Override
  public final void onDialogResult(boolean paramBoolean)
  {
    if (paramBoolean) {
      task.activity.unpair();
    }
  }
}
