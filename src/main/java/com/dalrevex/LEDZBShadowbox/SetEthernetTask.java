/*
 * Sends the ethernet on or off setting to one address in the background. On success it shows the
 * restart progress; on failure it flips the checkbox back and shows a toast.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.wificonfig.WifiConfigurator;

final class SetEthernetTask
  extends AsyncTask
{
  final SettingDeviceActivity activity;
  final boolean enabled;
  
  SetEthernetTask(SettingDeviceActivity settingDeviceActivity, boolean checked)
  {
    activity = settingDeviceActivity;
    enabled = checked;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return WifiConfigurator.setPhyEnabled(((String[])params)[0], enabled);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    activity.dismissProgress();
    if (result.getCode() == 200)
    {
      activity.showRestartProgress();
    }
    else
    {
      // The click already moved the box to the requested state, so setting !enabled restores the
      // device's real state: a failed disable (enabled false) re-checks the box.
      activity.ethernetCheckBox.setChecked(!enabled);
      Toast.makeText(activity, activity.getString(R.string.java_not_save_try_again), Toast.LENGTH_LONG).show();
    }
    super.onPostExecute(result);
  }
}
