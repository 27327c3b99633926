/*
 * Flat goods line with the same snake_case JSON keys as GoodsItemEntity, but without picture,
 * original and discounted price, pop-up flag, pre-count quantity, editing flag or nested lists.
 * The only constructor is private and takes a Builder, so code outside this class creates
 * instances through Builder.build(). Every field is a String, quantity included. Fields never
 * given to the builder stay null.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description 货品列表信息Service
 */

public class ItemListService {
    // 商品信息
    @SerializedName("goods_uniqid")
    public String goodsUniqid;
    @SerializedName("goods_code")
    public String goodsCode; // 商品编号
    @SerializedName("goods_name")
    public String goodsName; // 商品名称
    @SerializedName("unit_name")
    public String unitName; // 单位名称
    @SerializedName("spec_uniqid")
    public String specUniqid; // 规格id
    @SerializedName("category_uniqid")
    public String categoryUniqid;//货品分类id
    @SerializedName("spec_title")
    public String specTitle; // 规格名称
    @SerializedName("remark_list")
    public String remarkList; // 备注列表
    public String price; // 售价
    public String cost;// 成本
    /**
     * No "0" default here, unlike GoodsItemEntity, so an unset discount rate stays null.
     */
    @SerializedName("discount_rate")
    public String discountRate; // 折扣
    /**
     * Filled from or written to the JSON key "id" rather than a key named detailId.
     */
    @SerializedName("id")
    public String detailId;//来源于后台
    /**
     * A String here, whereas GoodsItemEntity.quantity is a double, so copying between them
     * requires conversion in the caller.
     */
    public String quantity; // 数量
    public String amount; // 金额


    /**
     * Copies the 14 builder fields one to one; nothing is validated or derived.
     */
    private ItemListService(Builder builder) {
        detailId = builder.detailId;
        goodsUniqid = builder.goodsUniqid;
        categoryUniqid = builder.categoryUniqid;
        goodsCode = builder.goodsCode;
        goodsName = builder.goodsName;
        unitName = builder.unitName;
        specUniqid = builder.specUniqid;
        specTitle = builder.specTitle;
        remarkList = builder.remarkList;
        price = builder.price;
        cost = builder.cost;
        quantity = builder.quantity;
        amount = builder.amount;
        discountRate = builder.discountRate;
    }


    /**
     * Holds the same 14 values as the outer class. Each setter returns this, so calls chain before
     * build().
     */
    public static final class Builder {
        private String goodsUniqid;
        private String categoryUniqid;
        private String goodsCode;
        private String goodsName;
        private String unitName;
        private String specUniqid;
        private String specTitle;
        private String remarkList;
        private String price;
        private String cost;
        private String quantity;
        private String amount;
        private String discountRate;
        private String detailId;

        public Builder() {
        }

        public Builder detailId(String val) {
            detailId = val;
            return this;
        }

        public Builder goodsUniqid(String val) {
            goodsUniqid = val;
            return this;
        }

        public Builder categoryUniqid(String val) {
            categoryUniqid = val;
            return this;
        }

        public Builder goodsCode(String val) {
            goodsCode = val;
            return this;
        }

        public Builder goodsName(String val) {
            goodsName = val;
            return this;
        }

        public Builder unitName(String val) {
            unitName = val;
            return this;
        }

        public Builder specUniqid(String val) {
            specUniqid = val;
            return this;
        }

        public Builder specTitle(String val) {
            specTitle = val;
            return this;
        }

        public Builder remarkList(String val) {
            remarkList = val;
            return this;
        }

        public Builder price(String val) {
            price = val;
            return this;
        }

        public Builder cost(String val) {
            cost = val;
            return this;
        }

        public Builder quantity(String val) {
            quantity = val;
            return this;
        }

        public Builder amount(String val) {
            amount = val;
            return this;
        }

        public Builder discountRate(String val) {
            discountRate = val;
            return this;
        }

        /**
         * Each call returns a fresh instance holding the builder's current values; the builder
         * stays reusable.
         */
        public ItemListService build() {
            return new ItemListService(this);
        }
    }
}
