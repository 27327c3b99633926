package com.welletra.assistant.module.main.websocket;

/**
 * Unlike WsFrom, these codes are not final and can be reassigned at run time.
 */
public class WsStatus {
    //status
    public static String CONN = "2"; //链接
    public static String SEND = "3"; //下发消息, 表示收到商家消息，发送给别人，无回执。
    public static String HEARTBEAT = "5"; // 心跳
}
