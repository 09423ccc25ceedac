/*
 * Controls a single-brightness device: a brightness wheel and two buttons feed their values
 * through static entry points. previewBrightness updates the on-screen preview and percentage, and
 * sendBrightness sends the value to the device. Only warm-white and single-color device types get
 * a packet. The view opens with the preview at zero brightness.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;
import com.dalrevex.LEDZBShadowbox.View.BorderTextView;
import com.dalrevex.LEDZBShadowbox.View.HSVBrightnessWheel;

import smb.android.graphics.ColorUtils;

public class LEDWarmWhileFragment extends LEDControlFragmentBase {

    HSVBrightnessWheel colorWheel;
    BorderTextView colorPreview;
    TextView lightValueText;
    ImageButton blackButton, warmButton;

    LEDWarmWhileFragment self = this;

    /**
     * Takes brightness as a fraction in which 1.0 means 100%. For example, 0.5 gives the label
     * "50%" and a preview of the fixed color at half brightness. It changes only the screen and
     * sends nothing to the device.
     */
    private void updateBrightness(float brightness)
    {
        final int warmWhiteColor = 0xffffff00;
        int progress = (int)(brightness * 100);
        int targetColor = ColorUtils.applyBrightness(warmWhiteColor, brightness);
        colorPreview.setBackgroundColor(targetColor);
        lightValueText.setText(String.valueOf(progress) + "%");
    }

    // Entry points used by the listener classes of this fragment.
    static void sendBrightness(LEDWarmWhileFragment fragment, float brightness) {
        // Brightness is scaled to a byte range and truncated. For example, 0.5 gives (int)127.5,
        // which is 127. Device types other than these two send nothing.
        if (fragment.deviceType == SlaveDevcieInfo.TYPE_WARM_WHITE) {
            byte[] command = PacketUtils.buildBrightnessCommand((int) (brightness * 255.0F), fragment.slaveBytes, fragment.deviceType);
            fragment.self.send(command);
            return;
        }
        if (fragment.deviceType == SlaveDevcieInfo.TYPE_SINGLE_COLOR) {
            byte[] command = PacketUtils.buildBrightnessCommand((int) (brightness * 255.0F), fragment.slaveBytes, fragment.deviceType);
            fragment.self.send(command);
        }
    }

    static void previewBrightness(LEDWarmWhileFragment fragment, float brightness) {
        fragment.updateBrightness(brightness);
    }

    @Override
    public final void sendData(byte[] data) {

        DeviceManager.send(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_warmwhite, null);
        colorWheel = (HSVBrightnessWheel) view.findViewById(R.id.hSVCoolColor);
        colorPreview = (BorderTextView) view.findViewById(R.id.tvColorPrivew);
        lightValueText = (TextView) view.findViewById(R.id.tvLightValue);
        blackButton = (ImageButton) view.findViewById(R.id.imgbtnBlack);
        warmButton  = (ImageButton) view.findViewById(R.id.imgbtnWarm);

        // set cool wheel
        colorWheel.setListener(new WarmWhileAngleListener(this));
        // set button work
        blackButton.setOnClickListener(new WarmWhileOffClickListener(this));
        warmButton.setOnClickListener(new WarmWhileOnClickListener(this));

        super.connectSlaves();
        // Sets the preview and the label to 0% until the wheel or a button reports a value.
        updateBrightness(0.0f);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disconnects from the device before the base class tears down the view.
        disconnect();
        super.onDestroyView();
    }
}
