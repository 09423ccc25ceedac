/*
 * Base for control fragments: reads the slave list, device type and minimum version from the
 * fragment arguments, packs the slave ids into slaveBytes, and owns one PeriodicSender through
 * which send() queues packets. Subclasses call connectSlaves once their view exists; disconnect
 * and onDestroy stop the sender.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.PeriodicSender;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ColorState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

import java.util.ArrayList;

public abstract class LEDControlFragmentBase extends Fragment {

	byte[] slaveBytes;
	int deviceType;
	PeriodicSender connection;
	/**
	 * Replaced by the MinDeviceVersion argument, which Bundle.getInt yields as 0 when the key is
	 * absent.
	 */
	int minVersion = 255;

	public abstract void sendData(byte[] sData);

	ArrayList slaves;

	public LEDControlFragmentBase() {
		super();
	}

	public final void send(byte[] sData) {
		if (connection == null)
			return;
		connection.enqueue(sData);
	}

	public final void connect(int interval, int retry) {
		// The old sender is stopped first so at most one runs per fragment.
		if (connection != null) {
			connection.stop();
			connection = null;
		}
		connection = new LEDControlDataCallback(this);
		connection.start(interval, retry);
	}

	public final void connectSlaves() {
		// larger groups of slaves get a longer send interval
		int interval = slaves.size() <= 10 ? 100 : (slaves.size() <= 20 ? 150
				: 200);
		this.connect(interval, 2);

	}

	public final void disconnect() {
		if (connection != null) {
			connection.stop();
			connection = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		if (this.getArguments() != null) {
			slaves = this.getArguments().getParcelableArrayList(
					"SlaveDevcieList");
			deviceType = this.getArguments().getInt(
					"DeviceType",
					SlaveDevcieInfo.TYPE_RGBW_BOTH);

			slaveBytes = DeviceManager.packDeviceIds(slaves);

			this.minVersion = this.getArguments().getInt("MinDeviceVersion");

		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		disconnect();
		super.onDestroy();
	}
	
	public final ColorState getDevice()
	{
		// Works only when the host activity is a LEDControlTabFragmentActivityBase; the ColorState
		// is shared by every fragment in it.
		return ((LEDControlTabFragmentActivityBase)this.getActivity()).device;
	}

}
