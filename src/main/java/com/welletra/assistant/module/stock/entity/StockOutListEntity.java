/*
 * List response for supply and return orders. Each StockOutListData entry holds order header
 * fields with customer uniqid and name, plus a status string. Unlike StockOutDataEntity, entries
 * carry no goods rows and no customer_id. Gson maps the snake_case keys to camelCase fields.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 供货列表和退货列表返回实体类
 */
public class StockOutListEntity extends BaseResponseEntity {
    public List<StockOutListData> list;

    public class StockOutListData {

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
        public String stockOutId;
        public String status;//0 正常 1 作废 2 退货
        @SerializedName("customer_uniqid")
        public String customerUniqid;
        @SerializedName("customer_name")
        public String customerName;
    }

}
