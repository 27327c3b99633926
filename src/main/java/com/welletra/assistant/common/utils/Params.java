/*
 * Integer codes for display modes and printer kinds, compared by value, so the codes within a
 * group must stay distinct.
 */
package com.welletra.assistant.common.utils;

public class Params {
    //------------显示模式------------//
    public static final int SHOW_MODE_SALES = 0x00010001;//销售
    /**
     * Stock-in and stock-out share a label but have separate codes, 0x1002 and 0x1003.
     */
    public static final int SHOW_MODE_STOCK_IN = 0x1002;//出入库
    public static final int SHOW_MODE_STOCK_OUT = 0x1003;//出入库
    public static final int SHOW_MODE_STOCK_TAKE = 0x1004;//盘点
    //------------显示模式------------//

    //------------打印机------------//
    public static final int PRINTER_KITCHEN = 0x1101;//厨房打印机
    public static final int PRINTER_EXT = 0x1102;
    //------------打印机------------//
}
