/*
 * Runs each hub operation as one short TCP session: it opens a TcpRequester to the given IP, sends
 * frames built by PacketBuilder or PacketUtils, checks the reply and closes the connection in a
 * finally block. Every public method returns a Result carrying decoded data, an error message, or
 * both, and catches any exception into that error message. Where a reply is read, it must start
 * with 0x55 0xAA and must hold at index 3 the same code byte the request carried in its sequence
 * position. Except in testConnection, it must also pass PacketUtils.isValidPacket. The slave timer
 * and colour writers loop over the slaves on one connection and retry each send before giving up.
 * When more than one slave is addressed, the colour writer also switches the master off before the
 * loop and back on after it.
 */
package com.dalrevex.LEDZBShadowbox.COMM.command;

import android.graphics.Color;

import com.dalrevex.LEDZBShadowbox.COMM.Model.ChannelValues;
import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ScheduleEntry;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.COMM.Result;
import com.dalrevex.LEDZBShadowbox.COMM.TcpRequester;
import com.dalrevex.LEDZBShadowbox.Common.LevelConverter;
import com.dalrevex.LEDZBShadowbox.Model.TimerDetailItem;
import com.dalrevex.LEDZBShadowbox.Model.TimerSchedule;
import com.dalrevex.LEDZBShadowbox.d.ModeManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds only static methods; each creates and closes its own TcpRequester, so calls share no
 * connection or state.
 */
public final class DeviceCommands {

    /**
     * Asks the hub for its slave addresses with a frame sent to address bytes -1,-1 under code -77
     * and returns an ArrayList of two-byte addresses. A reply that fails the checks still succeeds
     * with an empty list, so an empty list alone doesn't show whether the hub answered.
     */
    public static Result getSlaveList(String ip){
        Result result = new Result();

        TcpRequester tcpHelper = new TcpRequester(ip);
        try {

            boolean connected = tcpHelper.connect();
            if (!connected) {
                result.setError("Connection failed!");
                return result;
            }

            byte[] request = (new PacketBuilder((byte) -69, new byte[]{-1, -1}, (byte) -77, (byte) -1, new byte[]{})).data;
            byte[] response = tcpHelper.requestWithTimeout(request, 4000);

            ArrayList<byte[]> slaveList;

            // Length above 7 guarantees the count byte at index 5 and one full address at indices
            // 6–7.
            if (response.length > 7
                    && response[3] == -77
                    && PacketUtils.isValidPacket(response)) {

                    slaveList = new ArrayList<byte[]>();
                    int addressLength = 2;
                    // Index 5 holds the slave count, and doubling it gives the number of address
                    // bytes; e.g. count 3 gives 6 bytes, read as pairs at 6–7, 8–9 and 10–11.
                    int count = (response[4 + 1] & 255) * addressLength;
                    int i = 0;
                    // The second test ends the walk when the reply stops at a pair boundary before
                    // count is reached, keeping the pairs received; e.g. count 3 with a 10-byte
                    // reply yields two addresses.
                    while (i < count && i + 5 + 1 <= response.length - 1) {
                        byte[] deviceAddress = new byte[]{response[i + 5 + 1], response[(i + 5 + 1) + 1]};
                        slaveList.add(deviceAddress);
                        i = i + addressLength;
                    }
            } else {
                slaveList = new ArrayList<>();
            }
            result.setData(slaveList);
        } catch (Exception e) {
            result.setError(e.getMessage());
        } finally {
            // Also runs after the early return on a failed connect, so the requester is closed on
            // every path.
            tcpHelper.close();
        }
        return result;
    }

    /**
     * Writes the same timer list to each slave in order over one connection, trying each up to
     * four times. The first slave that never answers ends the call with "Response empty", and
     * later slaves are not written. Data true set for earlier slaves stays in the result alongside
     * that error. An empty slave list sends nothing and sets neither field here.
     */
    public static Result setSlaveDeviceTimers(String ip, ArrayList<SlaveDevcieInfo> slaveDevcieInfoList, ArrayList<TimerDetailItem> timerItems) {
        Result result = new Result();
        TcpRequester tcpHelper = new TcpRequester(ip);
        try {
            boolean connected = tcpHelper.connect();
            if (!connected) {
                result.setError("Connection failed!");
                return result;
            }

            int maxRetries = 4;
            for (SlaveDevcieInfo slaveDevcieInfo : slaveDevcieInfoList) {
                int i = 0;
                boolean sent = false;

                while (i < maxRetries) {
                    sent = sendSlaveTimers(tcpHelper, slaveDevcieInfo, timerItems);

                    if (sent) {
                        result.setData(true);
                        break;
                    } else {
                        // Set on each failed attempt and not cleared here when a later attempt
                        // succeeds and sets data true.
                        result.setError("Response empty");
                    }
                    i++;
                }

                if (sent == false) {
                    result.setError("Response empty");
                    return result;
                }
            }
        } catch (Exception e) {
            result.setError(e.getMessage());
        } finally {
            tcpHelper.close();
        }
        return result;
    }

    /**
     * Packs the timer records into a 71-byte payload and sends it with code -58 to the slave's
     * address, with the slave's subtype in the flags position. It returns true only for a valid
     * reply echoing -58. Any exception yields false, including the overrun when more than five
     * items are passed.
     */
    private static boolean sendSlaveTimers(TcpRequester tcpHelper, SlaveDevcieInfo slaveDevcieInfo, ArrayList<TimerDetailItem> timerItems) {
        try {
            byte[] deviceAddress = slaveDevcieInfo.getAddress();
            int deviceSubtype = slaveDevcieInfo.getSubType();
            int timersSize = 5;
            // 5 × 14 + 1 = 71 bytes. Each record uses the same 14-field order that
            // getTimerSettings reads back from index 5 of a reply.
            byte[] payloadBytes = new byte[timersSize * 14 + 1];
            int index = 0;

            for (TimerDetailItem timerDetailItem : timerItems) {
                // Flag bytes use -16 for true and 15 for false, the same encoding getTimerSettings
                // decodes.
                if (timerDetailItem.enabled) {
                    payloadBytes[index] = -16;
                } else {
                    payloadBytes[index] = 15;
                }

                index++;
                // int fields are cast to byte, so only their low eight bits are sent; e.g. 300
                // becomes 44.
                payloadBytes[index] = (byte) timerDetailItem.year;
                index++;
                payloadBytes[index] = (byte) timerDetailItem.month;
                index++;
                payloadBytes[index] = (byte) timerDetailItem.day;
                index++;
                payloadBytes[index] = (byte) timerDetailItem.hour;
                index++;
                payloadBytes[index] = (byte) timerDetailItem.minute;
                index++;
                payloadBytes[index] = (byte) timerDetailItem.sequence;
                index++;
                payloadBytes[index] = timerDetailItem.weekdays;
                index++;
                payloadBytes[index] = timerDetailItem.actionOn;
                index++;
                payloadBytes[index] = timerDetailItem.actionOff;
                index++;
                payloadBytes[index] = timerDetailItem.actionLevel;
                index++;
                payloadBytes[index] = timerDetailItem.actionMode;
                index++;
                payloadBytes[index] = timerDetailItem.actionFlags;
                index++;
                if (timerDetailItem.active) {
                    payloadBytes[index] = -16;
                } else {
                    payloadBytes[index] = 15;
                }

                index++;
            }

            // Unused timer slots are filled with disabled entries
            for(int addIndex = timerItems.size() + 1; addIndex <= timersSize; addIndex++) {
                // The loop runs 5 − size times. With two items, addIndex takes 3, 4 and 5, writing
                // three padding records into bytes 28–69, each with a leading 15 and thirteen
                // zeros.
                payloadBytes[index]=15;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;

                payloadBytes[index]=0;
                index++;
            }

            // index is 70 here whenever at most five items were given, so this fills the payload's
            // last byte.
            payloadBytes[index] = 0;
            byte[] request = (new PacketBuilder((byte) -52, deviceAddress, (byte) -58, (byte) deviceSubtype, payloadBytes)).data;
            byte[] response = tcpHelper.requestWithTimeout(request, 2000);


            // A null reply or one under 8 bytes counts as failure, which makes the caller retry.
            if (response != null
                    && response.length >= 8
                    && response[0] == 85
                    && response[1] == -86
                    && response[3] == -58
                    && PacketUtils.isValidPacket(response)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Sends one colour program to every slave whose flags equal STATUS_OK, with up to six attempts
     * each; slaves with other flags are skipped without any attempt or error. A slave that never
     * answers stops the loop. Unlike the timer writer, the master restore below still runs before
     * the error is returned.
     */
    public static Result setSlaveDeviceColors(String ip, ArrayList<SlaveDevcieInfo> slaveDevcieInfoList, byte[] masterDeviceAddress, int masterSubtype, int[] colorWheel, int[] brightness, float ledSpeed, int runModeType) {
        Result result = new Result();
        TcpRequester tcpHelper = new TcpRequester(ip);
        try {

            boolean connected = tcpHelper.connect();
            if (!connected) {
                result.setError("Connection failed!");
                return result;
            }

            // With several devices the master is switched off while the slaves are updated
            if (slaveDevcieInfoList.size() > 1) {
                // The reply to this request is not checked. Only an exception from it aborts the
                // call, through the outer catch, and that also skips the power-on further down.
                tcpHelper.request(PacketUtils.buildPowerCommand(false, masterDeviceAddress, masterSubtype));

                try {
                    // An interruption during this pause is ignored, and the slave writes go ahead.
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                }
            }

            int maxRetries = 6;
            for (SlaveDevcieInfo slaveDevcieInfo : slaveDevcieInfoList) {
                if (slaveDevcieInfo.flags == SlaveDevcieInfo.STATUS_OK) {
                    int i = 0;
                    boolean sent = false;

                    while (i < maxRetries) {
                        sent = sendSlaveColors(tcpHelper, slaveDevcieInfo, colorWheel, brightness, ledSpeed, runModeType);
                        if (sent) {
                            result.setData(true);
                            break;
                        } else {
                            result.setError("Response empty");
                        }
                        i++;
                    }

                    if (sent == false) {
                        result.setError("Response empty");
                        break;
                    }
                }
            }

            // Same size test as before the loop, so the restore runs only when the master was
            // switched off above.
            if (slaveDevcieInfoList.size() > 1) {
                // The ack frame is written twice, 200 ms apart, without reading any reply.
                byte[] ack = PacketUtils.buildAckCommand(masterDeviceAddress);
                tcpHelper.send(ack);

                // This sleep is outside the retry loop's own try. An interruption here jumps to
                // the outer catch, and the power-on below is skipped.
                Thread.sleep(200L);

                tcpHelper.send(ack);

                int i = 0;

                // Switch the master back on, retrying on failure
                while (i < 3) {
                    try {
                        Thread.sleep(200L);
                        // Only an exception counts as failure here; the reply returned by request
                        // is ignored, and the first call that returns normally ends the loop.
                        tcpHelper.request(PacketUtils.buildPowerCommand(true, masterDeviceAddress, masterSubtype));
                        break;
                    } catch (Exception e) {
                        i++;
                    }
                }
                // i reaches 3 only after three exceptions in a row.
                if (i == 3) {
                    result.setError("Response empty");
                }
            }
        } catch (Exception e) {
            result.setError(e.getMessage());
        } finally {
            tcpHelper.close();
        }
        return result;
    }

    /**
     * Builds a 66-byte payload and sends it to the slave with code -57. The payload holds a
     * run-mode byte, a speed byte from LevelConverter.percentToByte, then sixteen 4-byte groups of
     * red, green, blue and brightness. colorWheel and brightness need at least 16 entries; shorter
     * arrays throw, and that is caught and reported as false, like a bad reply.
     */
    private static boolean sendSlaveColors(TcpRequester tcpHelper, SlaveDevcieInfo slaveDevcieInfo, int[] colorWheel, int[] brightness, float ledSpeed, int runModeType) {
        try {
            byte[] deviceAddress = slaveDevcieInfo.getAddress();
            int deviceSubtype = slaveDevcieInfo.getSubType();
            int colorValuesSize = 16;
            byte speedValue = LevelConverter.percentToByte(ledSpeed);
            byte[] payloadBytes = new byte[2 + 4 * colorValuesSize];

            int index = 0;
            // Jump maps to 79 and strobe to 80; the default run mode and any other value both send
            // 78.
            if (runModeType != ModeManager.defaultRunMode) {
                if (runModeType == ModeManager.jumpRunMode) {
                    payloadBytes[index] = 79;
                } else if (runModeType == ModeManager.strobeRunMode) {
                    payloadBytes[index] = 80;
                } else {
                    payloadBytes[index] = 78;
                }
            } else {
                payloadBytes[index] = 78;
            }

            index++;
            payloadBytes[index] = speedValue;
            index++;

            int colorIndex = 0;
            while (colorIndex < colorValuesSize) {
                int color = colorWheel[colorIndex];
                // A slot whose alpha is 0 is sent as filler bytes 1, 2, 3 with brightness 0
                // instead of its colour. Any non-zero alpha sends the RGB values, and alpha itself
                // is never transmitted.
                if (Color.alpha(color) != 0) {
                    // Channel values are 0–255, so anything above 127 goes out as a negative byte;
                    // e.g. 200 is sent as -56.
                    payloadBytes[index] = (byte) Color.red(color);
                    index++;
                    payloadBytes[index] = (byte) Color.green(color);
                    index++;
                    payloadBytes[index] = (byte) Color.blue(color);
                    index++;
                    payloadBytes[index] = (byte) brightness[colorIndex];
                    index++;
                } else {
                    payloadBytes[index] = 1;
                    index++;
                    payloadBytes[index] = 2;
                    index++;
                    payloadBytes[index] = 3;
                    index++;
                    payloadBytes[index] = 0;
                    index++;
                }
                colorIndex++;
            }

            byte[] request = (new PacketBuilder((byte) -52, deviceAddress, (byte) -57, (byte) deviceSubtype, payloadBytes)).data;
            byte[] response = tcpHelper.requestWithTimeout(request, 2000);

            if (response != null
                    && response.length >= 8
                    && response[0] == 85
                    && response[1] == -86
                    && response[3] == -57
                    && PacketUtils.isValidPacket(response)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Sends the fixed query frame for the master address and decodes the reply with
     * parseDeviceInfo. A reply failing its length, code (-76) or checksum test becomes the
     * "Response empty device info" error.
     */
    public static Result getMasterDeviceInfo(String ip, byte[] masterDeviceAddress) {
        Result result = new Result();
        TcpRequester tcpHelper = new TcpRequester(ip);
        try {
            boolean connected = tcpHelper.connect();
            if (!connected) {
                result.setError("Connection failed!");
                return result;
            }

            byte[] request = PacketUtils.buildQueryCommand(masterDeviceAddress);

            byte[] response = tcpHelper.requestWithTimeout(request, 4000);

            DeviceState deviceState = PacketUtils.parseDeviceInfo(response);
            if (deviceState == null) {
                result.setError("Response empty device info");
                return result;
            }
            result.setData(deviceState);
        } catch (Exception e) {
            result.setError(e.getMessage());
        } finally {
            tcpHelper.close();
        }
        return result;
    }

    /**
     * Toggles the master's power: it reads the current state with the query frame, then sends the
     * opposite power command. No reply to the power frame is read here, so data true means only
     * that send returned without an exception.
     */
    public static Result setMasterDeviceState(String ip, byte[] masterDeviceAddress, int masterSubtype) {
        Result result = new Result();
        TcpRequester tcpHelper = new TcpRequester(ip);
        try {
            boolean connected = tcpHelper.connect();
            if (!connected) {
                result.setError("Connection failed!");
                return result;
            }

            byte[] queryCommand = PacketUtils.buildQueryCommand(masterDeviceAddress);
            // Uses request without an explicit timeout, whereas getMasterDeviceInfo passes 4000 to
            // requestWithTimeout.
            byte[] infoResponse = tcpHelper.request(queryCommand);

            DeviceState deviceState = PacketUtils.parseDeviceInfo(infoResponse);
            if (deviceState == null) {
                result.setError("Response empty device info");
                return result;
            }
            boolean newPowerState = !deviceState.isEnabled();
            byte[] powerCommand = PacketUtils.buildPowerCommand(newPowerState, masterDeviceAddress, masterSubtype);
            tcpHelper.send(powerCommand);
            result.setData(true);
        } catch (Exception e) {
            result.setError(e.getMessage());
        } finally {
            tcpHelper.close();
        }
        return result;
    }

    /**
     * Sends the -95 probe to address -1,-1. It succeeds only on a reply of exactly 8 bytes with
     * the 0x55 0xAA header, -95 at index 3 and 86 at index 7. The checksum is not verified, and
     * any other length counts as failure, even a longer well-formed frame.
     */
    public static Result testConnection(String ip) {
        Result result = new Result();
        TcpRequester tcpHelper = new TcpRequester(ip);
        try {
            boolean connected = tcpHelper.connect();
            if (!connected) {
                result.setError("Connection failed!");
                return result;
            }

            byte[] request = (new PacketBuilder((byte) -69, new byte[]{-1, -1}, (byte) -95, (byte) -1, new byte[]{})).data;
            byte[] response = tcpHelper.requestWithTimeout(request, 4000);
            if (response != null
                    && response.length == 8
                    && response[0] == 85
                    && response[1] == -86
                    && response[3] == -95
                    && response[7] == 86) {
                result.setData(true);
            } else {
                result.setError("Response empty");
            }
        } catch (Exception e) {
            result.setError(e.getMessage());
        } finally {
            tcpHelper.close();
        }
        return result;
    }

    /**
     * Reads the five timer slots and then the device clock on one connection, and returns a
     * TimerSchedule of the timers kept for display plus the device time as startTime. If either
     * reply fails its checks, the call ends with "Response empty".
     */
    public static Result getTimerSettings(String ip, byte[] deviceAddress) {
        Result result = new Result();
        TcpRequester tcpHelper = new TcpRequester(ip);
        try {

            boolean connected = tcpHelper.connect();
            if (!connected) {
                result.setError("Connection failed!");
                return result;
            }

            // Hand-written frame with the same bytes PacketBuilder gives for header -52, this
            // address, sequence 0xB5, flags 0xFF and no payload: 0xB5 (181) + 0xFF (255) = 436,
            // whose low byte 0xB4 is the checksum. Only the first two address bytes are sent.
            byte[] timersCmd = {
                    (byte) 0xcc,
                    (byte) 0x08,
                    (byte) 0x01,
                    deviceAddress[0],
                    deviceAddress[1],
                    (byte) 0x55,
                    (byte) 0xaa,
                    (byte) 0xb5,
                    (byte) 0xff,
                    (byte) 0xb4};

            byte[] timersResponse = tcpHelper.requestWithTimeout(timersCmd, 5000);
            ArrayList<TimerDetailItem> timersList;
            // More than 76 bytes covers five 14-byte records at indices 5–74 and the bytes after
            // them.
            if (timersResponse.length > 76
                    && timersResponse[3] == -75
                    && PacketUtils.isValidPacket(timersResponse)) {
                int responseIndex = 5;
                timersList = new ArrayList<TimerDetailItem>();

                for (int counter = 0; counter < 5; counter++) {
                    TimerDetailItem timerDetailItem = new TimerDetailItem();

                    // Only -16 decodes as true; any other byte, not just 15, gives false.
                    timerDetailItem.enabled = timersResponse[responseIndex] == -16;
                    responseIndex++;

                    // Masking with 255 reads the byte unsigned, so 0x80 gives 128 rather than
                    // -128.
                    timerDetailItem.year = timersResponse[responseIndex] & 255;
                    responseIndex++;
                    timerDetailItem.month = timersResponse[responseIndex] & 255;
                    responseIndex++;
                    timerDetailItem.day = timersResponse[responseIndex] & 255;
                    responseIndex++;
                    timerDetailItem.hour = timersResponse[responseIndex] & 255;
                    responseIndex++;
                    timerDetailItem.minute = timersResponse[responseIndex] & 255;
                    responseIndex++;
                    timerDetailItem.sequence = timersResponse[responseIndex] & 255;
                    responseIndex++;
                    // Weekday and action fields stay raw signed bytes, in the form sendSlaveTimers
                    // writes them back.
                    timerDetailItem.weekdays = timersResponse[responseIndex];
                    responseIndex++;
                    timerDetailItem.actionOn = timersResponse[responseIndex];
                    responseIndex++;
                    timerDetailItem.actionOff = timersResponse[responseIndex];
                    responseIndex++;
                    timerDetailItem.actionLevel = timersResponse[responseIndex];
                    responseIndex++;
                    timerDetailItem.actionMode = timersResponse[responseIndex];
                    responseIndex++;
                    timerDetailItem.actionFlags = timersResponse[responseIndex];
                    responseIndex++;
                    timerDetailItem.active = timersResponse[responseIndex] == -16;
                    responseIndex++;

                    // Enabled one-shot timers are only shown while their time is still in the future
                    boolean showItem = false;
                    if (timerDetailItem.enabled) {
                        boolean stillDue = false;
                        // A timer with no weekday selected has its date rebuilt here. The year
                        // byte is an offset from 2000, and month is 1-based, so byte 1 sets
                        // Calendar.MONTH 0. The sequence byte fills the seconds field.
                        if (TimerDetailItem.noneSelected(timerDetailItem.getDays())) {
                            Calendar calendar = Calendar.getInstance();
                            Calendar calendarTime = Calendar.getInstance();
                            calendarTime.set(Calendar.YEAR, timerDetailItem.year + 2000);
                            calendarTime.set(Calendar.MONTH, timerDetailItem.month - 1);
                            calendarTime.set(Calendar.DAY_OF_MONTH, timerDetailItem.day);
                            calendarTime.set(Calendar.HOUR_OF_DAY, timerDetailItem.hour);
                            calendarTime.set(Calendar.MINUTE, timerDetailItem.minute);
                            calendarTime.set(Calendar.SECOND, timerDetailItem.sequence);

                            long currentTimeStamp = calendar.getTimeInMillis();
                            long calendarTimeStamp = calendarTime.getTimeInMillis();
                            // A time equal to now counts as past and hides the timer.
                            if (calendarTimeStamp <= currentTimeStamp) {
                                stillDue = false;
                            } else {
                                stillDue = true;
                            }
                        } else {
                            stillDue = true;
                        }
                        showItem = stillDue;
                    } else {
                        showItem = false;
                    }

                    if (showItem) {
                        timersList.add(timerDetailItem);
                    }
                }
            } else {
                // null marks a bad reply. A valid reply with nothing to show still gives an empty,
                // non-null list and continues.
                timersList = null;
            }

            if (timersList == null) {
                result.setError("Response empty");
                return result;
            }

            // The clock is requested only after the timer reply passed, on the same connection.
            byte[] timeCmd = PacketUtils.buildTimeRequest();
            byte[] timeCmdResponse = tcpHelper.requestWithTimeout(timeCmd, 3000);
            ScheduleEntry timeResponse = PacketUtils.parseTimeResponse(timeCmdResponse);
            if (timeResponse == null) {
                result.setError("Response empty");
                return result;
            }

            TimerSchedule timerSchedule = new TimerSchedule();
            timerSchedule.items = timersList;
            timerSchedule.startTime = timeResponse.getTime();

            result.setData(timerSchedule);

        } catch (Exception e) {
            result.setError(e.getMessage());
        } finally {
            tcpHelper.close();
        }
        return result;
    }

    /**
     * Reads the device clock first, then writes the phone's current local time to it. The returned
     * data is the clock as read before the write. A failure while building or sending the new time
     * is swallowed, so success only shows that the read worked.
     */
    public static Result syncDeviceTime(String ip) {
        Result result = new Result();
        TcpRequester tcpHelper = new TcpRequester(ip);
        try {
            boolean connected = tcpHelper.connect();
            if (!connected) {
                result.setError("Connection failed!");
                return result;
            }

            byte[] timeRequest = PacketUtils.buildTimeRequest();
            byte[] response = tcpHelper.requestWithTimeout(timeRequest, 4000);
            ScheduleEntry scheduleEntry = PacketUtils.parseTimeResponse(response);
            if (scheduleEntry == null) {
                result.setError("Response empty device info");
                return result;
            }

            try {
                Calendar calendar = Calendar.getInstance();
                // Year goes out as an offset from 2000, and month is shifted from Calendar's
                // 0-based to 1-based, the inverse of what parseTimeResponse does.
                byte year = (byte) (calendar.get(Calendar.YEAR) - 2000);
                byte month = (byte) (calendar.get(Calendar.MONTH) + 1);
                byte day = (byte) calendar.get(Calendar.DAY_OF_MONTH);
                byte hour = (byte) calendar.get(Calendar.HOUR_OF_DAY);
                byte minute = (byte) calendar.get(Calendar.MINUTE);
                byte second = (byte) calendar.get(Calendar.SECOND);
                byte weekDay = (byte) calendar.get(Calendar.DAY_OF_WEEK);

                // Device counts weekdays from Monday (1) to Sunday (7)
                if (weekDay == 1) {
                    weekDay = 7;
                } else {
                    weekDay = (byte) (weekDay - 1);
                }

                byte[] address = new byte[]{-1, -1};
                byte command = -69;
                byte flags = 0;

                byte[] payload = new byte[]{year, month, day, hour, minute, second, weekDay};
                // Sent with sequence -94 and flags 0 to address -1,-1; no reply is read.
                PacketBuilder packetBuilder = new PacketBuilder(command, address, (byte) -94, flags, payload);
                tcpHelper.send(packetBuilder.data);
            } catch (Exception e) {
            }

            result.setData(scheduleEntry);
            return result;

        } catch (Exception e) {
            result.setError(e.getMessage());
        } finally {
            tcpHelper.close();
        }
        return result;
    }

    /**
     * Requests the hub's channel values under code -78 and returns red, green, blue, white and
     * brightness from reply indices 5–9, each read unsigned as 0–255. A reply of 10 bytes or
     * fewer, a wrong code or a bad checksum gives the "Response empty device info" error.
     */
    public static Result getDeviceStatus(String ip) {
        Result result = new Result();
        TcpRequester tcpHelper = new TcpRequester(ip);
        try {

            boolean connected = tcpHelper.connect();
            if (!connected) {
                result.setError("Connection failed!");
                return result;
            }
            byte[] statusRequest = (new PacketBuilder((byte) -69, new byte[]{-1, -1}, (byte) -78, (byte) -1, new byte[]{})).data;
            byte[] response = tcpHelper.requestWithTimeout(statusRequest, 4000);

            ChannelValues channelValues;
            if (response.length > 10
                    && response[3] == -78
                    && PacketUtils.isValidPacket(response)) {
                channelValues = new ChannelValues();
                channelValues.red = response[4 + 1] & 255;
                channelValues.green = response[4 + 2] & 255;
                channelValues.blue = response[4 + 3] & 255;
                channelValues.white = response[4 + 4] & 255;
                channelValues.brightness = response[4 + 5] & 255;
            } else {
                channelValues = null;
            }

            if (channelValues == null) {
                result.setError("Response empty device info");
                return result;
            }
            result.setData(channelValues);
        } catch (Exception e) {
            result.setError(e.getMessage());
        } finally {
            tcpHelper.close();
        }
        return result;
    }
}
