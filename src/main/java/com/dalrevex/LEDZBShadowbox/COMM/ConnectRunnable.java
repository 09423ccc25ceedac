/*
 * Calls the owning MasterConnection's TCP connect on a separate thread, which
 * DeviceManager.connectMaster starts.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

final class ConnectRunnable implements Runnable {

    final MasterConnection connection;

    ConnectRunnable(MasterConnection owner) {
        connection = owner;
    }

    @Override
    public final void run() {
        connection.connection.connect();
    }
}
