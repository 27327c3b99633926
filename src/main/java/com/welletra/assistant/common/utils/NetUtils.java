package com.welletra.assistant.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welletra.assistant.common.base.MyApplication;

import java.net.InetAddress;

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

    /**
     * True when the active network is Wi-Fi.
     */
    public static boolean isWifi(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * True when the active network is Ethernet.
     */
    public static boolean isEthernet(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * Whether the host answers within 3 seconds (an ICMP echo, or where that is not allowed a TCP
     * connection attempt to its echo port). Blocks, so it must not run on the main thread.
     */
    public static boolean pingIpAddress(String ipAddress){
        try {
            return InetAddress.getByName(ipAddress).isReachable(3000);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
