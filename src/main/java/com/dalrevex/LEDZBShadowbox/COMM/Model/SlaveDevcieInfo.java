package com.dalrevex.LEDZBShadowbox.COMM.Model;

import android.os.Parcel;
import android.os.Parcelable;

import smb.util.ByteCodec;

public class SlaveDevcieInfo implements Parcelable {
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    public static int TYPE_FOUR = 4;
    public static int TYPE_TWENTY = 20;
    public static int TYPE_THIRTY_THREE = 33;
    public static int TYPE_THIRTY_FOUR = 34;
    public static int TYPE_THIRTY_FIVE = 35;
    public static int TYPE_THIRTY_SIX = 36;
    public static int TYPE_THIRTY_SEVEN = 37;
    public static int TYPE_THIRTY_EIGHT = 38;
    /**
     * No file fixes these values. The warm-white tab is hosted only for TYPE_TWENTY devices, so
     * TYPE_WARM_WHITE is picked as 20; TYPE_SINGLE_COLOR is picked as 21, a type no screen opens.
     */
    public static int TYPE_WARM_WHITE = 20;
    public static int TYPE_SINGLE_COLOR = 21;

    public final void setKind(int kind) {
        this.kind = kind;
    }
    public static int MODE_ONE = 1;

    /**
     * The address has 2 bytes by default. The Parcel creator reads into this array, so its size
     * matters.
     */
    byte[] address = new byte[2];

    public final void setName(String name) {
        this.name = name;
    }

    public final void setAddress(byte[] address) {
        this.address = address;
    }
    public static int MODE_TWO = 2;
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
     * Never assigned here, so it stays 0.
     */
    public static int DEFAULT_MODE;
    public static int DEFAULT_VALUE;
    String name;

    public final void setLabel(String label) {
        this.label = label;
    }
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
        return 0;
    }
    String description;

    public final int getSubType() {
        return this.subType;
    }
    /**
     * Defaults to DEFAULT_VALUE, which is 0 unless changed.
     */
    public int flags = SlaveDevcieInfo.DEFAULT_VALUE;
    public final String getDescription() {
        return this.description;
    }
    public boolean online = false;
    public int group = 0;

    /**
     * A textual form of the address, also used by the comparator when labels are missing.
     */
    public final String getAddressString() {
        return ByteCodec.encode(address);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.flags);
        parcel.writeByte((byte)(this.online ? 1 : 0));
        parcel.writeInt(this.group);
        parcel.writeString(this.name);
        parcel.writeString(this.label);
        parcel.writeInt(this.kind);
        parcel.writeInt(this.subType);
        parcel.writeString(this.description);
        // Must stay last, matching SlaveDevcieInfoCreator's read order.
        parcel.writeByteArray(this.address);
    }

    static {
        CREATOR = new SlaveDevcieInfoCreator();
    }
}
