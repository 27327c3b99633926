/*
 * Describes one goods line in a table's transaction record. Gson fills each string field from its
 * annotated key, except quantity, which it matches by name.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description 商品流水详情实体
 */
public class TransDetailEntity {

    @SerializedName("detail_id")
    public String detailId;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("spec_title")
    public String specTitle;
    @SerializedName("original_price")
    public String originalPrice;
    @SerializedName("discounted_price")
    public String discountedPrice;
    public String quantity;
    @SerializedName("goods_pic")
    public String goodsPic;
    @SerializedName("remark_list")
    public String remarkList;// 格式"备注1^备注2"
}
