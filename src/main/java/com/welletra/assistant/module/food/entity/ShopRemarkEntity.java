/*
 * Carries one remark option read from JSON and lets it be passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle remarkId, title, isLimited and
 * maxNumber in the same order. A field added to one of them must be added at the same position in
 * the other.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description 接收Parcel传递过来的数据
 */
public class ShopRemarkEntity implements Parcelable {

    /**
     * The JSON key uniqid is stored in remarkId, so the Java name differs from the key the server
     * sends.
     */
    @SerializedName("uniqid")
    public String remarkId;
    public String title;
    @SerializedName("is_limited")
    public String isLimited; // 是否限制份数(Y,N)
    @SerializedName("max_number")
    public String maxNumber; // 最多选择份数

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remarkId);
        dest.writeString(this.title);
        dest.writeString(this.isLimited);
        dest.writeString(this.maxNumber);
    }

    public ShopRemarkEntity() {
    }

    protected ShopRemarkEntity(Parcel in) {
        this.remarkId = in.readString();
        this.title = in.readString();
        this.isLimited = in.readString();
        this.maxNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopRemarkEntity> CREATOR = new Creator<ShopRemarkEntity>() {

        public ShopRemarkEntity createFromParcel(Parcel source) {
            return new ShopRemarkEntity(source);
        }

        @Override
        public ShopRemarkEntity[] newArray(int size) {
            return new ShopRemarkEntity[size];
        }
    };
}
