/*
 * One reservation row as parsed by Gson, with every value kept as a String; snake_case keys are
 * mapped by SerializedName, while id, phone, remark and flag match by field name.
 */
package com.welletra.assistant.module.examine.entity;

import com.google.gson.annotations.SerializedName;

public class ExamineReserveListItem {

    public String id;
    @SerializedName("book_time")
    public String bookTime;
    @SerializedName("table_num")
    public String tableNum;
    @SerializedName("consumers_num")
    public String consumersNum;
    public String phone;
    @SerializedName("trade_status")
    public String tradeStatus;
    @SerializedName("trade_status_desc")
    public String tradeStatusDesc;
    public String remark;
    @SerializedName("reserve_name")
    public String reserveName;
    /**
     * Filled from the JSON key "uniqid", not from a key named after the field.
     */
    @SerializedName("uniqid")
    public String bookUniqid;
    @SerializedName("book_num")
    public String bookNum;
    @SerializedName("shopping_id")
    public String shoppingId;
    public String flag;
    @SerializedName("table_status_desc")
    public String tableStatusDesc;

}
