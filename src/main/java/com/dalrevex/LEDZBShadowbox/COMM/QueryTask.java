/*
 * Fetches each device's detailed state over one TCP connection to the given address, in the
 * background. For every device in the manager's sorted list it makes up to two queries, reporting
 * a state or a missing device through SlaveQueryManager's notify methods. onPostExecute then
 * reports finished or error, unless the task was cancelled.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

import java.util.Iterator;

final class QueryTask extends AsyncTask {
    final SlaveQueryManager owner;

    QueryTask(SlaveQueryManager manager) {
        this.owner = manager;
    }

    private Result runQuery(String... params) {
        String ipAddress = params[0];
        Result result = new Result();
        TcpRequester tcpRequester = new TcpRequester(ipAddress);
        try {
            if (!tcpRequester.connect()) {
                result.setError("Connection failed!");
                return result;
            }
            // owner.devices is the sorted copy startQuery made, so devices are queried in the
            // comparator's order.
            Iterator it = owner.devices.iterator();
            while (true) {
                if (!it.hasNext()) {
                    result.setData(Boolean.TRUE);
                    return result;
                }
                SlaveDevcieInfo slaveDevcieInfo = (SlaveDevcieInfo) it.next();
                // Cancellation is checked only between devices, so a device already being queried
                // completes first. A cancelled run still returns TRUE.
                if (owner.queryTask.isCancelled()) {
                    result.setData(Boolean.TRUE);
                    return result;
                }
                int i = 0;
                DeviceState deviceState = null;
                while (true) {
                    // Each device gets two attempts. A null from queryDetailState, which covers
                    // exceptions and unparsable replies, triggers one retry before the device is
                    // reported missing.
                    if (i >= 2) {
                        break;
                    }
                    deviceState = SlaveQueryManager.queryDetailState(tcpRequester, slaveDevcieInfo);
                    if (deviceState != null) {
                        owner.manager.notifyStateReceived(deviceState, slaveDevcieInfo);
                        break;
                    }
                    i++;
                }
                if (deviceState == null) {
                    owner.manager.notifyDeviceMissing(slaveDevcieInfo);
                }
            }
        } catch (Exception e) {
            result.setError(e.getMessage());
            return result;
        } finally {
            // Runs on every exit path, including a failed connect and exceptions, so the requester
            // is closed each time.
            tcpRequester.close();
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return runQuery((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object response) {
        Result result = (Result) response;
        if (!owner.queryTask.isCancelled()) {
            if (result.getCode() == 200) {
                owner.manager.notifyFinished();
            } else {
                owner.manager.notifyError(new Exception(result.getMessage()));
            }
            super.onPostExecute(result);
        }
    }
}
