/*
 * Detail response for one stock-take order. It holds the header (number, creator, description,
 * type, category, totals, date) and the counted goods rows in data. Each GoodsItemEntity row can
 * carry preCountQty, the quantity before counting.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 盘点商品详情返回实体类
 */
public class StockTakeDataEntity extends BaseResponseEntity {

    public List<GoodsItemEntity> data;
    @SerializedName("category_uniqid")
    public String categoryUniqid;// 分类uniqid
    public String uniqid;
    @SerializedName("create_name")
    public String employee;//出单员工
    @SerializedName("ord_no")
    public String ordNo;//单号
    @SerializedName("stock_take_desc")
    public String stockTakeDesc;//盘点描述
    @SerializedName("total_amount")
    public String totalAmount;//商品总额
    @SerializedName("create_time")
    public String date;//出单日期
    @SerializedName("total_quantity")
    public String totalQuantity;//总数量
    /**
     * The JSON key "id" is read into stockTakeId.
     */
    @SerializedName("id")
    public String stockTakeId;//盘点单id
    @SerializedName("stock_take_type")
    public String stockTakeType;//盘点类型
}
