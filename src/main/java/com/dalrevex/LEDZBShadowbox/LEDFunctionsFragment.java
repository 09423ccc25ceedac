/*
 * Lets the user pick one of the built-in effects on a wheel, set its speed and send it to the
 * selected slaves. The effects list from ModeManager backs both the wheel adapter and the label
 * lookup, so a wheel index is also an index into effects. The listeners call back into the static
 * helpers, which build packets for slaveBytes and deviceType and hand them straight to
 * DeviceManager rather than to the periodic sender in the base class.
 */
package com.dalrevex.LEDZBShadowbox;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.adapter.WheelTextAdapter;
import com.dalrevex.LEDZBShadowbox.d.ModeManager;
import com.dalrevex.LEDZBShadowbox.View.Wheel.WheelView;

import java.util.ArrayList;

public class LEDFunctionsFragment extends LEDControlFragmentBase {

	LEDFunctionsFragment self = this;

	WheelView wheelView;
	ImageButton prevButton, nextButton;
	TextView modelNameText, speedText;
	SeekBar speedBar;
	ImageView sendButton;
	ArrayList effects;
	
	/**
	 * Built when the fragment is constructed and attached to the seek bar in onCreateView.
	 */
	SeekBar.OnSeekBarChangeListener speedListener = new FunctionsSeekListener(this);

	static int getSpeed(LEDFunctionsFragment fragment) {
		// Returns the raw, unscaled bar progress.
		return fragment.speedBar.getProgress();
	}

	static void selectMode(LEDFunctionsFragment fragment, int index) {
		String label = ((LabeledValue) fragment.effects.get(index)).label;
		fragment.modelNameText.setText(label);
		// Updates the label first, then scrolls the wheel to the same index with animation.
		fragment.wheelView.setCurrentItem(index, true);
	}

	static void sendFunction(LEDFunctionsFragment fragment, int index, float speed) {
		byte[] sData = PacketUtils.buildBuiltInModePacket(
				((LabeledValue) fragment.effects.get(index)).code, speed,
				fragment.slaveBytes, fragment.deviceType);
		DeviceManager.getInstance().send(sData);
	}

	static void sendColor(LEDFunctionsFragment fragment, int color) {
		fragment.getDevice();
		// Color.red, green and blue pull each 0..255 channel out of the packed ARGB int; alpha is
		// dropped.
		byte[] sData = PacketUtils.buildColorCommand(Color.red(color),
				Color.green(color), Color.blue(color), fragment.slaveBytes,
				fragment.deviceType);
		DeviceManager.getInstance().send(sData);
	}

	@Override
	public final void sendData(byte[] sData) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_functions, null);
		wheelView = (WheelView) view.findViewById(R.id.pickWheelView1);

		prevButton = (ImageButton) view.findViewById(R.id.btnPrev);
		nextButton = (ImageButton) view.findViewById(R.id.btnNext);
		modelNameText = (TextView) view.findViewById(R.id.tvModelName);
		speedText = (TextView) view.findViewById(R.id.tvSpeedValue);
		speedBar = (SeekBar) view.findViewById(R.id.seekBarSpeed);
		sendButton = (ImageView) view.findViewById(R.id.btnSend);

		speedBar.setOnSeekBarChangeListener(speedListener);
		
		wheelView.addScrollListener(new WheelChangeListener(self));
		prevButton.setOnClickListener(new PreviousModeClickListener(self));
		nextButton.setOnClickListener(new NextModeClickListener(self));
		sendButton.setOnClickListener(new FunctionsApplyListener(self));

		// Loaded before the adapter is built, since the adapter and the static helpers index into
		// this list.
		effects = ModeManager.getBuiltInModes(getActivity());
		wheelView.initialize();
		WheelTextAdapter adapter = new WheelTextAdapter(getActivity(),
				effects);
		adapter.prepareItems();
		wheelView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
