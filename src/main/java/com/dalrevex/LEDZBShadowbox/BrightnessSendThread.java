/*
 * Runs on its own thread: builds a command from the fragment's slaveBytes with
 * PacketUtils.buildAckCommand and passes it to fragment.self.send.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;

final class BrightnessSendThread extends Thread {

    final LEDBrightnessFragment fragment;

    BrightnessSendThread(LEDBrightnessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        byte[] cmd = PacketUtils.buildAckCommand(fragment.slaveBytes);
        fragment.self.send(cmd);
    }
}
