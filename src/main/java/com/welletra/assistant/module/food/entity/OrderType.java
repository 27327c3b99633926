/*
 * String codes for order types, compared as text. The values do not follow declaration order:
 * EAT_RESERVE is "3" but comes after the "4" code, and HOLD is "14".
 */
package com.welletra.assistant.module.food.entity;

/**
 * 订单类型
 */

public class OrderType {

    public static final String TAKE_OUT_SEND = "1";//外卖/自取
    public static final String EAT = "2";//堂点
    public static final String TAKE_OUT_SEND_RESERVE = "4";//外卖预约
    public static final String EAT_RESERVE = "3";//堂点预约
    public static final String HOLD = "14";//挂单
    public static final String WAIT = "5";//等叫
    public static final String TO_GO = "6";//打包

}
