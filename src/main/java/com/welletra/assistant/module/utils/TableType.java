/*
 * String codes for table status filters; "0" means all tables, and "1" through "5" each pick one
 * status.
 */
package com.welletra.assistant.module.utils;

public class TableType {

    //所有
    public static String ALL = "0";
    //空闲
    public static String EMPTY = "1";
    //待结算
    public static String WAIT_PAY = "2";
    //已结算
    public static String HAS_PAY = "3";
    //挂账
    public static String POSTPAID = "4";
    //预定
    public static String RESERVE = "5";
}
