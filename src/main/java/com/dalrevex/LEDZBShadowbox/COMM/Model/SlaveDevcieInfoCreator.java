/*
 * Unparcels a SlaveDevcieInfo by reading the fields in exactly the order writeToParcel writes
 * them, and creates typed arrays for the Parcelable machinery.
 */
package com.dalrevex.LEDZBShadowbox.COMM.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SlaveDevcieInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        SlaveDevcieInfo slaveDevcieInfo = new SlaveDevcieInfo();
        slaveDevcieInfo.flags = parcel.readInt();
        slaveDevcieInfo.online = parcel.readByte() != 0;
        slaveDevcieInfo.group = parcel.readInt();
        slaveDevcieInfo.name = parcel.readString();
        slaveDevcieInfo.label = parcel.readString();
        slaveDevcieInfo.kind = parcel.readInt();
        slaveDevcieInfo.subType = parcel.readInt();
        slaveDevcieInfo.description = parcel.readString();
        // readByteArray fills the two-byte array made by the constructor in place, so the parceled
        // address must have that same length.
        parcel.readByteArray(slaveDevcieInfo.address);
        return slaveDevcieInfo;
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlaveDevcieInfo[size];
    }
}
