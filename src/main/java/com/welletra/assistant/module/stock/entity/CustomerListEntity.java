/*
 * Response envelope whose list holds customer entries. Gson maps snake_case keys such as
 * customer_id and customer_name onto camelCase fields. Each entry carries three separate
 * identifiers: uniqid, the customer_id key and a plain id.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 供货/退货商品列表中客户返回实体类
 */
public class CustomerListEntity extends BaseResponseEntity {
    public List<CustomerListData> list;

    public class CustomerListData {

        public String uniqid;
        @SerializedName("customer_id")
        public String customerId;
        @SerializedName("customer_name")
        public String customerName;
        public String contact;
        public String address;
        public String phone;
        public String id;
    }
}
