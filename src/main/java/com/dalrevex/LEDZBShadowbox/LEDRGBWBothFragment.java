package com.dalrevex.LEDZBShadowbox;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;
import com.dalrevex.LEDZBShadowbox.View.BorderTextView;
import com.dalrevex.LEDZBShadowbox.View.HSVColorRingWheel;

/**
 * Colours tab of the colour-and-white devices: the wheel colour, scaled by the light slider, is
 * sent together with the white level of the warm slider.
 */
public class LEDRGBWBothFragment extends LEDControlFragmentBase {

    HSVColorRingWheel colorWheel;
    BorderTextView colorPreview;
    SeekBar lightSeekBar;
    SeekBar warmSeekBar;
    TextView lightValueView;
    TextView warmValueView;

    /**
     * The last colour picked on the wheel or reported by the device, before the light slider scales
     * it. It stays 0 until the first of these.
     */
    int currentColor = 0;

    LEDRGBWBothFragment self = this;

    // Entry points used by the listener classes of this fragment. warm is 0..1 and goes out as
    // 0..255.
    static void sendColor(LEDRGBWBothFragment fragment, int color, float warm) {
        // The cast truncates: warm 0.5 gives 127 and 1.0 gives 255. The colour's alpha channel is
        // not sent.
        byte[] command = PacketUtils.buildColorWhiteCommand(Color.red(color), Color.green(color), Color.blue(color),
                (int) (warm * 255.0F), fragment.slaveBytes, fragment.deviceType);
        fragment.self.send(command);
    }

    static void previewColor(LEDRGBWBothFragment fragment, int color) {
        fragment.colorPreview.setBackgroundColor(color);
    }

    /**
     * Shows the colour the device reports; nothing is sent.
     */
    final void showColor(int color) {
        // Stored unscaled, as the value the light slider works from, so a later slider move starts
        // from the reported colour.
        currentColor = color;
        previewColor(this, color);
    }

    @Override
    public final void sendData(byte[] data) {
        DeviceManager.send(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rgbw_both, null);
        colorWheel = (HSVColorRingWheel) view.findViewById(R.id.hSVColorWheel1);
        colorPreview = (BorderTextView) view.findViewById(R.id.tvColorPrivew);
        lightSeekBar = (SeekBar) view.findViewById(R.id.seekBarLight);
        lightValueView = (TextView) view.findViewById(R.id.tvLightValue);
        warmSeekBar = (SeekBar) view.findViewById(R.id.seekBarWarm);
        warmValueView = (TextView) view.findViewById(R.id.tvWarmValue);

        // Wheel, light and warm sliders each get their own listener built on this fragment.
        colorWheel.setOnColorChangeListener(new RgbwColorSelectListener(this));
        lightSeekBar.setOnSeekBarChangeListener(new RgbwBrightnessListener(this));
        warmSeekBar.setOnSeekBarChangeListener(new RgbwWhiteListener(this));

        super.connectSlaves();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disconnects before the base class tears the view down, pairing with connectSlaves in
        // onCreateView.
        disconnect();
        super.onDestroyView();
    }
}
