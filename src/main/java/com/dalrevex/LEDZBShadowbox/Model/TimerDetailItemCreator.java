/*
 * Rebuilds a TimerDetailItem from a parcel by reading the fields in exactly the order
 * writeToParcel writes them. A change to one side must be mirrored on the other, or every later
 * field reads shifted data.
 */
package com.dalrevex.LEDZBShadowbox.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class TimerDetailItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        TimerDetailItem item = new TimerDetailItem();
        item.enabled = source.readByte() != 0;
        item.year = source.readInt();
        item.month = source.readInt();
        item.day = source.readInt();
        item.hour = source.readInt();
        item.minute = source.readInt();
        item.sequence = source.readInt();
        item.weekdays = source.readByte();
        item.actionOn = source.readByte();
        item.actionOff = source.readByte();
        item.actionLevel = source.readByte();
        item.actionMode = source.readByte();
        item.actionFlags = source.readByte();
        item.active = source.readByte() != 0;
        // Overwrites the random UUID made by the constructor, so the copy keeps the original's
        // identity.
        item.uuid = source.readString();

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimerDetailItem[size];
    }
}
