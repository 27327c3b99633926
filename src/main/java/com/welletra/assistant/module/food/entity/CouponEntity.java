/*
 * Response entity for one coupon. Gson maps the snake_case JSON keys onto the camelCase fields
 * through @SerializedName, and remark matches by its own name. Amounts, limits and the end time
 * all stay strings.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

public class CouponEntity extends BaseResponseEntity {

    @SerializedName("coupon_name")
    public String couponName;
    @SerializedName("coupon_type")
    public String couponType;
    @SerializedName("coupon_value")
    public String couponValue;
    @SerializedName("end_time")
    public String endTime;
    public String remark;
    @SerializedName("bill_limit")
    public String billLimit;
    @SerializedName("coupon_no")
    public String couponNo;
    @SerializedName("member_id")
    public String memberId;
}
