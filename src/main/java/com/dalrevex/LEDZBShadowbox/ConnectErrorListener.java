/*
 * Handles the answer to a connection-error dialog on the start screen. Confirming retries the
 * connection to the same master device, and declining closes the start activity.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.Model.ItemInfo;

import smb.android.controls.DialogListener;

final class ConnectErrorListener implements DialogListener
{
  final StartActivity activity;
  final ItemInfo masterInfo;

  ConnectErrorListener(StartActivity activity, ItemInfo masterInfo)
  {
    this.activity = activity;
    this.masterInfo = masterInfo;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      activity.connectToMaster(masterInfo);
      return;
    }
    activity.selfRef.finish();
  }
}
