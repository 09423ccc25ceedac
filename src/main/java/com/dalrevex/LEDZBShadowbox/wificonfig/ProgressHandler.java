/*
 * Delivers timer updates to the ProgressTimer's listener on the handler's thread: what 0 reports
 * arg1 percent as a fraction, so 45 becomes 0.45, what 2 reports completion, and other codes are
 * ignored; a null listener drops them.
 */
package com.dalrevex.LEDZBShadowbox.wificonfig;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final ProgressTimer owner;

    ProgressHandler(ProgressTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        double fraction = msg.arg1 / 100.0F;
        switch (what) {
            case 0:
                if (this.owner.listener != null) {
                    this.owner.listener.onProgress(fraction);
                }
                break;
            case 1:
            default:
                break;
            case 2:
                if (this.owner.listener != null) {
                    this.owner.listener.onFinished();
                }
        }

    }
}
