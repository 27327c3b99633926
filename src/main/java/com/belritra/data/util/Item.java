package com.belritra.data.util;

/**
 * One goods line of AppData.ord_sales. The field names are the JSON keys the payment app reads
 * (sku_name, qty, price, amount, remark); amounts are strings in cents.
 */
public class Item {

    private String sku_name;
    private String qty;
    private String price;
    private String amount;
    private String remark;

    public void setName(String name) {
        sku_name = name;
    }

    public void setQuantity(String quantity) {
        qty = quantity;
    }

    /**
     * Price of one unit.
     */
    public void setUnitPrice(String unitPrice) {
        price = unitPrice;
    }

    /**
     * Line total, unit price times quantity.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
