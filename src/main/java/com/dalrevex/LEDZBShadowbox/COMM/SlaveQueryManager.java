/*
 * Runs a query of device states. startQuery copies and sorts the devices, then runs a QueryTask
 * whose background results come back through the notify methods. Each notify method posts a
 * Message to ListenerHandler, so the worker thread hands results to the handler's thread instead
 * of calling the listener itself. The what codes are 0 error, 1 finished, 2 device missing and 3
 * state received.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import smb.util.ByteCodec;

public final class SlaveQueryManager {
    private Handler handler = new ListenerHandler(this);
    SlaveQueryManager manager = this;
    DeviceListener listener;
    ArrayList devices;
    AsyncTask queryTask;

    /**
     * Sends one query command for the device's address and parses the reply. Both an exception and
     * an unparsable reply return null, which QueryTask counts as a failed attempt.
     */
    public static DeviceState queryDetailState(TcpRequester tcpRequester, SlaveDevcieInfo model) {
        try {
            byte[] response = tcpRequester.requestWithTimeout(PacketUtils.buildQueryCommand(model.getAddress()), 1800);
            DeviceState deviceState = PacketUtils.parseDeviceInfo(response);
            if (deviceState != null) {
                return deviceState;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public final void cancel() {
        AsyncTask asyncTask = queryTask;
        if (asyncTask != null) {
            // Passing false lets a running query finish; QueryTask stops at its next check between
            // devices and skips its completion callbacks.
            asyncTask.cancel(false);
        }
    }

    public final void notifyDeviceMissing(SlaveDevcieInfo slaveDevcieInfo) {
        Message message = handler.obtainMessage(2);
        message.obj = slaveDevcieInfo;
        handler.sendMessage(message);
    }

    public final void notifyStateReceived(DeviceState deviceState, SlaveDevcieInfo slaveDevcieInfo) {
        ListenerMessage listenerMessage = new ListenerMessage(this);
        listenerMessage.device = slaveDevcieInfo;
        listenerMessage.response = deviceState;
        Message message = handler.obtainMessage(3);
        message.obj = listenerMessage;
        handler.sendMessage(message);
    }

    public final void notifyError(Exception exc) {
        Message message = handler.obtainMessage(0);
        message.obj = exc;
        handler.sendMessage(message);
    }

    public final void startQuery(Collection collection, String ipAddress) {
        // Copied so that later changes to the caller's collection don't affect the running query.
        devices = new ArrayList(collection);
        Collections.sort(devices, new DeviceComparator(this));
        queryTask = new QueryTask(this);
        queryTask.execute(new String[]{ipAddress});
    }

    public final void notifyFinished() {
        handler.sendMessage(handler.obtainMessage(1));
    }
}
