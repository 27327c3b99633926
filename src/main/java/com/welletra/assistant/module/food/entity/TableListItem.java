/*
 * Describes one table in a filter list, as strings that Gson fills from the key named in each
 * annotation.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description 桌位筛选列表条目实体
 */
public class TableListItem {

    @SerializedName("table_uniqid")
    public String tableUniqid;
    @SerializedName("table_id")
    public String tableId;
    @SerializedName("table_num")
    public String tableNum;
    /**
     * The JSON key status is stored under the name tableStatus, and its codes arrive as text such
     * as "0" rather than as numbers.
     */
    @SerializedName("status")
    public String tableStatus; // 餐台开台状态(0-空闲，1-点餐，2-已点菜待下单，3-堂食下单待确认，
    // 4-外卖下单待确认，5-外卖支付待确认，6-已支付未签单，7-待上菜)
    @SerializedName("status_desc")
    public String tableStatusDesc; // 餐台开台状态中文
    @SerializedName("newest_table_order")
    public String newestTableOrder;  // 最新桌台订单流水号
}
