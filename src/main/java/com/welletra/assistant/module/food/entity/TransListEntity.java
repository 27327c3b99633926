/*
 * Holds the table transaction reply, made up of table flags, booking and member details, the
 * printing and shopping ID strings, and the transaction orders under data.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 餐台流水接口返回实体
 */
public class TransListEntity extends BaseResponseEntity {

    @SerializedName("update_table_flag")
    public String updateTableFlag;
    @SerializedName("book_uniqid")
    public String bookUniqid;
    @SerializedName("consumers_num")
    public String consumersNum;
    @SerializedName("postpaid_flag")
    public String postpaidFlag;
    @SerializedName("order_flag")
    public String orderFlag;
    @SerializedName("order_type")
    public String orderType;
    /**
     * Has no annotation, so Gson matches it by the key "data".
     */
    public List<TransItemEntity> data;
    @SerializedName("print_shopping_id_list")
    public String printShoppingIdList;
    @SerializedName("shopping_id_list")
    public String shoppingIdList;
    @SerializedName("member_name")
    public String memberName;
    @SerializedName("member_id")
    public String memberId;
    @SerializedName("member_level")
    public String memberLevel;
    /**
     * Set to "0" when the default constructor runs, so a reply without discount_rate keeps "0"
     * instead of null.
     */
    @SerializedName("discount_rate")
    public String discountRate = "0";
}
