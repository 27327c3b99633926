/*
 * String codes for the operation a screen performs, "0" through "6"; ENTRY, DELIVER and LOCK all
 * use "5", so a received code cannot tell those three apart.
 */
package com.welletra.assistant.module.utils;

public class ActionType {

    //无操作
    public static final String ACTION_DETAILS = "0";
    //添加操作
    public static final String ACTION_ADD = "1";
    //编辑操作
    public static final String ACTION_EDIT = "2";
    //删除操作
    public static final String ACTION_DELETE = "3";
    //授权激活操作
    public static final String ACTION_AUTHORIZE = "4";
    //入账操作
    public static final String ACTION_ENTRY = "5";
    //发货操作
    public static final String ACTION_DELIVER = "5";
    //锁定操作
    public static final String ACTION_LOCK = "5";
    //清除账号操作
    public static final String ACTION_CLEAR_OFF = "6";
}
