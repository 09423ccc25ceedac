/*
 * Describes one timer entry, either a one-shot time on a given date or a weekly repeating time,
 * plus action bytes, and is passed between components as a Parcelable. The weekday selection is a
 * bitmask in weekdays, built by toBitmask and read back by getDays. When no day is selected,
 * setTimeAndDays stores the next future date. Years are stored as an offset from 2000 and months
 * as 1 to 12. writeToParcel and TimerDetailItemCreator must keep the same field order.
 */
package com.dalrevex.LEDZBShadowbox.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.UUID;

public class TimerDetailItem implements Parcelable {
    public boolean enabled = true;
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int hour = 0;
    public int minute = 0;
    public int sequence = 0;
    public byte weekdays = 0;
    public byte actionOn = 0;
    public byte actionOff = 0;
    public byte actionLevel = 0;
    public byte actionMode = 0;
    public byte actionFlags = 0;
    public boolean active;
    public String uuid = "";

    /**
     * Each new item gets a random UUID; items read from a parcel have it replaced by the parceled
     * value.
     */
    public TimerDetailItem() {
        uuid = UUID.randomUUID().toString();
    }

    /**
     * Factory method
     */
    public static TimerDetailItem createDefault() {
        // Starts two minutes from now with no weekdays, making a one-shot timer; at 23:59 the date
        // rolls over to the next day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 2);

        int year = c.get(Calendar.YEAR) - 2000;
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimerDetailItem item = new TimerDetailItem();

        item.year = year;
        item.month = month;
        item.day = day;
        item.hour = hour;
        item.minute = minute;
        item.sequence = 0;
        item.weekdays = 0;
        item.actionOn = (byte) 0;
        item.active = false;

        return item;
    }

    /**
     * Returns true for an empty array, as noneSelected also does.
     */
    public static boolean allDaysSelected(boolean[] days) {
        boolean result = true;

        for (boolean day : days) {
            if (!day) {
                result = false;
                break;
            }
        }

        return result;
    }

    public static boolean noneSelected(boolean[] days) {
        boolean result = true;

        for (boolean day : days) {
            if (day) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Element i sets bit i+1, so bit 0 is never used; {true,false,true,false,false,false,false}
     * gives 2 | 8 = 10. Elements past the seventh shift out of the low byte and are dropped.
     */
    private static byte toBitmask(boolean[] days) {
        byte result = 0;
        int i = 1;

        for (boolean day : days) {
            if (day) {
                result |= (byte) (1 << i & 0xff);
            }
            i += 1;
        }

        return result;
    }

    /**
     * Keeps the current weekday selection, so a repeating timer stays repeating and a one-shot
     * timer gets a new future date.
     */
    public final void setTime(int hour, int minute) {
        setTimeAndDays(hour, minute, getDays());
    }

    public final void setTimeAndDays(int hour, int minute, boolean[] days) {
        // If none Selected - specify concrete time
        if (noneSelected(days)) {
            Calendar calendar = Calendar.getInstance();
            Calendar calendarSet = Calendar.getInstance();

            calendarSet.set(Calendar.HOUR_OF_DAY, hour);
            calendarSet.set(Calendar.MINUTE, minute);
            calendarSet.set(Calendar.SECOND, 0);

            // A time equal to or earlier than now moves to the next day; at 14:30, asking for
            // 09:00 gives tomorrow's date at 09:00.
            if (calendarSet.getTimeInMillis() <= calendar.getTimeInMillis()) {
                calendarSet.add(Calendar.DAY_OF_MONTH, 1);
            }

            this.year = calendarSet.get(Calendar.YEAR) - 2000;
            this.month = calendarSet.get(Calendar.MONTH) + 1;
            this.day = calendarSet.get(Calendar.DAY_OF_MONTH);
            this.hour = calendarSet.get(Calendar.HOUR_OF_DAY);
            this.minute = calendarSet.get(Calendar.MINUTE);

        } else {
            // Repeating timers carry no date; only hour, minute and the weekday mask are set.
            this.year = 0;
            this.month = 0;
            this.day = 0;
            this.hour = hour;
            this.minute = minute;
        }

        this.sequence = 0;
        this.weekdays = toBitmask(days);
    }

    /**
     * Deactivating also clears every action byte, so a later reactivation starts from zeros.
     */
    public final void setActive(boolean isActive) {
        this.active = isActive;
        if (!this.active) {
            active = false;
            actionOn = 0;
            actionOff = 0;
            actionLevel = 0;
            actionMode = 0;
            actionFlags = 0;
        }
    }

    /**
     * Always returns seven entries in toBitmask's order by testing bits 1 through 7. Bit 7 is the
     * byte's sign bit, and it still compares correctly because both sides are sign-extended the
     * same way.
     */
    public final boolean[] getDays() {
        return new boolean[]{
                ((weekdays & (byte) Math.pow(2, 1)) == (byte) Math.pow(2, 1)),
                ((weekdays & (byte) Math.pow(2, 2)) == (byte) Math.pow(2, 2)),
                ((weekdays & (byte) Math.pow(2, 3)) == (byte) Math.pow(2, 3)),
                ((weekdays & (byte) Math.pow(2, 4)) == (byte) Math.pow(2, 4)),
                ((weekdays & (byte) Math.pow(2, 5)) == (byte) Math.pow(2, 5)),
                ((weekdays & (byte) Math.pow(2, 6)) == (byte) Math.pow(2, 6)),
                ((weekdays & (byte) Math.pow(2, 7)) == (byte) Math.pow(2, 7))
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as single bytes: 1 for true, 0 for false.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeInt(this.sequence);
        dest.writeByte(this.weekdays);
        dest.writeByte(this.actionOn);
        dest.writeByte(this.actionOff);
        dest.writeByte(this.actionLevel);
        dest.writeByte(this.actionMode);
        dest.writeByte(this.actionFlags);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(this.uuid);
    }

    /**
     * Parcelable implementation
     */
    public static final Parcelable.Creator CREATOR = new TimerDetailItemCreator();
}
