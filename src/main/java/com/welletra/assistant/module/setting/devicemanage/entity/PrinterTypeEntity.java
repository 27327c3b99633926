/*
 * Plain data holder for one printer type option in the selectable list.
 */
package com.welletra.assistant.module.setting.devicemanage.entity;

public class PrinterTypeEntity {
    public boolean choose;
    public String id;
    public String title;
    public String msg;
}
