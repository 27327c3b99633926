/*
 * Response with goods remarks from the goods_remark key, plus a list of category entries under
 * data that is matched by field name.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class GoodsEntity extends BaseResponseEntity {

    @SerializedName("goods_remark")
    public List<RemarkDataEntity> goodsRemark;
    public List<GoodsDataEntity> data;
}
