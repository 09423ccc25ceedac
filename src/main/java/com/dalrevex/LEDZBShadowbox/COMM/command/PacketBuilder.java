/*
 * Assembles one outgoing hub frame in the constructor and leaves it in the package-private data
 * field, which callers in this package read right after construction.
 */
package com.dalrevex.LEDZBShadowbox.COMM.command;

public final class PacketBuilder {
    byte[] data;

    // Layout: header, length, address count, address bytes, 0x55 0xAA, sequence, flags, payload, checksum
    public PacketBuilder(byte commandAndMode, byte[] address, byte sequence, byte flags, byte[] payload) {
        int groupCount = address.length / 2;
        // packetLength counts every byte after the length byte, so data is two bytes longer; e.g.
        // a two-byte address with an empty payload gives 2+1+4+0+1 = 8 and a 10-byte frame.
        int packetLength = address.length + 1 + 4 + payload.length + 1;
        int index = 2;
        this.data = new byte[packetLength + 2];
        this.data[0] = commandAndMode;
        this.data[1] = (byte) packetLength;
        this.data[index] = (byte) groupCount;
        int addressIndex = 0;
        while (addressIndex < address.length) {
            index++;
            this.data[index] = address[addressIndex];
            addressIndex++;
        }
        index++;
        this.data[index] = 85;
        index++;
        this.data[index] = -86;
        index++;
        this.data[index] = sequence;
        index++;
        this.data[index] = flags;
        // The checksum sums only sequence, flags and payload, unsigned, and keeps the low byte.
        int checksum = (sequence & 255) + (flags & 255);
        for (int payloadIndex = 0; payloadIndex < payload.length; payloadIndex++) {
            index++;
            this.data[index] = payload[payloadIndex];
            checksum += payload[payloadIndex] & 255;
        }
        this.data[index + 1] = (byte) checksum;
    }
}
