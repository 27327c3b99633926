/*
 * Summary of one order for a list row, decoded by Gson: shop, order type and source, the numbers
 * identifying the order, table, total amount, payment result and name, comment flag and the dish
 * names. All scalars arrive as Strings.
 */
package com.welletra.assistant.module.order.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListItemEntity {
    public String title;
    public String time;
    @SerializedName("shop_id")
    public String shopId;

    @SerializedName("shop_name")
    public String shopName;

    @SerializedName("shop_icon")
    public String shopIcon;

    @SerializedName("order_type")
    public String orderType;

    @SerializedName("app_from")
    public String appFrom;

    @SerializedName("app_from_det")
    public String appFromDet;

    @SerializedName("inv_num")
    public String invNum;

    @SerializedName("day_code")
    public String dayCode;

    @SerializedName("shopping_id")
    public String shoppingId;

    @SerializedName("table_num")
    public String tableNum;

    @SerializedName("total_amount")
    public String totalAmount;

    @SerializedName("trans_result")
    public String transResult;

    @SerializedName("pay_name")
    public String payName;

    @SerializedName("comment_flag")
    public String commentFlag;

    @SerializedName("sub_trade_no")
    public String subTradeNo;

    /**
     * Here the JSON key is camel case, goodsList, while the Java field goods_list uses
     * underscores, the reverse of the other fields.
     */
    @SerializedName("goodsList")
    public List<OrderListMemuItem> goods_list;
}
