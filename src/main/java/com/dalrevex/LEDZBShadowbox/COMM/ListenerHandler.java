/*
 * Passes SlaveQueryManager results to its current listener on the handler's thread: message 2
 * carries a failed device, and message 3 carries a ListenerMessage with state and device. Codes 0
 * and 1 are received but call nothing. The listener is read when a message is handled, so clearing
 * it drops results still pending.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import android.os.Handler;
import android.os.Message;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

final class ListenerHandler extends Handler {

    final SlaveQueryManager owner;

    ListenerHandler(SlaveQueryManager owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                Object error = msg.obj;
                if (owner.listener != null) {
                    // Do nothing for the moment
                }

                break;
            }

            case 1: {

                if (owner.listener != null) {
                    // Nothing to do
                }
                return;
            }

            case 2: {
                // For code 2, msg.obj must be a SlaveDevcieInfo, or the cast throws.
                SlaveDevcieInfo device = (SlaveDevcieInfo) msg.obj;
                if (owner.listener != null) {
                    owner.listener.onDeviceFailed(device);
                }
                return;
            }

            case 3: {
                // For code 3, the ListenerMessage must have both response and device filled in,
                // since both go to onDeviceLoaded.
                ListenerMessage message = (ListenerMessage) msg.obj;

                if (owner.listener != null) {
                    owner.listener.onDeviceLoaded(message.response, message.device);
                }

                break;
            }


        }
    }

}
