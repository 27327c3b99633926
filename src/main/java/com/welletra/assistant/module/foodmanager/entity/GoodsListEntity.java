/*
 * Response model for a goods list, one summary row per item in data, with all values kept as
 * strings. Only the multi-word keys need SerializedName, because single-word keys match the field
 * names directly.
 */
package com.welletra.assistant.module.foodmanager.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class GoodsListEntity extends BaseResponseEntity {
    public List<GoodsListItem> data;

    /**
     * Carries both id and uniqid, so a caller can pick either identifier.
     */
    public class GoodsListItem {
        //商品id
        public String id;
        //商品名称
        @SerializedName("goods_name")
        public String goodsName;
        //日限量
        @SerializedName("daily_qty")
        public String dailyQty;
        //创建时间
        @SerializedName("create_time")
        public String createTime;
        //商品价格
        public String price;
        //商品唯一标识
        public String uniqid;
        //商品图片
        @SerializedName("goods_pic")
        public String goodsPic;
        //是否上架 是1 否0
        @SerializedName("is_sale")
        public String isSale;
    }
}
