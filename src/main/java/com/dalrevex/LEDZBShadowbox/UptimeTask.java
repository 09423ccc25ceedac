/*
 * Asks one address for its status in the background. On code 200 it turns the returned
 * ChannelValues into uptime text for onlineTimeView. The code reads red, green, blue, white and
 * brightness as months, days, hours, minutes and seconds. Any other code leaves the existing text
 * unchanged.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Model.ChannelValues;
import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.command.DeviceCommands;

final class UptimeTask
  extends AsyncTask
{
  final SettingActivity activity;
  
  UptimeTask(SettingActivity settingActivity)
  {
    activity = settingActivity;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return DeviceCommands.getDeviceStatus(((String[])params)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Result result = (Result)resultObject;
    if (result.getCode() == 200)
    {
      ChannelValues uptime = (ChannelValues)result.getData();
      // Normalize the uptime: months into days, then carry seconds, minutes and hours upward
      uptime.green = (uptime.red * 30 + uptime.green);
      uptime.red = 0;
      // Each carry uses integer division and remainder. For example, red 1, green 2, blue 25,
      // white 61 and brightness 125 become 33 days, 2 hours, 3 minutes and 5 seconds.
      int carry = uptime.brightness / 60;
      int rest = uptime.brightness % 60;
      uptime.white += carry;
      uptime.brightness = rest;
      carry = uptime.white / 60;
      rest = uptime.white % 60;
      uptime.blue += carry;
      uptime.white = rest;
      // Hours carry into days last, after minutes have added their own carry, so the order of the
      // three steps matters.
      carry = uptime.blue / 24;
      rest = uptime.blue % 24;
      uptime.green += carry;
      uptime.blue = rest;
      StringBuilder text;
      // A nonzero day count shows days, hours and minutes. Otherwise the two largest units are
      // shown, starting from hours or minutes. If all units are zero, the text is 0 seconds.
      if (uptime.green > 0) {
        text = new StringBuilder().append(String.valueOf(uptime.green)).append(" days, ").append(String.valueOf(uptime.blue)).append(" hours, ").append(String.valueOf(uptime.white)).append(" mintue");
      } else if (uptime.blue > 0) {
        text = new StringBuilder().append(String.valueOf(uptime.blue)).append(" hours, ").append(String.valueOf(uptime.white)).append(" mintue");
      } else if (uptime.white > 0) {
        text = new StringBuilder().append(String.valueOf(uptime.white)).append(" mintue, ").append(String.valueOf(uptime.brightness)).append(" sec");
      } else {
        text = new StringBuilder().append(String.valueOf(uptime.brightness)).append(" seconds");
      }
      activity.onlineTimeView.setText(text.toString());
    }
    super.onPostExecute(result);
  }
}
