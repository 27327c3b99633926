/*
 * Response entity giving the default pay type, online and offline payment methods and a postpaid
 * option; both payment lists hold the same PaymentData type.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class PaymentTypeEntity extends BaseResponseEntity {

    @SerializedName("default_pay_type")
    public String defaultPayType;
    @SerializedName("payment_data")
    public List<PaymentData> paymentData;
    @SerializedName("offline_payment_data")
    public List<PaymentData> offlinePaymentData;
    @SerializedName("postpaid")
    public PostPaid postPaid;
}
