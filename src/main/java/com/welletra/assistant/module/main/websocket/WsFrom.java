/*
 * String codes telling which kind of Android client a message comes from.
 */
package com.welletra.assistant.module.main.websocket;

public class WsFrom {
    //from
    public static final String ANDROID_FRONT_DESK = "1"; //前台
    public static final String ANDROID_ASSISTANT = "2"; //后台
    public static final String ANDROID_SELF_SERVICE = "7"; //自助点餐助手
}
