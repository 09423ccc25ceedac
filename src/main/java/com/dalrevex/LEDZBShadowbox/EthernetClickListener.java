/*
 * Reacts to clicks on the ethernet checkbox after Android has already toggled it. Checking it
 * enables the port at once, while unchecking it waits for a confirmation dialog.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;

final class EthernetClickListener
  implements View.OnClickListener
{
  final SettingDeviceActivity activity;
  
  EthernetClickListener(SettingDeviceActivity settingDeviceActivity)
  {
    activity = settingDeviceActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Unchecked means the user is turning the port off, so the change is held until
    // EthernetConfirmListener gets the answer.
    if (!activity.ethernetCheckBox.isChecked())
    {
      activity.showYesNoDialog("", "Disable ethernet port connection?(This may slightly improve ShadowHub performance when a wireless router is unavailable)", new EthernetConfirmListener(this));
      return;
    }
    activity.setEthernetEnabled(true);
  }
}
