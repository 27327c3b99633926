package com.welletra.assistant.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current date strings for the stock and sale bill forms.
 */
public class DateUtil {

    /**
     * Today as "yyyy-MM-dd", e.g. "2024-03-05", shown as the bill date.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Now as "yyyyMMddHHmmss", e.g. "20240305143012", used as the default bill number.
     */
    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}
