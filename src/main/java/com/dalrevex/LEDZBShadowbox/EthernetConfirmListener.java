package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.DialogListener;

/**
 * Applies the disable on confirm; on cancel it checks the box again.
 */
final class EthernetConfirmListener
  implements DialogListener
{
  final EthernetClickListener task;
  
  EthernetConfirmListener(EthernetClickListener paramEthernetClickListener)
  {
    task = paramEthernetClickListener;
  }
  
  @Override
  public final void onDialogResult(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      task.activity.setEthernetEnabled(false);
      return;
    }
    task.activity.ethernetCheckBox.setChecked(true);
  }
}
