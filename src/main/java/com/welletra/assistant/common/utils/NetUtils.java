package com.welletra.assistant.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welletra.assistant.common.base.MyApplication;

/**
 * 网络
 */

public class NetUtils {
    
    /**
     * Also true while a connection is still being set up; false when there is no active network.
     * Whether the internet is actually reachable is not checked.
     */
    public static boolean isNetConnected(){
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstants().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }
}
