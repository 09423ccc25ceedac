/*
 * Receives the text entered in the rename dialog for one slave device. An empty entry reopens the
 * dialog. A real label is saved through DeviceGroupManager, applied to the info object and
 * announced to the list views.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

import smb.android.controls.InputCallback;

final class SettingRenameCallback
  implements InputCallback
{
  final SettingActivity activity;
  final SlaveDevcieInfo info;
  
  SettingRenameCallback(SettingActivity settingActivity, SlaveDevcieInfo slaveDevcieInfo)
  {
    activity = settingActivity;
    info = slaveDevcieInfo;
  }
  
  @Override
  public final void onInput(String label)
  {
    // A null or empty label shows a toast and reopens the dialog for the same device. A label made
    // only of spaces is not empty, so it passes this check.
    if ((label == null) || (label.equalsIgnoreCase("")))
    {
      Toast.makeText(activity.selfRef, activity.getString(R.string.LIST_Type_Device_rename_mustInput), Toast.LENGTH_LONG).show();
      activity.selfRef.showRenameDialog(info);
      return;
    }
    // The group manager is updated first, then the in-memory label, then the settings adapter and
    // DeviceManager are notified so their displays refresh.
    DeviceGroupManager.renameDevice(info, label, activity.selfRef);
    info.setLabel(label);
    activity.deviceAdapter.notifyDataSetChanged();
    DeviceManager.getInstance().notifyDataChanged();
  }
}
