/*
 * Holds a dish name and a label printer number for one entry in labelPrintData.
 */
package com.welletra.assistant.module.print.entity;

public class LabelPrintItemEntity {
    //打印的菜名
    public String printDes;
    //标签打印机编号
    public String printMachineNum;
}
