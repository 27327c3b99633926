/*
 * Parcelable category node holding an id, name, picture, parent id, total and its goods, plus a
 * list of child nodes of the same type, so categories can nest. Gson maps the name, pic and p_id
 * keys onto the renamed fields. Objects come from parsing, the no-arg constructor, the Builder or
 * a Parcel.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoodsDataEntity implements Parcelable {

    public String uniqid;
    @SerializedName("name")
    public String categoryName;
    @SerializedName("pic")
    public String categoryPic;
    @SerializedName("p_id")
    public String parentUniqid;
    public String total;
    /**
     * Every constructor starts it as an empty list. It is not written to or read from the Parcel,
     * so a node rebuilt from a Parcel has no children, whatever the sender held.
     */
    public ArrayList<GoodsDataEntity> children = new ArrayList<>();
    public ArrayList<GoodsListEntity> goods;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uniqid);
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryPic);
        dest.writeString(this.parentUniqid);
        dest.writeString(this.total);
        // Six fields go out in this order, and the Parcel constructor reads the same six back;
        // goods is rebuilt with GoodsListEntity.CREATOR.
        dest.writeTypedList(this.goods);
    }

    public GoodsDataEntity() {
    }

    protected GoodsDataEntity(Parcel in) {
        this.uniqid = in.readString();
        this.categoryName = in.readString();
        this.categoryPic = in.readString();
        this.parentUniqid = in.readString();
        this.total = in.readString();
        this.goods = in.createTypedArrayList(GoodsListEntity.CREATOR);
    }

    public static final Creator<GoodsDataEntity> CREATOR = new Creator<GoodsDataEntity>() {
        @Override
        public GoodsDataEntity createFromParcel(Parcel source) {
            return new GoodsDataEntity(source);
        }

        @Override
        public GoodsDataEntity[] newArray(int size) {
            return new GoodsDataEntity[size];
        }
    };

    private GoodsDataEntity(Builder builder) {
        uniqid = builder.uniqid;
        categoryName = builder.categoryName;
        categoryPic = builder.categoryPic;
        parentUniqid = builder.parentUniqid;
        total = builder.total;
        goods = builder.goods;
    }

    /**
     * Covers the same six fields as the Parcel; children keeps its empty default on built objects.
     */
    public static final class Builder {
        private String uniqid;
        private String categoryName;
        private String categoryPic;
        private String parentUniqid;
        private String total;
        private ArrayList<GoodsListEntity> goods;

        public Builder() {
        }

        public Builder uniqid(String val) {
            uniqid = val;
            return this;
        }

        public Builder categoryName(String val) {
            categoryName = val;
            return this;
        }

        public Builder categoryPic(String val) {
            categoryPic = val;
            return this;
        }

        public Builder parentUniqid(String val) {
            parentUniqid = val;
            return this;
        }

        public Builder total(String val) {
            total = val;
            return this;
        }

        public Builder goods(ArrayList<GoodsListEntity> val) {
            goods = val;
            return this;
        }

        public GoodsDataEntity build() {
            return new GoodsDataEntity(this);
        }
    }
}
