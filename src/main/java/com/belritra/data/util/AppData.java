/*
 * Carries one payment order as plain public fields filled through the nested Builder. build()
 * copies every builder field into a new AppData through the private constructor, so the object is
 * made in one step and the same builder can be reused. BelritraPay sets every field before
 * building.
 */
package com.belritra.data.util;

import java.util.List;

/**
 * Payment payload that BelritraPay serializes to JSON and then AES-encrypts. Field names, including
 * the capitalized Type, become the JSON keys, so renaming a field changes the payload. Amounts are
 * strings such as "0.01", not numbers.
 */
public class AppData {
    /**
     * original_amount : 0.01
     * trade_no : PRO22033500889767Q
     * trade_amount : 0.01
     * no_discount_amount : 0
     * ord_name : Welletra Pay
     * remark : 909376071635161167
     * card_bag : 1
     * Type : 20
     * ord_sales : [{"sku_name":"Item1","qty":"1","price":"0.01","no_discount_amount":"0","amount":"0.01"}]
     */
    public String original_amount;
    public String trade_no;
    public String trade_amount;
    public String no_discount_amount;
    public String ord_name;
    /**
     * BelritraPay puts its shopping id here, while trade_no holds the prepay id.
     */
    public String remark;
    public String card_bag;
    /**
     * BelritraPay sends "20" here and "1" in card_bag; both are strings in the JSON, not numbers.
     */
    public String Type;
    /**
     * Stores the caller's list reference as given, so changes made to that list before
     * serialization show up in the JSON.
     */
    public List<Item> ord_sales;

    private AppData(Builder builder) {
        original_amount = builder.original_amount;
        trade_no = builder.trade_no;
        trade_amount = builder.trade_amount;
        no_discount_amount = builder.no_discount_amount;
        ord_name = builder.ord_name;
        remark = builder.remark;
        card_bag = builder.card_bag;
        Type = builder.Type;
        ord_sales = builder.ord_sales;
    }



    public static final class Builder {
        private String original_amount;
        private String trade_no;
        private String trade_amount;
        private String no_discount_amount;
        private String ord_name;
        private String remark;
        private String card_bag;
        private String Type;
        private List<Item> ord_sales;

        public Builder() {
        }

        public Builder setOriginalAmount(String val) {
            original_amount = val;
            return this;
        }

        public Builder setTradeNo(String val) {
            trade_no = val;
            return this;
        }

        public Builder setTradeAmount(String val) {
            trade_amount = val;
            return this;
        }

        public Builder setNoDiscountAmount(String val) {
            no_discount_amount = val;
            return this;
        }

        public Builder setOrdName(String val) {
            ord_name = val;
            return this;
        }

        public Builder setRemark(String val) {
            remark = val;
            return this;
        }

        public Builder setCardBag(String val) {
            card_bag = val;
            return this;
        }

        public Builder setType(String val) {
            Type = val;
            return this;
        }

        public Builder setOrdSales(List<Item> val) {
            ord_sales = val;
            return this;
        }

        /**
         * Fields never set on the builder stay null in the built object; nothing is checked before
         * building.
         */
        public AppData build() {
            return new AppData(this);
        }
    }
}
