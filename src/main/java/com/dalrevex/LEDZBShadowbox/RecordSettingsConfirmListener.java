/*
 * Confirmation callback for the record page: accepting opens the system details screen for this
 * app and starts it for a result with request code 121, which arrives in the fragment's
 * onActivityResult; declining does nothing.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.net.Uri;

import com.dalrevex.LEDZBShadowbox.Common.App;

import smb.android.controls.ConfirmCallback;

final class RecordSettingsConfirmListener implements ConfirmCallback {
    final LEDRecordFragment fragment;

    RecordSettingsConfirmListener(LEDRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        if(confirmed) {
            Uri uri = Uri.parse("package:" + App.getInstance().packageName);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            this.fragment.startActivityForResult(intent, 121);
        }

    }
}
