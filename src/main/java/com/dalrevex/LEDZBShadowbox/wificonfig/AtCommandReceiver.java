/*
 * Turns each incoming datagram into trimmed text and, unless it is the handshake string itself,
 * stores it as the client's response and wakes one thread waiting on responseLock, which is how
 * sendCommandWithTimeout returns.
 */
package com.dalrevex.LEDZBShadowbox.wificonfig;

import com.dalrevex.LEDZBShadowbox.COMM.DataListener;

final class AtCommandReceiver implements DataListener {
    final AtCommandClient client;

    AtCommandReceiver(AtCommandClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(byte[] data) {
        String text = new String(data);
        text = text.trim();
        // ignore the echo of our own handshake
        if (!text.equalsIgnoreCase("HF-A11ASSISTHREAD")) {
            synchronized (this.client.responseLock) {
                this.client.response = new String(data).trim();
                if (this.client.response != null) {
                    this.client.responseLock.notify();
                }
            }
        }

    }
}
