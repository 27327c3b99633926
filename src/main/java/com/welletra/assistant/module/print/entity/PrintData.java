/*
 * Describes one print job: two item lists, printData and printData58, a printer number, and flags
 * and counters that default as declared.
 */
package com.welletra.assistant.module.print.entity;

import java.util.List;

public class PrintData {

    public List<PrintDataItem> printData;
    public List<PrintDataItem> printData58;
    public String printNum;
    public boolean isLabel = false;
    /**
     * Starts at zero for each new job; nothing in this class changes it.
     */
    public int errTimes=0;
    public String errStatus = "";
    /**
     * Holds the string "0" until a caller assigns another value.
     */
    public String printLabel = "0";
    public String qrcodeUrl;
    public boolean isFont = false;
    public boolean isOpenDrawer = false;

    public PrintData() {
    }

    /**
     * Each constructor sets the three core fields and leaves every flag not passed in at its
     * declared default.
     */
    public PrintData(String printNum, List<PrintDataItem> printData, List<PrintDataItem> printData58) {
        this.printNum = printNum;
        this.printData = printData;
        this.printData58 = printData58;
    }

    public PrintData(String printNum, List<PrintDataItem> printData, List<PrintDataItem> printData58, boolean isLabel) {
        this.printNum = printNum;
        this.printData = printData;
        this.printData58 = printData58;
        this.isLabel = isLabel;
    }

    public PrintData(String printNum, List<PrintDataItem> printData, List<PrintDataItem> printData58, boolean isLabel, boolean isOpenDrawer) {
        this.printNum = printNum;
        this.printData = printData;
        this.printData58 = printData58;
        this.isLabel = isLabel;
        this.isOpenDrawer = isOpenDrawer;
    }
}
