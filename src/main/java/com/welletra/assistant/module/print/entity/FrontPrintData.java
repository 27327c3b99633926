/*
 * Pairs a printer number string with the MachineData content given to the constructor.
 */
package com.welletra.assistant.module.print.entity;

public class FrontPrintData {
    public FrontPrintData(String printerNum,MachineData content) {
        this.content = content;
        this.printerNum =printerNum;
    }

    public MachineData content;
    public String printerNum;
}
