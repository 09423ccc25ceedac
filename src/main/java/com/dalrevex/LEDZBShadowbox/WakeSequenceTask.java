package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;

/**
 * Sends a fixed command three times in the background, then shows a message.
 */
final class WakeSequenceTask
  extends AsyncTask
{
  final SettingActivity activity;
  
  WakeSequenceTask(SettingActivity paramSettingActivity)
  {
    activity = paramSettingActivity;
  }
  
  // Sends the same command three times, half a second apart
  private static Void sendWakeSequence()
  {
    try
    {
      // Keep the bytes in this exact order; they are sent as one 12-byte message.
      byte[] arrayOfByte = new byte[12];
      arrayOfByte[0] = -52;
      arrayOfByte[1] = 10;
      arrayOfByte[2] = 1;
      arrayOfByte[3] = -18;
      arrayOfByte[4] = -18;
      arrayOfByte[5] = 85;
      arrayOfByte[6] = -86;
      arrayOfByte[7] = 0;
      arrayOfByte[8] = 1;
      arrayOfByte[9] = 2;
      arrayOfByte[10] = 3;
      arrayOfByte[11] = 6;
      DeviceManager.getInstance();
      DeviceManager.send(arrayOfByte);
      Thread.sleep(500L);
      DeviceManager.getInstance();
      DeviceManager.send(arrayOfByte);
      Thread.sleep(500L);
      DeviceManager.getInstance();
      DeviceManager.send(arrayOfByte);
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
    return null;
  }
  
  @Override
  protected final Object doInBackground(Object[] paramVarArgs)
  {
    return sendWakeSequence();
  }
  
  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Void localVoid = (Void)paramObject;
    // The message is shown after all sends finish, whether or not a sleep was interrupted.
    activity.dismissProgress();
    activity.selfRef.showMessage("", activity.getString(R.string.setting_section));
    super.onPostExecute(localVoid);
  }
}
