package com.dalrevex.LEDZBShadowbox.COMM;

import java.util.HashMap;

public interface DiscoveryListener {
  /**
   * Call back when progress changed.
   *
   * @param progress Progress value range 0-100.
   */
  public void onProgress(int progress);

    /**
     * Receives the map of found devices keyed by MAC.
     */
    public void onDevicesFound(HashMap devices);
}
