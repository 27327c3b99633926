package com.welletra.assistant.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between date text and timestamps. The server counts time in seconds since the
 * epoch; the app formats milliseconds.
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses date with pattern in the local time zone and returns the seconds since the epoch as
     * text, e.g. "2024-03-05 00:00:00" -> "1709568000" in UTC+8. Returns "" if the text does not
     * match the pattern.
     */
    public static String dateToStamp(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return String.valueOf(d.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(long millis) {
        return stampToDate(millis, DEFAULT_PATTERN);
    }

    public static String stampToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss.SSS", for log lines.
     */
    public static String getTimeMill() {
        return stampToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * Now in milliseconds since the epoch, as text.
     */
    public static String getTimeMillisecond() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Today at 00:00:00 as a seconds timestamp.
     */
    public static String getStartTime() {
        return dateToStamp(stampToDate(System.currentTimeMillis(), "yyyy-MM-dd") + " 00:00:00", DEFAULT_PATTERN);
    }

    /**
     * Today at 23:59:59 as a seconds timestamp.
     */
    public static String getEndTime() {
        return dateToStamp(stampToDate(System.currentTimeMillis(), "yyyy-MM-dd") + " 23:59:59", DEFAULT_PATTERN);
    }
}
