package com.welletra.assistant.common.utils;

import android.util.Base64;

import com.welletra.assistant.common.base.MyApplication;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * A string resource in the application's current language.
     */
    public static String getString(int resId) {
        return MyApplication.getInstants().getResources().getString(resId);
    }

    /**
     * True when the text holds at least one Chinese character (CJK unified ideograph).
     */
    public static boolean isChinese(String str) {
        return CHINESE.matcher(str).find();
    }

    /**
     * True when the text has no upper-case letters, e.g. "abc" and "a1", but not "aB".
     */
    public static boolean isLowerCase(String str) {
        return str.equals(str.toLowerCase());
    }

    /**
     * Width of the text in receipt columns: a character outside ASCII (such as a Chinese
     * character) takes two columns, any other one column.
     */
    public static int getTextLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) > 127 ? 2 : 1;
        }
        return length;
    }

    /**
     * str repeated times times; "" when times is 0 or less.
     */
    public static String repeatString(String str, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Length of the Base64 form (no line breaks) of the text's UTF-8 bytes, e.g. 12 for nine ASCII
     * characters or three Chinese ones.
     */
    public static int getBase64Length(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP).length();
    }

    /**
     * A string of length random decimal digits.
     */
    public static String getNumRandom(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
