/*
 * Maps the info response onto Gson fields, adding shop settings to the common response fields from
 * BaseResponseEntity. Each field is filled from the snake_case JSON key named in its annotation.
 */
package com.welletra.assistant.module.base.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

/**
 * 服务器返回信息：info接口
 */

public class InfoEntity extends BaseResponseEntity {

    /**
     * Every field here is a String, so flags such as is_direct_pay and rates such as
     * service_charge_rate reach callers as text, and callers must parse them themselves. A key
     * missing from the JSON leaves its field null, so callers should expect null as well as
     * unexpected text.
     */
    @SerializedName("assistant_table_flag")
    public String assistantTableFlag;// 助手桌台标志
    @SerializedName("is_direct_pay")
    public String isDirectPay;// 是否直接支付
    @SerializedName("line_of_business")
    public String lineOfBusiness;

    @SerializedName("service_charge_rate")
    public String serviceChargeRate;// 服务费比率
    @SerializedName("round_precision")
    public String roundPrecision;// 舍入精度
    @SerializedName("price_mode")
    public String priceMode;// 价格模式
    @SerializedName("pay_type_list")
    public String payTypeList;// 支付类型列表

    @SerializedName("discount_type")
    public String discountType;// 折扣类型
    @SerializedName("discount_rate")
    public String discountRate;// 折扣率
    @SerializedName("is_activated")
    public String isActivated;// 是否已激活
    @SerializedName("business_mode")
    public String businessMode;// 商户支持的经营模式
    @SerializedName("book_time_day")
    public String bookTimeDay;// 预约时间 天
    @SerializedName("book_time_hour")
    public String bookTimeHour;// 预约时间 小时
    @SerializedName("prepay_flag")
    public String prepayFlag;// 预付标志
    @SerializedName("supervisor_phone")
    public String supervisorPhone;// 主管电话
    @SerializedName("is_input_consumers_num")
    public String isInputConsumersNum;// 是否输入用餐人数
    /**
     * book_time is a separate key from book_time_day and book_time_hour; Gson fills each of the
     * three on its own.
     */
    @SerializedName("book_time")
    public String bookTime;// 预约时间
    @SerializedName("is_zero_stock_sale")
    public String isZeroStockSale;// 是否允许零库存销售
    @SerializedName("is_assistant_confirm")
    public String isAssistantConfirm;// 助手是否确认
    @SerializedName("refund_auth_code_type")
    public String refundAuthCodeType;// 退款授权码类型
}
