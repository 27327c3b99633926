/*
 * Response for one order's detail, decoded by Gson: order-level fields such as pay amount,
 * discounts, points, table, delivery time and receiver data, text flags for refund, cancel and
 * continued payment, the dishes in data and the payment records in payment. Every scalar is a
 * String, so callers parse numbers and compare flags as text.
 */
package com.welletra.assistant.module.order.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class OrderDetailEntity extends BaseResponseEntity {

    public String address;

    public String quantity;

    @SerializedName("app_from_det")
    public String appFromDet;

    @SerializedName("bag_cost")
    public String bagCost;

    @SerializedName("day_code")
    public String dayCode;

    @SerializedName("inv_num")
    public String invNum;

    @SerializedName("order_type")
    public String orderType;

    @SerializedName("pay_amount")
    public String payAmount;

    @SerializedName("shop_discount")
    public String shopDiscount;

    @SerializedName("shop_name")
    public String shopName;

    @SerializedName("shopping_id")
    public String shoppingId;

    @SerializedName("spend_points")
    public String spendPoints;

    @SerializedName("give_points")
    public String givePoints;

    @SerializedName("table_num")
    public String tableNum;

    @SerializedName("refund_flag")
    public String refundFlag;

    @SerializedName("create_time")
    public String createTime;

    @SerializedName("continue_pay_flag")
    public String continuePayFlag;

    @SerializedName("cancel_flag")
    public String cancelFlag;

    @SerializedName("expect_delivery_time")
    public String expectDeliveryTime;

    @SerializedName("trans_no")
    public String transNo;

    @SerializedName("trans_result")
    public String transResult;

    @SerializedName("pay_name")
    public String payName;

    @SerializedName("receive_name")
    public String receiveName;

    @SerializedName("receive_phone")
    public String receivePhone;

    /**
     * Dish lines of the order; each item's orderDetId comes from the JSON key id.
     */
    public List<OrderDetailMenuItem> data; // 菜品

    /**
     * Payment records of the order, each decoded into a PaymentItemEntity.
     */
    public List<PaymentItemEntity> payment;


}
