/*
 * Thin wrappers over Log.i that write info-level messages under fixed tags, so output can be
 * filtered by tag; iCustom takes the tag from the caller.
 */
package com.welletra.assistant.common.utils;

import android.util.Log;

/**
 * LOG工具类
 */

public class MyLog {

    public static final String TAG_PRINT = "tag_print";
    public static final String TAG_HTTP = "tag_http";
    public static final String TAG_MODULE = "tag_module";// 模块标签

    public static void iPrint(String msg){
        Log.i(TAG_PRINT, msg);
    }

    public static void iHttp(String msg){
        Log.i(TAG_HTTP, msg);
    }

    public static void iModule(String msg){
        Log.i(TAG_MODULE, msg);
    }

    public static void iCustom(String tag, String msg){
        Log.i(tag, msg);
    }
}
