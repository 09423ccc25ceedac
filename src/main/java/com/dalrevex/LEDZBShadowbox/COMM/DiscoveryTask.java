package com.dalrevex.LEDZBShadowbox.COMM;

import android.os.AsyncTask;

import com.util.net.NetUtils;
import com.dalrevex.LEDZBShadowbox.Common.AppPreferences;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;

/**
 * Async task for discovering master devices. When the scan timeout obtained notification of countdown, stop the scan automatically.
 */
final class DiscoveryTask extends AsyncTask {

  final DeviceDiscovery discovery;
  
  DiscoveryTask(DeviceDiscovery owner) {
	discovery = owner;  
  }


  /**
   * Broadcasts the probe three times, then waits up to 3000 ms for replies or a wake from the
   * progress timer or cancel.
   */
  private Boolean runDiscovery() {
    // initiate a progress timer.
    discovery.scanTimer.schedule(discovery.scanTimerTask, new Date(), 100);

    // The prefix form of the local IP, with "255" appended to make the broadcast address.
    String targetIp = NetUtils.formatIpv4Prefix(discovery.localIp);

    try {
      String targetAddr = targetIp + "255";
      // A hub address in the settings replaces the broadcast address.
      if (AppPreferences.getInstance().getHubAddress().length() > 0) {
        targetAddr = AppPreferences.getInstance().getHubAddress();
      }

      discovery.transport.send("HF-A11ASSISTHREAD", targetAddr);

      // Probes go out at 0, 1000 and 1500 ms to make up for lost UDP packets.
      Thread.sleep(1000);
      discovery.transport.send("HF-A11ASSISTHREAD", targetAddr);

      Thread.sleep(500);
      discovery.transport.send("HF-A11ASSISTHREAD", targetAddr);


    } catch (IOException e) {
      e.printStackTrace();

    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    synchronized (discovery.lock) {
      try {
        // Returns early when notified, whether by the progress timer after 3000 ms or by
        // onCancelled.
        discovery.lock.wait(3000);

      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    if (isCancelled()) {
      return null;
    }

    return true;
  }

  /**
   * Runs runDiscovery() in the background.
   */
  @Override
  protected final Object doInBackground(Object[] params) {

    return runDiscovery();
  }

  @Override
  protected final void onCancelled() {

    super.onCancelled();

    synchronized (discovery.lock) {
      // Wakes the waiting background thread so cancellation does not sit out the full wait.
      discovery.lock.notify();
    }
  }

  @Override
  protected final void onPostExecute(Object result) { // finish callback.
    super.onPostExecute(result);

    if (discovery.foundDevices.size() == 0) {
      AppPreferences appPreferences = AppPreferences.getInstance();

      long lastTryMillis = appPreferences.getLastNotFoundTimeMillis();
      int recentlyNotFound = appPreferences.getRecentlyNotFound();

      // A miss within 50 s (10 * 5 * 1000 ms) of the last miss increments the counter; otherwise
      // it restarts at 1.
      if (System.currentTimeMillis() - lastTryMillis < 10 * 5 * 1000) {
        appPreferences.setRecentlyNotFound(recentlyNotFound + 1);
      } else {
        appPreferences.setRecentlyNotFound(1);
      }

      appPreferences.setLastNotFoundTimeMillis(System.currentTimeMillis());

    }

    if (discovery.listener != null) {
      discovery.listener.onDevicesFound(discovery.foundDevices);
    }

    // Cleared so that stop() has no finished task to cancel.
    discovery.discoveryTask = null;

  }

  @Override
  protected final void onPreExecute() {

    super.onPreExecute();

    discovery.foundDevices.clear();

    long startTimeMillis = System.currentTimeMillis();
    discovery.scanTimer = new Timer();
    discovery.scanTimerTask = new ProgressTimerTask(this, startTimeMillis);
  }

  /**
   * Forwards discovery progress to the listener.
   */
  @Override
  protected final void onProgressUpdate(Object[] values) {
    Integer[] result = (Integer[]) values;
    super.onProgressUpdate(result);
    int progress = result[0];

    if (discovery.listener != null) {
      discovery.listener.onProgress(progress);
    }
  }

  /**
   * Lets the progress timer task of this package publish progress.
   */
  final void reportProgress(Integer[] values) {
    publishProgress(values);
  }
}
