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
 * Colours tab: a colour picked on the wheel, scaled by the light slider, is previewed and sent
 * through the periodic connection.
 */
public class LEDRGBFragment extends LEDControlFragmentBase {

    HSVColorRingWheel colorWheel;
    BorderTextView colorPreview;
    SeekBar lightSeekBar;
    TextView lightValueView;

    /**
     * The last colour picked on the wheel or reported by the device, before the light slider scales
     * it. It stays 0 until the first of these.
     */
    int currentColor = 0;

    LEDRGBFragment self = this;

    // Entry points used by the listener classes of this fragment.
    static void sendColor(LEDRGBFragment fragment, int color) {
        // Only the red, green and blue channels, 0..255 each, are sent; the alpha channel is
        // dropped.
        byte[] command = PacketUtils.buildColorCommand(
                Color.red(color), Color.green(color), Color.blue(color), fragment.slaveBytes, fragment.deviceType);
        fragment.self.send(command);
    }

    static void previewColor(LEDRGBFragment fragment, int color) {
        fragment.colorPreview.setBackgroundColor(color);
    }

    /**
     * Shows the colour the device reports; nothing is sent.
     */
    final void setColor(int color) {
        // Stored unscaled, as the value the light slider works from.
        currentColor = color;
        previewColor(this, color);
    }

    @Override
    public final void sendData(byte[] data) {
        DeviceManager.send(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rgb, null);
        colorWheel = (HSVColorRingWheel) view.findViewById(R.id.hSVColorWheel1);
        colorPreview = (BorderTextView) view.findViewById(R.id.tvColorPrivew);
        lightSeekBar = (SeekBar) view.findViewById(R.id.seekBarLight);
        lightValueView = (TextView) view.findViewById(R.id.tvLightValue);

        colorWheel.setOnColorChangeListener(new RgbColorSelectListener(this));
        lightSeekBar.setOnSeekBarChangeListener(new RgbBrightnessListener(this));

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
