/*
 * Response envelope whose list holds vendor entries. Gson maps vendor_id and vendor_name to
 * camelCase fields. Each entry has three separate identifiers: uniqid, the vendor_id key and a
 * plain id.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 到货商品列表中供应商返回实体类
 */
public class VendorListEntity extends BaseResponseEntity {

    public List<VendorListData> list;

    public class VendorListData {

        public String uniqid;
        @SerializedName("vendor_id")
        public String vendorId;
        @SerializedName("vendor_name")
        public String vendorName;
        public String contact;
        public String address;
        public String phone;
        public String id;
    }
}
