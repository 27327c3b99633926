/*
 * Parcelable goods record with id, code, name, original and discounted prices and unit, all kept
 * as strings and mapped from snake_case JSON keys by @SerializedName. Instances come from parsing
 * or are rebuilt from a Parcel through CREATOR.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoverChargeGoods implements Parcelable {

    public String id;
    public String uniqid;
    @SerializedName("goods_code")
    public String goodsCode;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("original_price")
    public String originalPrice;
    @SerializedName("discounted_price")
    public String discountedPrice;
    @SerializedName("unit_name")
    public String unitName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Adding or moving a field means changing both lists the same way, or every later value
        // shifts.
        dest.writeString(this.id);
        dest.writeString(this.uniqid);
        dest.writeString(this.goodsCode);
        dest.writeString(this.goodsName);
        dest.writeString(this.originalPrice);
        dest.writeString(this.discountedPrice);
        dest.writeString(this.unitName);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    protected CoverChargeGoods(Parcel in) {
        this.id = in.readString();
        this.uniqid = in.readString();
        this.goodsCode = in.readString();
        this.goodsName = in.readString();
        this.originalPrice = in.readString();
        this.discountedPrice = in.readString();
        this.unitName = in.readString();
    }

    /**
     * Android calls this to rebuild an instance, or an array of them, when the record is
     * unparcelled.
     */
    public static final Creator<CoverChargeGoods> CREATOR = new Creator<CoverChargeGoods>() {
        @Override
        public CoverChargeGoods createFromParcel(Parcel source) {
            return new CoverChargeGoods(source);
        }

        @Override
        public CoverChargeGoods[] newArray(int size) {
            return new CoverChargeGoods[size];
        }
    };

}
