/*
 * Request item that names one order line and how many of it to refund, serialized by Gson under
 * the keys order_det_id and refund_num.
 */
package com.welletra.assistant.module.order.entity;

import com.google.gson.annotations.SerializedName;

public class CancelFoodEntity {

    @SerializedName("order_det_id")
    public String orderDetId;
    @SerializedName("refund_num")
    public String refundNum;

    public CancelFoodEntity(String orderDetId, String refundNum) {
        this.orderDetId = orderDetId;
        this.refundNum = refundNum;
    }
}
