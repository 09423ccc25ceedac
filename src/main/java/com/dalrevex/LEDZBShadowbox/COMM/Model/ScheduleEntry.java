/*
 * Serializable schedule item holding a title, a note, a repeat value and a Calendar time. setTime
 * stores the Calendar reference itself and getTime returns that same reference, so a caller that
 * changes the Calendar afterwards changes the entry.
 */
package com.dalrevex.LEDZBShadowbox.COMM.Model;

import java.io.Serializable;
import java.util.Calendar;

public final class ScheduleEntry implements Serializable {
    String title;
    public final Calendar getTime() {
        return this.time;
    }
    String note;
    int repeat;
    Calendar time;
    public final void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTime(Calendar time) {
        this.time = time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getNote() {
        return this.note;
    }
}
