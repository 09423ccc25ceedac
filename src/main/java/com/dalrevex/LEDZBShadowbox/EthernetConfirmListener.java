/*
 * Resolves the disable-ethernet dialog: yes disables the port through the activity, and no
 * re-checks the box so it matches the unchanged setting.
 */
package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

final class EthernetConfirmListener
  implements DialogListener
{
  final EthernetClickListener listener;
  
  EthernetConfirmListener(EthernetClickListener ethernetClickListener)
  {
    listener = ethernetClickListener;
  }
  
  @Override
  public final void onDialogResult(boolean confirmed)
  {
    if (confirmed)
    {
      listener.activity.setEthernetEnabled(false);
      return;
    }
    listener.activity.ethernetCheckBox.setChecked(true);
  }
}
