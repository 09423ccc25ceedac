package com.dalrevex.LEDZBShadowbox;

import smb.android.controls.ConfirmListener;

/**
 * Applies the disable on confirm; on cancel it checks the box again.
 */
final class EthernetConfirmListener
  implements ConfirmListener
{
  final EthernetClickListener task;
  
  EthernetConfirmListener(EthernetClickListener paramEthernetClickListener)
  {
    task = paramEthernetClickListener;
  }
  
  @Override
  public final void onResult(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      task.activity.setEthernetEnabled(false);
      return;
    }
    task.activity.ethernetCheckBox.setChecked(true);
  }
}
