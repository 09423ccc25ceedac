/*
 * Confirmation callback for the music page: when the user accepts the dialog, it opens the system
 * details screen for this app, built from a package: URI of the app's package name; declining does
 * nothing.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Intent;
import android.net.Uri;

import com.dalrevex.LEDZBShadowbox.Common.App;

import smb.android.controls.ConfirmCallback;

final class AppSettingsConfirmListener implements ConfirmCallback {
    final LEDMusicFragment fragment;

    AppSettingsConfirmListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        if(confirmed) {
            Uri uri = Uri.parse("package:" + App.getInstance().packageName);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            this.fragment.startActivity(intent);
        }

    }
}
