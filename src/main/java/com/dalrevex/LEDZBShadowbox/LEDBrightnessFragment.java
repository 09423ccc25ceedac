/*
 * Shows a vertical brightness slider for the selected slaves and turns its position into
 * brightness packets. BrightnessSeekListener feeds applyBrightness, which scales a 0..1 fraction
 * to a 0..255 level, queues the packet on the base class sender and records the level in the
 * activity's shared ColorState.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ColorState;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;
import com.dalrevex.LEDZBShadowbox.View.VerticalSeekBar;

public class LEDBrightnessFragment extends LEDControlFragmentBase {

	TextView brightnessText;
	VerticalSeekBar brightnessBar;
	LEDBrightnessFragment self = this;

	static void postDelayedTask(LEDBrightnessFragment fragment) {
		// The Handler binds to the calling thread's looper, so this must run on a thread that has
		// one; the task runs one second later.
		new Handler().postDelayed(new BrightnessSendThread(fragment), 1000L);
	}

	// fraction is 0..1 and is sent and stored as a 0..255 level
	static void applyBrightness(LEDBrightnessFragment fragment, float fraction) {
		// A fraction of 0.5 gives round(127.5) = 128.
		int level = Math.round(fraction * 255f);
		ColorState state = fragment.getDevice();
		byte[] sData = PacketUtils.buildBrightnessCommand(level,
				fragment.slaveBytes, fragment.deviceType);
		// send() only enqueues on the periodic connection; with no connection the packet is
		// dropped, yet the level below is still stored.
		fragment.self.send(sData);
		state.setLevel(level);
	}

	@Override
	public final void sendData(byte[] sData) {
		DeviceManager.getInstance().send(sData);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_brightness, null);
		brightnessBar = (VerticalSeekBar) view
				.findViewById(R.id.mySeekBarBrightness);
		brightnessText = (TextView) view.findViewById(R.id.tvBrightness);

		brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(self));
		
		ColorState state = this.getDevice();
		if(state != null)
		{
			// The stored 0..255 level is shown as a percentage: 128 gives round(50.2) = 50.
			int level = Math.round(state.getLevel() / 255f * 100);
			brightnessBar.setProgress(level);
			brightnessText.setText(new StringBuilder("Brightness:").append(level).append("%").toString());
		}
		else
		{
			brightnessText.setText(new StringBuilder("Brightness:").append(brightnessBar.getProgress()).append("%").toString());
		}
		
		connectSlaves();
		return view;
	}

	@Override
	public void onDestroyView() {
		this.disconnect();
		super.onDestroyView();
	}
}
