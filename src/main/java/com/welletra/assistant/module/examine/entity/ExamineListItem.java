/*
 * One row of the examine list as parsed by Gson, with every value kept as a String.
 */
package com.welletra.assistant.module.examine.entity;

import com.google.gson.annotations.SerializedName;

public class ExamineListItem {

    /**
     * SerializedName maps each snake_case JSON key onto its camelCase field, while flag has no
     * annotation and is matched by its own name.
     */
    @SerializedName("create_time")
    public String createTime;
    public String flag;
    @SerializedName("table_num")
    public String tableNum;
    @SerializedName("order_num")
    public String orderNum;
    @SerializedName("trade_status")
    public String tradeStatus;
    @SerializedName("trade_status_desc")
    public String tradeStatusDesc;
    @SerializedName("shopping_id")
    public String shoppingId;
    @SerializedName("app_from")
    public String appFrom;
    @SerializedName("day_code")
    public String dayCode;
    @SerializedName("prepay_id")
    public String prepayId;
}
