/*
 * Holds one spec entry from a goods detail response and lets it be passed between components as a
 * Parcelable. All ten fields are strings, including the prices, cost, stock and sold quantity, so
 * any arithmetic needs them parsed first. Gson fills them from the annotated snake_case keys, or
 * by field name for uniqid, title, cost and stock. writeToParcel and the Parcel constructor
 * process the ten fields in one fixed order, and CREATOR rebuilds instances from it.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description 解析获取商品详情的Parcel规格列表实体
 */
public class SpecDataEntity implements Parcelable {

    public String uniqid;
    public String title;
    @SerializedName("original_price")
    public String originalPrice;
    @SerializedName("discounted_price")
    public String discountedPrice;
    @SerializedName("member_price")
    public String memberPrice;
    public String cost;
    public String stock;
    @SerializedName("goods_uniqid")
    public String goodsUniqid;
    @SerializedName("bag_cost")
    public String bagCost;
    @SerializedName("sold_qty")
    public String soldQty; // 已售数量

    /**
     * The order is uniqid, title, the three prices, cost, stock, goodsUniqid, bagCost, soldQty.
     * The Parcel constructor reads the same sequence, and because every field is a string, a
     * mismatch would put values into the wrong fields without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uniqid);
        dest.writeString(this.title);
        dest.writeString(this.originalPrice);
        dest.writeString(this.discountedPrice);
        dest.writeString(this.memberPrice);
        dest.writeString(this.cost);
        dest.writeString(this.stock);
        dest.writeString(this.goodsUniqid);
        dest.writeString(this.bagCost);
        dest.writeString(this.soldQty);
    }

    public SpecDataEntity() {
    }

    protected SpecDataEntity(Parcel in) {
        this.uniqid = in.readString();
        this.title = in.readString();
        this.originalPrice = in.readString();
        this.discountedPrice = in.readString();
        this.memberPrice = in.readString();
        this.cost = in.readString();
        this.stock = in.readString();
        this.goodsUniqid = in.readString();
        this.bagCost = in.readString();
        this.soldQty = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpecDataEntity> CREATOR = new Creator<SpecDataEntity>() {
        @Override
        public SpecDataEntity createFromParcel(Parcel source) {
            return new SpecDataEntity(source);
        }

        @Override
        public SpecDataEntity[] newArray(int size) {
            return new SpecDataEntity[size];
        }
    };
}
