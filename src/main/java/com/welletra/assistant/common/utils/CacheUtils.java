package com.welletra.assistant.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welletra.assistant.common.base.MyApplication;

/**
 * Persistent String settings in the application's "welletra" preferences, the same file
 * DeviceIdUtils reads the device id and the saved password from.
 */
public class CacheUtils {

    private static final String SP_NAME = "welletra";

    private static SharedPreferences getPreferences() {
        return MyApplication.getInstants().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void cacheStringData(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue (which may be null) when nothing is stored under key.
     */
    public static String getStringData(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }
}
