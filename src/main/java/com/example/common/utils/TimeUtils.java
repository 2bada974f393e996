/*
 * Formats and parses times with SimpleDateFormat in the default locale and time zone, except
 * Local2UTC, which formats in UTC. parse reads server strings with the fixed yyyy-MM-dd HH:mm:ss
 * pattern and gives null for null or unparsable text, and each caller picks its own fallback. A
 * new formatter is made on every call, so no instance is shared between threads.
 */
package com.example.common.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    private static final String DEFAULT = "yyyy-MM-dd HH:mm:ss";

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Reformats a server time ("yyyy-MM-dd HH:mm:ss"); unparsable text is returned as it is. */
    public static String string2String(String time, String pattern) {
        Date date = parse(time);
        return date == null ? time : millis2String(date.getTime(), pattern);
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", else the date. */
    public static String convertTimeToFormat(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // A time in the future gives a negative count and shows 刚刚; 90 minutes ago gives 5400
        // seconds and shows 1小时前.
        long sec = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (sec < 60) {
            return "刚刚";
        } else if (sec < 3600) {
            return sec / 60 + "分钟前";
        } else if (sec < 24 * 3600) {
            return sec / 3600 + "小时前";
        } else if (sec < 30 * 24 * 3600) {
            // Up to 29 days shows N天前; from 30 days on, the plain date is shown.
            return sec / (24 * 3600) + "天前";
        }
        return millis2String(date.getTime(), "yyyy-MM-dd");
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatIntToTimeStr(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 gives 01:02:05; negative input was set to 0 above, and hours past 99 simply widen.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds left as "HH时mm分ss秒", e.g. 3661 gives 01时01分01秒. */
    public static String formatRemaining(long seconds) {
        return String.format("%02d时%02d分%02d秒", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static void surplusTime(int seconds, TextView hour, TextView min, TextView sec) {
        // Splits the HH:mm:ss string to fill the three views in order.
        String[] parts = formatIntToTimeStr(seconds).split(":");
        hour.setText(parts[0]);
        min.setText(parts[1]);
        sec.setText(parts[2]);
    }

    /** Current time in UTC, "yyyy-MM-dd HH:mm:ss". */
    public static String Local2UTC() {
        SimpleDateFormat f = new SimpleDateFormat(DEFAULT, Locale.getDefault());
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DEFAULT, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
