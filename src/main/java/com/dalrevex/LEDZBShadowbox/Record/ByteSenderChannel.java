/*
 * Connects PeriodicSender output to hardware: each payload the sender emits goes through
 * RecordService.sendToDevice to the DeviceManager singleton.
 */
package com.dalrevex.LEDZBShadowbox.Record;

import com.dalrevex.LEDZBShadowbox.COMM.PeriodicSender;

final class ByteSenderChannel extends PeriodicSender {
    final RecordService service;

    ByteSenderChannel(RecordService recordService) {
        this.service = recordService;
    }

    @Override
    public final void send(byte[] data) {
        RecordService.sendToDevice(data);
    }
}
