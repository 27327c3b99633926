/*
 * Stock-list row holding goods name, id, code, spec title, quantity, cost and total amount. Gson
 * creates it through the public no-argument constructor, and Android carries it between components
 * as a Parcelable. The Parcel constructor and writeToParcel handle the seven fields in the same
 * order. A Builder offers chained construction.
 */
package com.welletra.assistant.module.stock.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description 库存管理商品返回列表实体类
 */
public class StockItemEntity implements Parcelable {
    @SerializedName("goods_name")
    public String goodsName;//商品名称
    @SerializedName("goods_uniqid")
    public String goodsUniqid;//商品id
    /**
     * A double, defaulting to 0.0 when absent. The other values stay strings.
     */
    public double quantity;//商品数量
    public String cost;//商品成本
    public String amount;//总金额
    @SerializedName("goods_code")
    public String goodsCode;
    @SerializedName("spec_title")
    public String specTitle;

    /**
     * Reached only through Builder.build(); copies all seven builder fields.
     */
    private StockItemEntity(Builder builder) {
        goodsName = builder.goodsName;
        goodsUniqid = builder.goodsUniqid;
        quantity = builder.quantity;
        cost = builder.cost;
        amount = builder.amount;
        goodsCode = builder.goodsCode;
        specTitle = builder.specTitle;
    }

    /**
     * Gives Gson a constructor to call when parsing list rows.
     */
    public StockItemEntity() {

    }

    /**
     * Read order and types (readDouble for quantity) must stay identical to writeToParcel; a
     * mismatch shifts every later field.
     */
    protected StockItemEntity(Parcel in) {
        goodsName = in.readString();
        goodsUniqid = in.readString();
        quantity = in.readDouble();
        cost = in.readString();
        amount = in.readString();
        goodsCode = in.readString();
        specTitle = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<StockItemEntity> CREATOR = new Creator<StockItemEntity>() {
        @Override
        public StockItemEntity createFromParcel(Parcel in) {
            return new StockItemEntity(in);
        }

        @Override
        public StockItemEntity[] newArray(int size) {
            return new StockItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(goodsName);
        parcel.writeString(goodsUniqid);
        parcel.writeDouble(quantity);
        parcel.writeString(cost);
        parcel.writeString(amount);
        parcel.writeString(goodsCode);
        parcel.writeString(specTitle);
    }

    /**
     * Setters return this for chaining. Unset fields stay null, or 0.0 for quantity.
     */
    public static final class Builder {
        private String goodsName;
        private String goodsUniqid;
        private double quantity;
        private String cost;
        private String amount;
        private String goodsCode;
        private String specTitle;

        public Builder() {
        }

        public Builder goodsName(String val) {
            goodsName = val;
            return this;
        }

        public Builder goodsUniqid(String val) {
            goodsUniqid = val;
            return this;
        }

        public Builder quantity(double val) {
            quantity = val;
            return this;
        }

        public Builder cost(String val) {
            cost = val;
            return this;
        }

        public Builder amount(String val) {
            amount = val;
            return this;
        }

        public Builder goodsCode(String val) {
            goodsCode = val;
            return this;
        }

        public Builder specTitle(String val) {
            specTitle = val;
            return this;
        }

        public StockItemEntity build() {
            return new StockItemEntity(this);
        }
    }
}
