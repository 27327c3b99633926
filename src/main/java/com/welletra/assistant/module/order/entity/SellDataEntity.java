/*
 * Response for a sale or stock document: vendor and contact details, date, total amount and
 * quantity, order number, stock-in id and employee, with the goods lines held in data.
 */
package com.welletra.assistant.module.order.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;

import java.util.List;

public class SellDataEntity extends BaseResponseEntity {

    public String contact;
    public String date;
    public String vendorId;
    public String vendorName;
    public String totalAmount;
    public String totalQuantity;
    public String address;
    public String phone;
    public String ord_no;
    public String stockInId;
    public String employee;
    public List<GoodsItemEntity> data;
}
