/*
 * Timer job that sends one queued packet per tick, taking the oldest entry from the end of
 * PeriodicSender's queue.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import java.util.TimerTask;

final class SenderTask extends TimerTask {
    final PeriodicSender sender;

    SenderTask(PeriodicSender sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        // The sender's lock is held through send, so enqueue and stop wait until the packet has
        // gone out.
        synchronized (sender.lock) {
            if (sender.queue == null) {
                return;
            }
            int index = sender.queue.size() - 1;
            if (index >= 0) {
                byte[] payload = (byte[]) sender.queue.get(index);
                try {
                    sender.send(payload);
                } catch (Exception e) {
                }
                // The packet is removed even when send throws, so a failed packet is dropped
                // rather than retried.
                sender.queue.remove(index);
            }
        }
    }
}
