/*
 * Plain holder for one reservation time slot: an id, the day, the hour and a message.
 */
package com.welletra.assistant.module.bigdata.entity;

public class ReserveTime {

    public String id;
    public String bookTimeDay;
    public String msg;
    public String bookTimeHour;
}
