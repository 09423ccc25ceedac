/*
 * Applies SlaveQueryManager results to DeviceManager's devices and notifies its observers. A
 * failure only marks the device failed. A successful load copies the state into the device, marks
 * it OK and saves it to the local store before notifying.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Common.App;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

final class ManagerListener implements DeviceListener {

    final DeviceManager manager;

  ManagerListener(DeviceManager owner) {
  	manager = owner;
  }

	@Override
	public final void onDeviceFailed(SlaveDevcieInfo device) {
	
	    // A failed device is not saved, so its stored record keeps the earlier values.
	    device.flags = DeviceManager.STATUS_FAILED;
	
	    // Both outcomes send NOTIFY_DATA_SET_CHANGED, the same event that fetchDeviceInfo sends.
	    manager.self.setChanged();
        manager.self.notifyObservers(DeviceManager.NOTIFY_DATA_SET_CHANGED);

    }

	@Override
	public final void onDeviceLoaded(DeviceState state, SlaveDevcieInfo device) {
	
	    // Mode becomes the sub type and effect index the kind, as in FetchDeviceTask.
	    device.setSubType(state.getMode());
        device.setKind(state.getEffectIndex());
        device.flags = DeviceManager.STATUS_OK;
        DeviceGroupManager.saveDevice(device, App.getInstance());

        manager.self.setChanged();
        manager.self.notifyObservers(DeviceManager.NOTIFY_DATA_SET_CHANGED);

    }
}
