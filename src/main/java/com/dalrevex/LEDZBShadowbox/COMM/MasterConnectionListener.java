/*
 * Maps master link events to DeviceManager's connectionStatus and to observer notifications, and
 * starts reconnects after a failure.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

final class MasterConnectionListener implements MasterConnectionCallback {

    final DeviceManager manager;

    MasterConnectionListener(DeviceManager owner) {
        manager = owner;
    }

    @Override
    public final void onConnected() {
        manager.self.connectionStatus = DeviceManager.STATUS_OK;
        manager.self.setChanged();
        manager.self.notifyObservers(DeviceManager.NOTIFY_MASTER_CONNECTED);
    }

    @Override
    public final void onConnectFailed(MasterConnection connection) {
        // Detaching first keeps the abandoned link from reporting again.
        connection.listener = null;

        // retryCount starts at 0, so the first two failures each start a new connect; the third
        // sets FAILED and notifies observers, for three attempts in all.
        if (manager.self.retryCount < 2) {
            manager.self.connectionStatus = DeviceManager.STATUS_IDLE;
            manager.self.retryCount++;
            manager.self.connectMaster();
        } else {
            manager.self.connectionStatus = DeviceManager.STATUS_FAILED;
            manager.self.setChanged();
            manager.self.notifyObservers(DeviceManager.NOTIFY_MASTER_CONNECTED);
        }
    }

    @Override
    public final void onConnectionLost() {
        // A lost link is not retried here; the status goes straight to FAILED.
        manager.self.connectionStatus = DeviceManager.STATUS_FAILED;
        manager.self.setChanged();
        manager.self.notifyObservers(DeviceManager.NOTIFY_MASTER_CONNECTION_LOST);
    }
}
