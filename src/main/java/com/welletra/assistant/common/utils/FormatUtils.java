/*
 * Converts decimal amounts with BigDecimal and half-up rounding. The money methods return whole
 * numbers scaled by 100. The format methods round to 2 or 3 places and drop a trailing ".0".
 */
package com.welletra.assistant.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数据格式化
 */

public class FormatUtils {

    public static String tradeMoney(String money){
        // Multiplies before rounding: "12.345" becomes 1234.5 and then "1235". Non-numeric text
        // throws NumberFormatException.
        return String.valueOf(new BigDecimal(money).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP));
    }

    public static String belritraMoney(String money){
        // Rounds to a whole unit before multiplying, so "12.5" gives "1300" and "12.49" gives
        // "1200".
        return String.valueOf((int)(new BigDecimal(money).setScale(0, RoundingMode.HALF_UP).doubleValue()*100));
    }

    public static String belritraMoney(double money){
        // new BigDecimal(double) takes the exact binary value; 2.5 is exact, so the result is
        // "300".
        return String.valueOf((int)(new BigDecimal(money).setScale(0, RoundingMode.HALF_UP).doubleValue()*100));
    }
    /**
     *  消除 double类型小数点后的0
     * @param d
     * @return
     */
    public static String formatDouble(double d) {
        // The double is read at its exact binary value, so 1.005, stored slightly below that,
        // rounds to 1.0 and prints "1"; 3.456 prints "3.46". At 10^7 and above, String.valueOf
        // uses exponent form, so 12345678.5 prints "1.23456785E7".
        double doubleValue = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
        if (Math.round(doubleValue)-doubleValue==0) {
            return String.valueOf((long) doubleValue);
        }
        return String.valueOf(doubleValue);
    }

    /**
     *  消除 double类型小数点后的0
     * @param d
     * @return
     */
    public static String formatDouble(String d) {
        double doubleValue = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
        if (Math.round(doubleValue)-doubleValue==0) {
            return String.valueOf((long) doubleValue);
        }
        return String.valueOf(doubleValue);
    }



    /**
     *  消除 double类型小数点后的0
     * @param d
     * @return
     */
    public static String formatWeight(double d) {

        // Keeps 3 places: 2.5004 gives "2.5", and 2.0004 gives "2".
        double doubleValue = new BigDecimal(d).setScale(3, RoundingMode.HALF_UP).doubleValue();
        if (Math.round(doubleValue)-doubleValue==0) {
            return String.valueOf((long) doubleValue);
        }
        return String.valueOf(doubleValue);

    }

    /**
     *  消除 double类型小数点后的0
     * @param d
     * @return
     */
    public static String formatWeight(String d) {
        double doubleValue = new BigDecimal(d).setScale(3, RoundingMode.HALF_UP).doubleValue();
        if (Math.round(doubleValue)-doubleValue==0) {
            return String.valueOf((long) doubleValue);
        }
        return String.valueOf(doubleValue);
    }
}
