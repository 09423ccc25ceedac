package com.dalrevex.LEDZBShadowbox.COMM;

import android.os.AsyncTask;

import java.net.SocketException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Class for Discovering {@link ItemInfo }
 */
public final class DeviceDiscovery {

    /**
     * Monitor that the discovery task waits on and the progress timer or cancel wakes.
     */
    Object lock = new Object();

    UdpServer transport;
    DiscoveryListener listener;

    /**
     * Responses keyed by MAC, so repeated replies from one device keep the first entry.
     */
    HashMap foundDevices = new HashMap();

    /**
     * Timer for discovery timeout.
     */
    Timer scanTimer;

    /**
     * TimerTask for calculate progress and notify listener.
     */
    TimerTask scanTimerTask;

    /**
     * AsyncTask for run discovery and interrupt operating on timeout.
     */
    AsyncTask discoveryTask;

    /**
     * Value from which the broadcast address prefix is built.
     */
    int localIp;

    private String gateway;

    public DeviceDiscovery(int ip, String gatewayAddress) {

        localIp = ip;
        gateway = gatewayAddress;

    }

    /**
     * Calls stop() first, so restarting discards any scan in progress.
     */
    public final void start() throws SocketException {

        this.stop();

        transport = new UdpServer();
        transport.start();

        // The listener is set after start, so a reply that arrives before this line is not
        // handled.
        transport.listener = new DiscoveryResponseHandler(this);

        discoveryTask = new DiscoveryTask(this);
        discoveryTask.execute(null, null, null);
    }

    /**
     * Stop discovery task and release resource.
     */
    public final void stop() {

        // An interruption while stopping the transport is ignored, and cleanup goes on.
        try {
            if (transport != null) {
                transport.stop();
            }

        } catch (InterruptedException e) {
        }

        if (discoveryTask != null && !discoveryTask.isCancelled()) {
            discoveryTask.cancel(true);
        }

        if (scanTimer != null) {
            try {
                scanTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set callback listener for listening discovery result.
     *
     * @param value Listener
     */
    public final void setListener(DiscoveryListener value) {

        listener = value;
    }
}
