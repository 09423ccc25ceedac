/*
 * Holds a start time and an untyped list of items, both null until assigned.
 */
package com.dalrevex.LEDZBShadowbox.Model;

import java.util.ArrayList;
import java.util.Calendar;

public final class TimerSchedule {
    public Calendar startTime;
    public ArrayList items;
}
