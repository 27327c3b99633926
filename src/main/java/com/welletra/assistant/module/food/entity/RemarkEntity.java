/*
 * Holds the remark-list reply as two Gson-filled lists: shop_remark entries become
 * ShopRemarkEntity objects and bill_remark entries become RemarkDataEntity objects.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 获取备注列表返回实体
 */
public class RemarkEntity extends BaseResponseEntity {

    @SerializedName("shop_remark")
    public List<ShopRemarkEntity> shopRemark;
    @SerializedName("bill_remark")
    public List<RemarkDataEntity> billRemark;

}
