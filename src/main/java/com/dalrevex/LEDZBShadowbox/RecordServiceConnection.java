/*
 * Connection to the recording service: on connect it keeps the binder on the fragment and gives it
 * the colour listener if one exists, the target device type, minimum version and slave bytes, and
 * the slider's current sensitivity.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalrevex.LEDZBShadowbox.Record.LocalBinder;

final class RecordServiceConnection implements ServiceConnection {
    final LEDRecordFragment fragment;

    RecordServiceConnection(LEDRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // A null binder leaves recordBinder as it was.
        if(binder != null) {
            this.fragment.recordBinder = (LocalBinder)binder;
            if(this.fragment.recordListener != null) {
                this.fragment.recordBinder.setColorListener(this.fragment.recordListener);
            }

            this.fragment.recordBinder.setTargetDevices(this.fragment.deviceType, this.fragment.minVersion, this.fragment.self.slaveBytes);
            this.fragment.recordBinder.setSensitivity(this.fragment.correctionSeekBar.getProgress());
        }

    }

    /**
     * Disconnection does not clear recordBinder.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
