package com.dalrevex.LEDZBShadowbox.COMM;

import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;

import java.util.TimerTask;

/**
 * Send a heart beat on specific timed delay.
 */
final class HeartbeatTask extends TimerTask {

  final MasterConnection connection;
  
  HeartbeatTask(MasterConnection owner) {
	connection = owner;  
  }

  /**
   * Send heart beats until one is answered. If too many go unanswered, close the connection
   * unless auto reconnect is enabled.
   */
  @Override
  public final void run() {
    // Each probe waits up to 2000 ms. missedBeats counts this round's unanswered probes.
    connection.missedBeats = 0;
    while (true) {
      synchronized (connection.heartbeatLock) {
        connection.heartbeatReceived = false;

        byte[] payload = PacketUtils.buildTimeRequest();
        connection.connection.send(payload);

        try {
          connection.heartbeatLock.wait(2000);
        } catch (InterruptedException exp) {

        }
      }

      if (connection.heartbeatReceived) {
          return;
      }

      if (connection.missedBeats >= 3) {
        break;
      }

      connection.missedBeats++;
    }

    if (!connection.autoReconnect) {
      connection.stopHeartbeat();
    }
  }
}
