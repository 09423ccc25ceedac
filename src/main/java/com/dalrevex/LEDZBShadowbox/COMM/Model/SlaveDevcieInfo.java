/*
 * Describes one slave device: a two-byte address, name, label, kind, sub type and description,
 * plus the public fetch status, online flag and group. It is Parcelable so it can pass between
 * Android components. writeToParcel writes the fields in a fixed order, and SlaveDevcieInfoCreator
 * reads them back in that same order. getAddressString renders the address through ByteCodec, the
 * same form SlaveDevcieInfoComparator falls back on when a label is missing.
 */
package com.dalrevex.LEDZBShadowbox.COMM.Model;

import android.os.Parcel;
import android.os.Parcelable;

import smb.util.ByteCodec;

public class SlaveDevcieInfo implements Parcelable {
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    public static int TYPE_RGBW_BOTH = 4;
    public static int TYPE_RGBW = 20;
    public static int TYPE_THIRTY_THREE = 33;
    public static int TYPE_THIRTY_FOUR = 34;
    public static int TYPE_THIRTY_FIVE = 35;
    public static int TYPE_THIRTY_SIX = 36;
    public static int TYPE_THIRTY_SEVEN = 37;
    public static int TYPE_THIRTY_EIGHT = 38;
    /**
     * The types the warm-white tab sends brightness for: TYPE_WARM_WHITE is the RGBW type, the
     * only one whose screen hosts that tab; no screen opens for TYPE_SINGLE_COLOR.
     */
    public static int TYPE_WARM_WHITE = TYPE_RGBW;
    public static int TYPE_SINGLE_COLOR = 21;

    public final void setKind(int kind) {
        this.kind = kind;
    }
    public static int STATUS_OK = 1;

    /**
     * Two bytes by default; setAddress stores the given array itself, whatever its length.
     */
    byte[] address = new byte[2];

    public final void setName(String name) {
        this.name = name;
    }

    public final void setAddress(byte[] address) {
        this.address = address;
    }
    public static int STATUS_FAILED = 2;
    public final byte[] getAddress() {
        return this.address;
    }

    public final String getName() {
        return this.name;
    }

    public final void setSubType(int subType) {
        this.subType = subType;
    }
    /**
     * Both 0: the sub type of a device whose type is not known yet, and the status of a device
     * whose state is still being fetched.
     */
    public static int TYPE_UNKNOWN;
    public static int STATUS_PENDING;
    String name;

    public final void setLabel(String label) {
        this.label = label;
    }
    /**
     * Android finds the unparceling factory through a static field named CREATOR; the static block
     * at the end of the class fills it.
     */
    public static final android.os.Parcelable.Creator CREATOR;
    String label;

    public final String getLabel() {
        return this.label;
    }
    int kind;

    public final void setDescription(String description) {
        this.description = description;
    }
    int subType;

    public final int getKind() {
        return this.kind;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }
    String description;

    public final int getSubType() {
        return this.subType;
    }
    /**
     * The fetch status: STATUS_PENDING, STATUS_OK or STATUS_FAILED.
     */
    public int flags = SlaveDevcieInfo.STATUS_PENDING;
    public final String getDescription() {
        return this.description;
    }
    public boolean online = false;
    public int group = 0;

    public final String getAddressString() {
        return ByteCodec.toHexString(address);
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlags) {
        // The order here is the contract with SlaveDevcieInfoCreator: flags, online as byte 1 or
        // 0, group, name, label, kind, subType, description, then address. A field added here
        // needs a read at the same position there.
        parcel.writeInt(this.flags);
        parcel.writeByte((byte)(this.online ? 1 : 0));
        parcel.writeInt(this.group);
        parcel.writeString(this.name);
        parcel.writeString(this.label);
        parcel.writeInt(this.kind);
        parcel.writeInt(this.subType);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.address);
    }

    static {
        CREATOR = new SlaveDevcieInfoCreator();
    }
}
