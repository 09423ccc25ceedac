package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.Model.ChannelValues;
import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

/**
 * Reads device status and shows its uptime as readable text.
 */
final class UptimeTask
  extends AsyncTask
{
  final SettingActivity activity;
  
  UptimeTask(SettingActivity paramSettingActivity)
  {
    activity = paramSettingActivity;
  }
  
  @Override
  protected final Object doInBackground(Object[] paramVarArgs)
  {
    return DeviceCommands.getDeviceStatus(((String[])paramVarArgs)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Result localResult = (Result)paramObject;
    // On a code other than 200 the text is left unchanged.
    if (localResult.getCode() == 200)
    {
      TextView localTextView = activity.onlineTimeView;
      ChannelValues localValues = (ChannelValues)localResult.getData();
      // Normalize the uptime: months into days, then carry seconds, minutes and hours upward
      localValues.green = (localValues.red * 30 + localValues.green);
      localValues.red = 0;
      int i = localValues.brightness / 60;
      int j = localValues.brightness % 60;
      localValues.white += i;
      localValues.brightness = j;
      i = localValues.white / 60;
      j = localValues.white % 60;
      localValues.blue += i;
      localValues.white = j;
      i = localValues.blue / 24;
      j = localValues.blue % 24;
      localValues.green += i;
      localValues.blue = j;
      StringBuilder localStringBuilder;
      // Shows the two largest nonzero units; when all are zero it falls through to seconds alone.
      if (localValues.green > 0) {
        localStringBuilder = new StringBuilder().append(String.valueOf(localValues.green)).append(" days, ").append(String.valueOf(localValues.blue)).append(" hours, ").append(String.valueOf(localValues.white)).append(" mintue");
      } else if (localValues.blue > 0) {
        localStringBuilder = new StringBuilder().append(String.valueOf(localValues.blue)).append(" hours, ").append(String.valueOf(localValues.white)).append(" mintue");
      } else if (localValues.white > 0) {
        localStringBuilder = new StringBuilder().append(String.valueOf(localValues.white)).append(" mintue, ").append(String.valueOf(localValues.brightness)).append(" sec");
      } else {
        localStringBuilder = new StringBuilder().append(String.valueOf(localValues.brightness)).append(" seconds");
      }
      localTextView.setText(localStringBuilder.toString());
    }
    super.onPostExecute(localResult);
  }
}
