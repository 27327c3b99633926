/*
 * Holds the reply to a dynamic-code payment order request, with Gson filling each string field
 * from the snake_case key named in its annotation, alongside the fields of the base response.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

/**
 * description 动态code支付生成订单返回实体
 */
public class PrepayEntity extends BaseResponseEntity {

    @SerializedName("trade_amt")
    public String tradeAmount;
    @SerializedName("pay_amt")
    public String payAmount;
    @SerializedName("service_charge")
    public String serviceCharge;
    @SerializedName("prepay_id")
    public String prepayId;
    @SerializedName("shopping_id")
    public String shoppingId;
}
