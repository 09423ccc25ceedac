/*
 * Runs the unpair sends on a background thread, because they sleep between sends. Afterwards, on
 * the UI thread, it closes the progress indicator and shows the section message through selfRef.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;

/**
 * Sends the unpair command three times in the background, then shows a message.
 */
final class UnpairTask
  extends AsyncTask
{
  final SettingActivity activity;
  
  UnpairTask(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  // Sends the same command three times, half a second apart
  private static Void sendUnpairCommand()
  {
    try
    {
      // The twelve-byte frame is built once and reused for all three sends.
      byte[] command = new byte[12];
      command[0] = -52;
      command[1] = 10;
      command[2] = 1;
      command[3] = -18;
      command[4] = -18;
      command[5] = 85;
      command[6] = -86;
      command[7] = 0;
      command[8] = 1;
      command[9] = 2;
      command[10] = 3;
      command[11] = 6;
      DeviceManager.send(command);
      // The pauses block only the background thread; with two of them, the whole run takes at
      // least one second.
      Thread.sleep(500L);
      DeviceManager.send(command);
      Thread.sleep(500L);
      DeviceManager.send(command);
    }
    catch (InterruptedException e)
    {
      // An interrupt during either pause skips the remaining sends but still returns normally, so
      // onPostExecute runs as usual.
      e.printStackTrace();
    }
    return null;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return sendUnpairCommand();
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    // The null result from the background step is not read; the same message is shown however many
    // sends went out.
    activity.dismissProgress();
    activity.selfRef.showMessage("", activity.getString(R.string.setting_section));
    super.onPostExecute(resultObject);
  }
}
