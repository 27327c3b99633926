/*
 * Add and edit codes, with the same values as ActionType.ACTION_ADD and ACTION_EDIT.
 */
package com.welletra.assistant.module.utils;

public class Type {
    //添加操作
    public static final String ACTION_ADD = "1";
    //编辑操作
    public static final String ACTION_EDIT = "2";
}
