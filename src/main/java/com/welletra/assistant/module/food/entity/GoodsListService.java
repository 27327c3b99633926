/*
 * Carries one goods line in request form, with JSON keys set by Gson annotations: ids, the
 * original, discounted and paid prices, spec and remark data, quantity, several string flags and
 * an optional set-menu list. The constructor is private, so instances come only from the nested
 * Builder: set any fields, then call build(). Every value here is a string, quantity included, and
 * no field has a default.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsListService {

    /**
     * Copies all sixteen Builder fields; ones never set stay null. Gson with default settings
     * leaves null fields out of its output, so they are absent from the JSON.
     */
    private GoodsListService(Builder builder) {
        goodsId = builder.goodsId;
        goodsUniqid = builder.goodsUniqid;
        originalPrice = builder.originalPrice;
        discountedPrice = builder.discountedPrice;
        payPrice = builder.payPrice;
        specUniqid = builder.specUniqid;
        specTitle = builder.specTitle;
        remarkId = builder.remarkId;
        remarkList = builder.remarkList;
        quantity = builder.quantity;
        isWaitCall = builder.isWaitCall;
        isSetMenu = builder.isSetMenu;
        isRulingPrice = builder.isRulingPrice;
        isDiscountable = builder.isDiscountable;
        discountRate = builder.discountRate;
        // Stores the caller's list reference, so later changes to that list show up in this
        // object.
        setMenu=builder.setMenu;
    }

    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("goods_uniqid")
    public String goodsUniqid;
    @SerializedName("original_price")
    public String originalPrice;
    @SerializedName("discounted_price")
    public String discountedPrice;
    @SerializedName("pay_price")
    public String payPrice;
    @SerializedName("spec_uniqid")
    public String specUniqid;
    @SerializedName("spec_title")
    public String specTitle;
    @SerializedName("remark_id")
    public String remarkId;
    @SerializedName("remark_list")
    public String remarkList;
    /**
     * Has no annotation, so its key is "quantity"; it is a string here, though GoodsItemEntity
     * keeps quantity as a double.
     */
    public String quantity;
    @SerializedName("is_wait_call")
    public String isWaitCall;
    @SerializedName("is_set_menu")
    public String isSetMenu;
    @SerializedName("is_ruling_price")
    public String isRulingPrice;
    @SerializedName("is_discountable")
    public String isDiscountable;
    @SerializedName("discount_rate")
    public String discountRate;
    /**
     * Stays null unless the Builder's setMenu setter is called, since nothing supplies a default.
     */
    @SerializedName("set_menu")
    public List<SetMenuDataEntity> setMenu;

    /**
     * Each setter stores one value and returns this Builder for chaining, and a repeated call
     * overwrites the earlier value. build() can run more than once; each result is a separate
     * object, but all of them share the same setMenu list reference.
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        private String goodsId;
        private String goodsUniqid;
        private String originalPrice;
        private String discountedPrice;
        private String payPrice;
        private String specUniqid;
        private String specTitle;
        private String remarkId;
        private String remarkList;
        private String quantity;
        private String isWaitCall;
        private String isSetMenu;
        private String isRulingPrice;
        private String isDiscountable;
        private String discountRate;
        private List<SetMenuDataEntity> setMenu;
        public Builder() {
        }

        public Builder goodsId(String val) {
            goodsId = val;
            return this;
        }

        public Builder goodsUniqid(String val) {
            goodsUniqid = val;
            return this;
        }

        public Builder originalPrice(String val) {
            originalPrice = val;
            return this;
        }
        public Builder discountedPrice(String discountedPrice) {
            this.discountedPrice = discountedPrice;
            return this;
        }
        public Builder payPrice(String payPrice) {
            this.payPrice = payPrice;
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

        public Builder remarkId(String val) {
            remarkId = val;
            return this;
        }

        public Builder remarkList(String val) {
            remarkList = val;
            return this;
        }

        public Builder quantity(String val) {
            quantity = val;
            return this;
        }

        public Builder isWaitCall(String val) {
            isWaitCall = val;
            return this;
        }

        public Builder isSetMenu(String isSetMenu) {
            this.isSetMenu = isSetMenu;
            return this;
        }
        public Builder isRulingPrice(String isRulingPrice) {
            this.isRulingPrice = isRulingPrice;
            return this;
        }
        public Builder isDiscountable(String isDiscountable) {
            this.isDiscountable = isDiscountable;
            return this;
        }
        public Builder discountRate(String discountRate) {
            this.discountRate = discountRate;
            return this;
        }
        public Builder setMenu(List<SetMenuDataEntity> setMenu) {
            this.setMenu = setMenu;
            return this;
        }

        public GoodsListService build() {
            return new GoodsListService(this);
        }
    }
}
