/*
 * Passes replies from the TCP socket to a waiting TcpRequester through its response field and
 * responseLock.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import com.network.tcp.TcpConnection;
import smb.util.ByteCodec;

final class RequestConnection extends TcpConnection {

    final TcpRequester client;

    RequestConnection(TcpRequester owner, String host) {
        super(host);
        client = owner;
    }

    @Override
    public final void onStatusChanged(int status) {
        switch (status) {
            case 2:
                // On status 2, the waiter is woken only if a response is already stored; otherwise
                // it waits until its timeout.
                synchronized (client.responseLock) {

                    if (client.response != null) {
                        client.responseLock.notify();
                    }
                }
        }
    }

    @Override
    public final void onReceive(byte[] data, int size) {

        synchronized (client.responseLock) {

            // Make a copy as the buffer will be reused by next receiving.
            byte[] resultCopy = new byte[size];
            for (int i = 0; i < size; i++) {
                resultCopy[i] = data[i];
            }
            // Each reply replaces the previous one, so the waiting request gets the newest reply.
            client.response = resultCopy;

            if (client.response != null) {
                client.responseLock.notify();
            }
        }
    }
}
