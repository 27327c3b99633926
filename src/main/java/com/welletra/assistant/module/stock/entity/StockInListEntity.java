/*
 * List response for arrival and return orders. Each StockInListData entry carries order header
 * fields such as number, creator, totals, date and vendor identity, with Gson mapping snake_case
 * keys to camelCase fields. Unlike StockInDataEntity, entries carry no goods rows and no
 * vendor_id.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 到货列表和退货列表返回实体类
 */
public class StockInListEntity extends BaseResponseEntity {
    public List<StockInListData> list;

    public class StockInListData {

        public String uniqid;
        @SerializedName("create_name")
        public String employee;
        @SerializedName("ord_no")
        public String ordNo;
        public String contact;
        public String address;
        public String phone;
        @SerializedName("total_amount")
        public String totalAmount;
        @SerializedName("create_time")
        public String date;
        @SerializedName("total_quantity")
        public String totalQuantity;
        /**
         * The JSON key "id" is read here.
         */
        @SerializedName("id")
        public String stockInId;
        public String status;// 订单状态，0.正常，1.作废，2.被退货
        @SerializedName("vendor_uniqid")
        public String vendorUniqid;
        @SerializedName("vendor_name")
        public String vendorName;
    }
}
