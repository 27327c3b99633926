/*
 * Describes one transaction order on a table, with the attached data and goods detail lists, the
 * totals and the status codes, all read by Gson from snake_case keys.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description 单个餐台流水订单实体
 */
public class TransItemEntity {

    /**
     * If attach_data or trans_detail is missing from the JSON, Gson leaves that list null rather
     * than empty.
     */
    @SerializedName("attach_data")
    public List<AttachDataEntity> attachData;
    @SerializedName("trans_detail")
    public List<TransDetailEntity> transDetail;
    @SerializedName("table_order")
    public String tableOrder;
    @SerializedName("total_num")
    public String totalNum;
    @SerializedName("total_pay_amount")
    public String totalPayAmount;
    @SerializedName("total_discount")
    public String totalDiscount;
    @SerializedName("trade_status")
    public String tradeStatus;// 交易状态(0-未支付，1-已支付，2-待确认，3-退款中，4-退款成功，
    // 5-交易关闭，6-已支付未签单，7-待上菜)
    @SerializedName("trade_status_desc")
    public String tradeStatusDesc;
    @SerializedName("refund_status")
    public String refundStatus;// 退款状态(0-退款无效，1-申请退款，2-同意退款，
    // 3-拒绝退款，4-退款完成)
    @SerializedName("trans_desc")
    public String transDesc;
}
