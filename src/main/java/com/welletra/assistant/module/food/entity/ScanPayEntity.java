/*
 * Holds the reply to a successful barcode payment order, with Gson mapping pay_status,
 * rec_trade_no, is_pay_result_print and pay_amount into string fields alongside the base response
 * fields.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

/**
 * description 条码支付下单成功返回实体
 */
public class ScanPayEntity extends BaseResponseEntity {

    @SerializedName("pay_status")
    public String payStatus;
    @SerializedName("rec_trade_no")
    public String recTradeNo;
    @SerializedName("is_pay_result_print")
    public String isPayResultPrint;
    @SerializedName("pay_amount")
    public String payAmount;
}
