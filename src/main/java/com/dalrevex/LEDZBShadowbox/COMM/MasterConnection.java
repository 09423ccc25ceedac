/*
 * Holds the state of one TCP link to the master: the connection, the connect-timeout and heartbeat
 * timers, the heartbeat flags and the callback. HeartbeatConnection, the timer tasks and
 * MasterHandler all update it. Outcomes reach the callback through the handler as message 0
 * (connected), 1 (connect failed) or 3 (lost).
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import android.os.Handler;
import android.os.Message;

import com.network.tcp.TcpConnection;

import java.util.Timer;

public final class MasterConnection {

    MasterConnectionCallback listener;
    String host = "";
    boolean connected = false;
    /**
     * Built on the thread that creates the link, so its messages are handled on that thread's
     * looper.
     */
    Handler handler = new MasterHandler(this);
    TcpConnection connection;
    Timer reconnectTimer;
    Timer heartbeatTimer;

    Object heartbeatLock = new Object();
    volatile boolean heartbeatReceived = false;
    int missedBeats = 0;

    public boolean autoReconnect = false;

    public MasterConnection(String currentHost) {
        host = currentHost;
    }

    /**
     * Called by the connect timeout and by a failed connect; both routes end in onConnectFailed.
     */
    final synchronized void reset() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }

        this.stopHeartbeat();

        Message msg = handler.obtainMessage(1); // connect failed
        handler.sendMessage(msg);

    }

    public final void stopHeartbeat() {

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        // This closes the socket as well, so connection must be set before stopHeartbeat is
        // called.
        connection.close();
    }

}
