package com.dalrevex.LEDZBShadowbox.COMM;

import java.util.TimerTask;

/**
 * One-shot task that resets the connection when it is not cancelled before the connect deadline.
 */
final class ConnectTimeoutTask extends TimerTask {

  final MasterConnection connection;
  
  ConnectTimeoutTask(MasterConnection owner) {
	connection = owner;  
  }

  /**
   * Fires when the connection did not come up in time and resets the connection.
   */
@Override
public final void run() {
    connection.reset();
  }
}
