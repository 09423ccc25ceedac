/*
 * Ends the whole process with System.exit(0) whichever button was pressed, because the confirmed
 * flag is ignored.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class ExitOnDismissListener implements DialogListener
{
  final StartActivity activity;

  ExitOnDismissListener(StartActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    System.exit(0);
  }
}
