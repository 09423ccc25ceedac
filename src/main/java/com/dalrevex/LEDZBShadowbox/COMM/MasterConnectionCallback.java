package com.dalrevex.LEDZBShadowbox.COMM;

/**
 * Connection status callbacks, delivered on the MasterHandler thread.
 */
public interface MasterConnectionCallback {
  /**
   * Called when the master is connected.
   */
  void onConnected();

  /**
   * Called when connecting to the master failed.
   *
   * @param connection Target MasterConnection instance.
   */
  void onConnectFailed(MasterConnection connection);

  /**
   * Called when the master connection is lost.
   */
  void onConnectionLost();
}
