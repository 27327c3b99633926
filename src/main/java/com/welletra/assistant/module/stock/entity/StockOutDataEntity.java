/*
 * Detail response for one supply order: header fields plus its goods rows in data. Customer
 * identity comes in three forms: customer_id, customer_uniqid and customer_name. The structure
 * mirrors StockInDataEntity, with the customer in place of the vendor.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 供货商品详情返回实体类
 */
public class StockOutDataEntity extends BaseResponseEntity {
    /**
     * Goods rows come under "data", as in the other detail responses.
     */
    public List<GoodsItemEntity> data;
    public String uniqid;
    @SerializedName("create_name")
    public String employee;//出单员工
    @SerializedName("ord_no")
    public String ordNo;//单号
    public String contact;//联系人
    public String phone;//联系电话
    public String address;//联系地址
    @SerializedName("total_amount")
    public String totalAmount;//商品总额
    @SerializedName("create_time")
    public String date;//出单日期
    @SerializedName("total_quantity")
    public String totalQuantity;//总数量
    /**
     * The JSON key "id" is read into stockOutId.
     */
    @SerializedName("id")
    public String stockOutId;//供货单id
    @SerializedName("customer_name")
    public String customerName;//客户名称
    @SerializedName("customer_id")
    public String customerId;//客户在后台的id
    @SerializedName("customer_uniqid")
    public String customerUniqid;//客户id
    @SerializedName("supply_type")
    public String supplyType;//1表示供货单
}
