/*
 * Picks a chat timestamp format by comparing the time with today's calendar date in the default
 * time zone.
 */
package com.example.common.utils;

import java.util.Calendar;

public class ChatTimeTools {
    /** "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String getTimeString(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(timeMillis);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Yesterday is tested before the year check, so on 1 January a time from 31 December still
        // shows as 昨天.
        if (yesterday.get(Calendar.YEAR) == t.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + TimeUtils.millis2String(timeMillis, "HH:mm");
        }
        if (now.get(Calendar.YEAR) != t.get(Calendar.YEAR)) {
            return TimeUtils.millis2String(timeMillis, "yyyy-MM-dd HH:mm");
        }
        // Same year by now, so a day-of-year difference of 0 means today; any other day this year
        // falls through to MM-dd.
        int days = now.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return TimeUtils.millis2String(timeMillis, "HH:mm");
        }
        return TimeUtils.millis2String(timeMillis, "MM-dd HH:mm");
    }
}
