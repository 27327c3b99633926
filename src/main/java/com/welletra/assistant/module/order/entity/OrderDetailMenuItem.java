/*
 * One dish line of an order detail, decoded by Gson, plus two local fields that mark a dish for
 * refund and hold how many.
 */
package com.welletra.assistant.module.order.entity;

import com.google.gson.annotations.SerializedName;

public class OrderDetailMenuItem {

    /**
     * Read from the JSON key id, not from order_det_id.
     */
    @SerializedName("id")
    public String orderDetId;

    @SerializedName("goods_name")
    public String goodsName;

    @SerializedName("spec_title")
    public String specTitle;

    public String quantity;

    @SerializedName("discounted_price")
    public String discountedPrice;

    @SerializedName("original_price")
    public String originalPrice;

    @SerializedName("remark_list")
    public String remarkList;

    @SerializedName("goods_pic")
    public String goodsPic;

    public String status;

    @SerializedName("is_discountable")
    public String isDiscountable;

    @SerializedName("is_cancel")
    public boolean isCancel = false; // true:已选退菜品，false:未选

    /**
     * Stays 1.0 when edit_num is absent, since Gson runs the implicit no-arg constructor and so
     * keeps field initializers.
     */
    @SerializedName("edit_num")
    public double editNum = 1.0; // 编辑数量，默认为1


}
