/*
 * Turns each sound level into an LED color and a device packet. It clamps the level, then
 * stretches it across the running lowest and highest levels kept in RecordService to get a
 * brightness. It dims the cycler's current color by that brightness, reports the result to the
 * color listener and queues a packet. A color with any channel equal to one of the listed values
 * is skipped entirely.
 */
package com.dalrevex.LEDZBShadowbox.Record;

import android.graphics.Color;

import com.util.net.NetUtils;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;

import smb.android.graphics.ColorUtils;

final class LevelDispatcher implements LevelListener {
    final RecordService service;

    LevelDispatcher(RecordService service) {
        this.service = service;
    }

    @Override
    public final void onLevel(float level) {
        // The cycler is null after onUnbind, so level messages that arrive late do nothing.
        if (service.colorCycler == null) {
            return;
        }

        // The clamp limits match the inverted starting bounds, so tracked bounds never leave -0.30
        // to 1.20.
        float intensity = level;
        if (intensity < -0.30f) intensity = -0.30f;
        if (intensity > 1.20f) intensity = 1.20f;

        float value;
        // RangeResetTask resets the pair on the timer thread.
        synchronized (service) {
            if (service.lowestLevel > intensity) {
                service.lowestLevel = intensity;
            }
            if (service.highestLevel < intensity) {
                service.highestLevel = intensity;
            }

            // Both bounds and the interpolation are read under one lock, so a concurrent reset is
            // never seen half-applied.
            value = NetUtils.interpolateClamped(service.lowestLevel, service.highestLevel, 0.f, 1.f, intensity);
        }

        int color = ColorUtils.applyBrightness(service.colorCycler.currentColor, value);

        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // If any channel equals one of these six values, the update is dropped: no listener call
        // and no packet.
        if (r != 0xdd && g != 0xdd && b != 0xdd &&
                r != 0xcc && g != 0xcc && b != 0xcc &&
                r != 0xbb && g != 0xbb && b != 0xbb &&
                r != 0x99 && g != 0x99 && b != 0x99 &&
                r != 0x88 && g != 0x88 && b != 0x88 &&
                r != 0x56 && g != 0x56 && b != 0x56) {
            if (service.colorListener != null) {
                service.colorListener.onColor(color, value);
            }
            // Packets go through sendPacket into the PeriodicSender queue rather than straight to
            // the device.
            if (service.sender != null) {
                // Version 2 or more uses the switch command; lower uses the alternate
                // three-byte form.
                if (service.minVersion >= 2) {
                    service.sendPacket(PacketUtils.buildSwitchCommand(r, g, b, service.slaveBytes, service.deviceType, true));
                } else {
                    service.sendPacket(PacketUtils.buildColorCommandAlt(r, g, b, service.slaveBytes, service.deviceType));
                }
            }
        }
    }
}
