/*
 * Binds RecordService once the microphone permission is available, and lets the user adjust a
 * correction value that is kept in AppPreferences. On API 23 and later, binding waits for the
 * permission, which is requested with code 110. A refusal that can no longer be asked again leads
 * to a dialog offering the settings screen, and a return from there with code 121 binds the
 * service once the permission is granted. The fragment sends no packets itself, and onDestroyView
 * unbinds the service and drops the binder.
 */
package com.dalrevex.LEDZBShadowbox;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalrevex.LEDZBShadowbox.Common.AppPreferences;
import com.dalrevex.LEDZBShadowbox.Record.ColorListener;
import com.dalrevex.LEDZBShadowbox.Record.LocalBinder;
import com.dalrevex.LEDZBShadowbox.Record.RecordService;
import com.dalrevex.LEDZBShadowbox.View.CircleView;

public class LEDRecordFragment extends LEDControlFragmentBase {

    LEDRecordFragment self = this;

    /**
     * Binder of RecordService. onDestroyView clears it.
     */
    LocalBinder recordBinder;
    /**
     * Created on the first bind and reused after that. Its being non-null is what tells
     * onDestroyView that a bind was attempted.
     */
    private ServiceConnection serviceConnection;
    ColorListener recordListener;

    private Display display;
    CircleView circleView;
    SeekBar correctionSeekBar;

    /**
     * bindService with BIND_AUTO_CREATE starts RecordService if it is not already running. Every
     * path that gains the permission ends here.
     */
    private void bindRecordService() {

        Intent serviceIntent = new Intent(self.getActivity(), RecordService.class);

        if (serviceConnection == null) {
            serviceConnection = new RecordServiceConnection(this);
        }
        getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Left empty, so packets handed to this fragment are not forwarded anywhere.
     */
    @Override
    public final void sendData(byte[] data) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(self.getActivity()).inflate(R.layout.fragment_record, null);

        display = getActivity().getWindowManager().getDefaultDisplay();
        circleView = (CircleView) view.findViewById(R.id.fragment_record_CircleView);
        ImageView macImage = (ImageView) view.findViewById(R.id.fragment_record_imgMac);
        correctionSeekBar = (SeekBar) view.findViewById(R.id.fragment_record_seekBarCorrection);

        // resize mac image
        int macImageSize = display.getWidth() / 3;
        ViewGroup.LayoutParams params = macImage.getLayoutParams();
        params.width = macImageSize;
        params.height = macImageSize;
        macImage.setLayoutParams(params);

        // Get Correction from AppPreferences
        int correction = AppPreferences.getInstance().getMacphoneCorrection();

        // -1 means no stored correction, and the seek bar then keeps its layout default.
        if ((correction != -1)) {
            correctionSeekBar.setProgress(correction);
        }

        correctionSeekBar.setOnSeekBarChangeListener(new RecordSeekListener(this));

        recordListener = new RecordAlphaListener(this);

        // Below API 23 the permission is granted at install time, so the service is bound right
        // away.
        if (Build.VERSION.SDK_INT >= 23) {

            // Must match the code checked in onRequestPermissionsResult.
            final int RequestCode = 110;
            String[] permissions = {Manifest.permission.RECORD_AUDIO};

            if (getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, RequestCode);
            } else {
                bindRecordService();
            }
        } else {
            bindRecordService();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        recordBinder = null;
        // the service is only bound once the microphone permission was granted
        if (serviceConnection != null) {
            self.getActivity().unbindService(serviceConnection);
        }
        // Cleared so that a later bindRecordService builds a new connection.
        serviceConnection = null;
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 110) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bindRecordService();
            } else {
                // A false rationale flag after a refusal means the system will not show the prompt
                // again, so the settings dialog is the only way forward. If the user may still be
                // asked, nothing happens here.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    LEDControlTabFragmentActivityBase tabActivity = (LEDControlTabFragmentActivityBase) getActivity();
                    tabActivity.showYesNoDialog("Permission requests", "This function requires access to the microphone. Do you want go to setting?", new RecordSettingsConfirmListener(this));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the settings screen that RecordSettingsConfirmListener opened.
        if (requestCode == 121 && getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            bindRecordService();
        }
    }
}
