/*
 * Callback that receives each non-empty UDP datagram the receive thread reads.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

public interface DataListener {
    void onReceive(byte[] data);
}
