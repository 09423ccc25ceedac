/*
 * Handles the unpair confirmation: yes reaches the activity through the click listener that
 * created this object and calls unpair, and no does nothing.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class UnpairConfirmListener
  implements DialogListener
{
  final UnpairClickListener listener;
  
  UnpairConfirmListener(UnpairClickListener unpairClickListener)
  {
    listener = unpairClickListener;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed) {
      listener.activity.unpair();
    }
  }
}
