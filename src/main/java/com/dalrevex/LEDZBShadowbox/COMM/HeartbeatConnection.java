/*
 * Turns status codes from the master's TCP link into MasterConnection state and messages for
 * MasterHandler. On connect, it cancels the connect timeout, posts message 0 and schedules
 * HeartbeatTask. On loss, it stops the heartbeat and posts message 3; on a failed connect, it
 * resets the link.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import android.os.Message;

import com.network.tcp.TcpConnection;

import java.util.Timer;

final class HeartbeatConnection extends TcpConnection {

    final MasterConnection connection;

    HeartbeatConnection(MasterConnection owner, String host) {
        super(host);
        connection = owner;
    }

    @Override
    public final void onStatusChanged(int status) {
        switch (status) {
            case 1: // connection lost
                connection.connected = false;

                connection.stopHeartbeat();

                // Message 3 reaches MasterHandler, which calls onConnectionLost if a listener is
                // still set.
                Message msg = connection.handler.obtainMessage(3); // connection lost
                connection.handler.sendMessage(msg);
                break;

            case 2: // connect failed
                connection.connected = false;

                // reset posts message 1, so a failed connect reaches onConnectFailed by the same
                // path as the 3000 ms timeout.
                connection.reset();

                break;

            case 3: // connected
                connection.connected = true;

                // Connected, now reset reconnect timer.
                if (connection.reconnectTimer != null) {
                    // Cancelling here keeps ConnectTimeoutTask from resetting a link that did
                    // connect.
                    connection.reconnectTimer.cancel();
                    connection.reconnectTimer = null;
                }


                msg = connection.handler.obtainMessage(0); // connected
                connection.handler.sendMessage(msg);

                // Start heartbeat
                connection.heartbeatTimer = new Timer();
                // The first beat comes after 60000 ms and then every 60000 ms; stopHeartbeat
                // cancels this timer.
                connection.heartbeatTimer.schedule(new HeartbeatTask(connection), 60000, 60000);
                break;
        }
    }

    @Override
    public final void onReceive(byte[] data, int size) {
        // Any received data counts as an answer to the heartbeat, whatever its content;
        // HeartbeatTask checks this flag after each wait.
        connection.heartbeatReceived = true;
        // Make a copy as the buffer will be reused by next receiving.
        byte[] resultCopy = new byte[size];
        for (int i = 0; i < size; i++) {
            resultCopy[i] = data[i];
        }
    }
}
