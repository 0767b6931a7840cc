/*
 * Computes local-midnight boundaries for today and yesterday with Calendar, checks whether a time
 * falls within either day, and formats times with a pattern. Every range is half-open, from one
 * midnight up to but not including the next.
 */
package com.cytaza.library_chat_sdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Day boundaries and formatting in the default time zone. */
public class DateTimeUtils {
    public static long getTodayStartTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Stepping back one calendar day instead of subtracting 24 hours still lands on midnight when
     * the day before was 23 or 25 hours long.
     */
    public static long getYesterdayStartTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getTodayStartTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTimeInMillis();
    }

    /**
     * A time counts as today from today's midnight up to, but not including, tomorrow's midnight.
     */
    public static boolean isToday(long time) {
        long start = getTodayStartTime();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return time >= start && time < c.getTimeInMillis();
    }

    public static boolean isYesterday(long time) {
        return time >= getYesterdayStartTime() && time < getTodayStartTime();
    }

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
    }
}
