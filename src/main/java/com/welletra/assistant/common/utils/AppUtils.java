package com.welletra.assistant.common.utils;

import android.content.Context;

import com.welletra.assistant.BuildConfig;

/**
 * Version of the app: versionCode and versionName, the values of BuildConfig and the manifest.
 */
public class AppUtils {

    public static int getVersionCode(Context context) {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }
}
