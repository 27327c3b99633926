/*
 * Detail response for one arrival order: the header fields plus its goods rows in data. supplyType
 * distinguishes an arrival order ("0") from a supply order ("1"). Vendor identity comes in three
 * forms: vendor_id, vendor_uniqid and vendor_name.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 到货商品详情返回实体类
 */
public class StockInDataEntity extends BaseResponseEntity {

    /**
     * Goods rows come under the key "data", not "list" as in the list responses.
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
     * The JSON key "id" is read into stockInId.
     */
    @SerializedName("id")
    public String stockInId;//到货单id
    @SerializedName("vendor_id")
    public String vendorId;//供应商后台id
    @SerializedName("vendor_uniqid")
    public String vendorUniqid;//供应商id
    @SerializedName("vendor_name")
    public String vendorName;//供应商名称
    @SerializedName("supply_type")
    public String supplyType;//0表示到货单，1表示供货单
}
