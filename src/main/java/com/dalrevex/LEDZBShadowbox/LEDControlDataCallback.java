/*
 * Supplies the send step of PeriodicSender by passing each command byte array straight to the
 * fragment's sendData.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.COMM.PeriodicSender;

final class LEDControlDataCallback extends PeriodicSender {

    final LEDControlFragmentBase fragment;

    LEDControlDataCallback(LEDControlFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void send(byte[] cmd) {
        fragment.sendData(cmd);
    }
}
