/*
 * Paces outgoing byte packets. enqueue adds packets under lock, and a Timer runs SenderTask every
 * period, which passes the oldest packet to the subclass's send. start must run first: before it,
 * or after stop, the queue is null and enqueue drops packets.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import java.util.ArrayList;
import java.util.Timer;

public abstract class PeriodicSender {
    public static int defaultPeriod = 60;

    Timer timer;
    public ArrayList queue;
    Object lock = new Object();
    int maxQueueSize = 4;

    public abstract void send(byte[] bytes);

    public final void stop() {
        synchronized (lock) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (queue != null) {
                queue.clear();
                queue = null;
            }
        }
    }

    public final void start(int period, int maxSize) {
        maxQueueSize = maxSize;
        timer = new Timer();
        queue = new ArrayList();
        timer.schedule(new SenderTask(this), 0, period);
    }

    public final void enqueue(byte[] bytes) {
        synchronized (lock) {
            if (queue == null) {
                return;
            }
            // A full queue is emptied, not trimmed. With maxSize 4 and four packets waiting, a
            // fifth enqueue leaves only the fifth.
            if (queue.size() >= maxQueueSize) {
                queue.clear();
            }
            // The newest packet goes to index 0 and SenderTask takes the last index, so packets
            // leave oldest first.
            queue.add(0, bytes);
        }
    }
}
