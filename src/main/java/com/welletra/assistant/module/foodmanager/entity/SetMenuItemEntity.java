/*
 * A set-menu entry that Gson can fill from JSON, that callers can build step by step through
 * Builder, and that can be passed between Android components as a Parcelable. All three paths
 * carry the same seven fields. The parcel path must keep those fields in one fixed order.
 */
package com.welletra.assistant.module.foodmanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @description 套餐项实体类
 */
public class SetMenuItemEntity implements Parcelable {
    //商品定义id
    public String id;
    //商品唯一标识
    @SerializedName("goods_uniqid")
    public String goodsUniqid;
    //商品名称
    @SerializedName("goods_name")
    public String goodsName;
    //规格唯一标识
    @SerializedName("spec_uniqid")
    public String specUniqid;
    //规格名称
    @SerializedName("spec_title")
    public String specTitle;
    //数量
    public String quantity;
    //操作状态 1-默认 2-增加 3-编辑
    public int editing;

    /**
     * The no-argument constructor leaves every field null, or 0 for editing, for code that sets
     * fields directly.
     */
    public SetMenuItemEntity() {

    }

    /**
     * Private, so Builder.build is the only way in; it copies all seven builder fields.
     */
    private SetMenuItemEntity(Builder builder) {
        id = builder.id;
        goodsUniqid = builder.goodsUniqid;
        goodsName = builder.goodsName;
        specUniqid = builder.specUniqid;
        specTitle = builder.specTitle;
        quantity = builder.quantity;
        editing = builder.editing;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and an int and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; a new field has to
        // be added to both in the same position, or later fields shift.
        dest.writeString(this.id);
        dest.writeString(this.goodsUniqid);
        dest.writeString(this.goodsName);
        dest.writeString(this.specUniqid);
        dest.writeString(this.specTitle);
        dest.writeString(this.quantity);
        dest.writeInt(this.editing);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; CREATOR is the caller.
     */
    protected SetMenuItemEntity(Parcel in) {
        this.id = in.readString();
        this.goodsUniqid = in.readString();
        this.goodsName = in.readString();
        this.specUniqid = in.readString();
        this.specTitle = in.readString();
        this.quantity = in.readString();
        this.editing = in.readInt();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so it must keep
     * this name.
     */
    public static final Parcelable.Creator<SetMenuItemEntity> CREATOR = new Parcelable.Creator<SetMenuItemEntity>() {
        @Override
        public SetMenuItemEntity createFromParcel(Parcel source) {
            return new SetMenuItemEntity(source);
        }

        @Override
        public SetMenuItemEntity[] newArray(int size) {
            return new SetMenuItemEntity[size];
        }
    };

    public final static class Builder {
        private String id;
        private String goodsUniqid;
        private String goodsName;
        private String specUniqid;
        private String specTitle;
        private String quantity;
        /**
         * editing stays 0 unless set, and 0 is not among the 1, 2 and 3 states the field's comment
         * lists.
         */
        private int editing;

        public Builder() {
        }

        /**
         * Each setter returns the same builder so calls can be chained.
         */
        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder goodsUniqid(String val) {
            goodsUniqid = val;
            return this;
        }

        public Builder goodsName(String val) {
            goodsName = val;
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

        public Builder quantity(String val) {
            quantity = val;
            return this;
        }

        public Builder editing(int val) {
            editing = val;
            return this;
        }

        /**
         * Each call makes a new entity, so one builder can produce several entries.
         */
        public SetMenuItemEntity build() {
            return new SetMenuItemEntity(this);
        }
    }
}
