/*
 * Response entity for a placed order that maps the prepay flag, trade number, prepay id, paid
 * amount and shopping id from snake_case keys. The key pay_amt lands in the field payAmount.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

public class OrderEntity extends BaseResponseEntity{

    @SerializedName("prepay_flag")
    public String prepayFlag;
    @SerializedName("trade_no")
    public String tradeNo;
    @SerializedName("prepay_id")
    public String prepayId;
    @SerializedName("pay_amt")
    public String payAmount;
    @SerializedName("shopping_id")
    public String shoppingId;

}
