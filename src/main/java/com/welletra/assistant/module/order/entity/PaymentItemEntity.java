package com.welletra.assistant.module.order.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One payment of an order in the order detail reply (OrderDetailEntity.payment).
 */
public class PaymentItemEntity {

    /**
     * Payment method code, e.g. "51" for Belritra pay.
     */
    @SerializedName("pay_type")
    public String payType;
    /**
     * Trade number the payment channel returned, used to refund that payment.
     */
    @SerializedName("rec_trade_no")
    public String recTradeNo;
}
