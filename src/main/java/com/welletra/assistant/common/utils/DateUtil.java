package com.welletra.assistant.common.utils;

/**
 * Current date strings for the stock and sale bill forms.
 */
public class DateUtil {

    /**
     * Today as "yyyy-MM-dd", e.g. "2024-03-05", shown as the bill date.
     */
    public static String getDate() {
        return TimeUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * Now as "yyyyMMddHHmmss", e.g. "20240305143012", used as the default bill number.
     */
    public static String getNowDateTime() {
        return TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }
}
