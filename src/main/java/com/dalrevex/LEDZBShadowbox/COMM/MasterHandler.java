/*
 * Turns message codes from the master link into callback calls on the handler's looper: 0 means
 * connected, 1 connect failed and 3 lost. The listener is checked when each message is handled, so
 * once it has been cleared, pending messages are ignored.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import android.os.Handler;
import android.os.Message;

final class MasterHandler extends Handler {

    final MasterConnection connection;

    MasterHandler(MasterConnection owner) {
        connection = owner;
    }

    /**
     * Notify listener if master connection status changed.
     */
    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {

            case 0: // connected
                if (connection.listener != null) {
                    connection.listener.onConnected();
                }
                return;

            case 1: // connect failed
                if (connection.listener != null) {
                    connection.listener.onConnectFailed(connection);
                }

                return;

            case 3: // connection lost
                if (connection.listener != null) {
                    connection.listener.onConnectionLost();
                }
        }

    }
}
