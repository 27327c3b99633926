/*
 * Int codes for why a list loads: first load, pull-to-refresh, or next page.
 */
package com.welletra.assistant.module.utils;

public class LoadType {

    //初始化
    public static final int INIT = 0;
    //顶部刷新
    public static final int REFRESH = 1;
    //加载更多
    public static final int LOAD_MORE = 2;

}
