/*
 * Handles the answer to a retry prompt on the start screen. Yes restarts the whole connection
 * process through startConnection, and no finishes the start activity.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class ConnectRetryListener implements DialogListener
{
  final StartActivity activity;

  ConnectRetryListener(StartActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      activity.startConnection();
      return;
    }
    activity.selfRef.finish();
  }
}
