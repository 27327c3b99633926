/*
 * Event object that carries a single table number; the constructor sets it, and the getter and
 * setter read or replace it.
 */
package com.welletra.assistant.module.event;

/**
 * @描述: 桌号更新
 */
public class TableUpdatedEvent {

    public TableUpdatedEvent(String tableNum) {
        this.tableNum = tableNum;
    }

    /**
     * 桌号
     */

    private String tableNum;

    public String getTableNum() {
        return tableNum;
    }

    public void setTableNum(String tableNum) {
        this.tableNum = tableNum;
    }
}
