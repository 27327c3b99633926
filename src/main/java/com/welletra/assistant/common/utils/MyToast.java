/*
 * Shows short toasts through the application instance, so callers need no Context. As with any
 * Toast, the call must run on a thread with a Looper, normally the main thread.
 */
package com.welletra.assistant.common.utils;

import android.widget.Toast;

import com.welletra.assistant.common.base.MyApplication;

/**
 * toast工具类
 */

public class MyToast {

    public static void makeText(String str){
        Toast.makeText(MyApplication.getInstants(), str, Toast.LENGTH_SHORT).show();
    }

    public static void makeText(int strId){
        Toast.makeText(MyApplication.getInstants(), strId, Toast.LENGTH_SHORT).show();
    }
}
