/*
 * Encodes outgoing hub frames and checks and decodes incoming ones. Most builders wrap a small
 * payload in PacketBuilder with header -52, the target address and a per-command code in the
 * sequence position. The time request instead uses -69 with address -1,-1, and buildQueryCommand
 * spells its frame out as a literal. Each parser first tests the length and the reply code at
 * index 3, then calls isValidPacket before reading fixed byte positions; a frame that fails any
 * test parses to null.
 */
package com.dalrevex.LEDZBShadowbox.COMM.command;

import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.Common.LevelConverter;

import java.util.Calendar;

public final class PacketUtils {
    /**
     * Checks a reply frame: 0x55 0xAA at indices 0–1, a length byte L at index 2, and at index L+2
     * a checksum equal to the low byte of the unsigned sum of indices 2 through L+1. Unlike
     * outgoing frames, the sum includes the length byte. Bytes beyond index L+2 are allowed. For
     * example, L = 5 sums indices 2–6 and compares index 7, which fits the 8-byte replies
     * testConnection accepts.
     */
    public static boolean isValidPacket(byte[] data) {
        if (data.length < 3) {
            return false;
        } else if (data[0] == 85 && data[1] == -86) {
            int contentLength = data[2] & 255;
            if (data.length < contentLength + 3) {
                return false;
            } else {
                int calculatedCheckSum = data[2] & 255;
                int checkSumIndex = 2;

                for (int i = 0; i < contentLength - 1; i++) {
                    checkSumIndex++;
                    calculatedCheckSum += data[checkSumIndex] & 255;
                }

                byte checksum = (byte) calculatedCheckSum;
                return checksum == data[checkSumIndex + 1];
            }
        } else {
            return false;
        }
    }

    /**
     * The hub's get-time request (reply 0xB1), with an empty payload; also the heartbeat.
     */
    public static byte[] buildTimeRequest() {
        return (new PacketBuilder((byte) -69, new byte[]{-1, -1}, (byte) -79, (byte) -1, new byte[]{})).data;
    }

    /**
     * The payload is the mode number and a speed byte from LevelConverter.percentToByte, sent
     * under code -60. mode is cast to byte, so only its low eight bits survive.
     */
    public static byte[] buildBuiltInModePacket(int mode, float speed, byte[] targetAddress, int subtype) {
        byte value = LevelConverter.percentToByte(speed);
        byte[] payload = {(byte) mode, value};
        PacketBuilder packet = new PacketBuilder((byte) -52, targetAddress, (byte) -60, (byte) subtype, payload);
        return packet.data;
    }

    /**
     * Five-byte payload with white in the fourth byte and 0x5a last, under code -63.
     * buildColorCommand uses the same code with 0 for white and 0xf0 last.
     */
    public static byte[] buildColorWhiteCommand(int red, int green, int blue, int white, byte[] targetAddress, int subtype) {
        byte[] payload = {
                (byte) red,
                (byte) green,
                (byte) blue,
                (byte) white,
                (byte) 0x5a,
        };
        PacketBuilder packetBuilder = new PacketBuilder(
                (byte) -52,
                targetAddress,
                (byte) -63,
                (byte) subtype,
                payload);
        return packetBuilder.data;
    }

    public static byte[] buildColorCommand(int red, int green, int blue, byte[] targetAddress, int subtype) {
        byte[] payload = {
                (byte) red,
                (byte) green,
                (byte) blue,
                (byte) 0x00,
                (byte) 0xf0};
        PacketBuilder packetBuilder = new PacketBuilder(
                (byte) -52,
                targetAddress,
                (byte) -63,
                (byte) subtype,
                payload);

        return packetBuilder.data;
    }

    /**
     * Same five-byte payload as buildColorCommand. lightOn picks code -56; otherwise code -59 is
     * used, the code buildColorCommandAlt also sends.
     */
    public static byte[] buildSwitchCommand(int red, int green, int blue, byte[] targetAddress, int subtype, boolean lightOn) {
        byte[] payload = {
                (byte) red,
                (byte) green,
                (byte) blue,
                (byte) 0x00,
                (byte) 0xf0
        };

        PacketBuilder packetBuilder;
        if (lightOn) {
            packetBuilder = new PacketBuilder(
                    (byte) -52,
                    targetAddress,
                    (byte) -56,
                    (byte) subtype,
                    payload);
        } else {
            packetBuilder = new PacketBuilder(
                    (byte) -52,
                    targetAddress,
                    (byte) -59,
                    (byte) subtype,
                    payload);
        }

        return packetBuilder.data;
    }

    /**
     * Shares code -63 with the colour commands but carries one byte instead of five; level above
     * 255 wraps, e.g. 256 becomes 0.
     */
    public static byte[] buildBrightnessCommand(int level, byte[] targetAddress, int subtype) {
        byte[] payload = {(byte) level};

        PacketBuilder packetBuilder = new PacketBuilder(
                (byte) -52,
                targetAddress,
                (byte) -63,
                (byte) subtype,
                payload);

        return packetBuilder.data;
    }

    /**
     * -16 means on and 15 means off, the same pair the timer records use, sent under code -61.
     */
    public static byte[] buildPowerCommand(boolean enable, byte[] targetAddress, int subtype) {
        byte[] payload = new byte[1];
        if (enable) {
            payload[0] = -16;
        } else {
            payload[0] = 15;
        }

        PacketBuilder packetBuilder = new PacketBuilder(
                (byte) -52,
                targetAddress,
                (byte) -61,
                (byte) subtype,
                payload);

        return packetBuilder.data;
    }

    public static byte[] buildColorCommandAlt(int red, int green, int blue, byte[] targetAddress, int subtype) {
        byte[] payload = {
                (byte) red,
                (byte) green,
                (byte) blue,
                (byte) 0x00,
                (byte) 0xf0};

        PacketBuilder packetBuilder = new PacketBuilder(
                (byte) -52,
                targetAddress,
                (byte) -59,
                (byte) subtype,
                payload);

        return packetBuilder.data;
    }

    /**
     * Literal frame equal to PacketBuilder(-52, address, -76, -1, {}): length 8, one address, and
     * checksum 0xB4 (180) + 0xFF (255) = 435, low byte 179, which is -77 as a byte. Only
     * address[0] and address[1] are read.
     */
    public static byte[] buildQueryCommand(byte[] address) {
        return new byte[]{(byte) -52, (byte) 8, (byte) 1, address[0], address[1], (byte) 85, (byte) -86, (byte) -76, (byte) -1, (byte) -77};
    }

    /**
     * Empty payload with code -62 and flags -1, so the checksum is 194 + 255 = 449, whose low byte
     * is 193 (0xC1).
     */
    public static byte[] buildAckCommand(byte[] address) {
        byte[] payload = {};

        PacketBuilder packetBuilder = new PacketBuilder(
                (byte) -52,
                address,
                (byte) -62,
                (byte) -1,
                payload);

        return packetBuilder.data;
    }

    /**
     * Requires more than 14 bytes and code -79, the time request's sequence byte, at index 3. Year
     * comes from index 7 as an offset from 2000, month (1-based) through second from indices 8–12,
     * and the repeat value from index 14. Fields not set, such as milliseconds, keep the current
     * instant's values.
     */
    public static ScheduleEntry parseTimeResponse(byte[] rawData) {
        ScheduleEntry scheduleEntry;

        if (rawData.length > 14
                && rawData[3] == -79
                && isValidPacket(rawData)) {

            scheduleEntry = new ScheduleEntry();

            scheduleEntry.setRepeat(rawData[14] & 255);

            int year = (rawData[7] & 255) + 2000;
            int month = rawData[8] & 255;
            int day = rawData[9] & 255;
            int hour = rawData[10] & 255;
            int minute = rawData[11] & 255;
            int second = rawData[12] & 255;

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            scheduleEntry.setTime(calendar);
        } else {
            scheduleEntry = null;
        }
        return scheduleEntry;
    }

    public static DeviceState parseDeviceInfo(byte[] rawData) {
        DeviceState deviceState;

        // Requires more than 15 bytes and code -76, the query frame's sequence byte, at index 3.
        // Fields are then read from fixed indices 4–14, with enabled true only when index 5 is
        // -16.
        if (rawData.length > 15
                && rawData[3] == -76
                && isValidPacket(rawData)) {
            deviceState = new DeviceState();
            deviceState.setMode(rawData[4] & 255);
            deviceState.setEnabled(rawData[5] == -16);
            deviceState.setEffectIndex(rawData[6] & 255);

            deviceState.setBrightness(rawData[7] & 255);
            deviceState.setRed(rawData[8] & 255);
            deviceState.setGreen(rawData[9] & 255);
            deviceState.setBlue(rawData[10] & 255);

            deviceState.setLevel(rawData[11] & 255);
            deviceState.setSpeed(rawData[12] & 255);
            deviceState.setDirection(rawData[13] & 255);
            deviceState.setDelay(rawData[14] & 255);
        } else {
            deviceState = null;
        }

        return deviceState;
    }
}
