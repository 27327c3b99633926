/*
 * Describes one goods item in a set meal's linked array, filled by Gson from JSON and passed to
 * another screen as a Parcelable. writeToParcel writes eight strings and then the remark list. The
 * Parcel constructor reads them back in that order, rebuilding each remark through
 * RemarkDataEntity's CREATOR.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * description 套餐关联数组数据实体，通过Parcelabe传递到新的页面
 */
public class SetMenuDataEntity implements Parcelable {

    @SerializedName("goods_uniqid")
    public String goodsUniqid;
    @SerializedName("goods_name")
    public String goodsName;
    // 商品数量
    public String quantity;
    // 后厨打印
    @SerializedName("prt_num")
    public String prtNum;
    // 后厨打印2
    @SerializedName("ext_prt_num")
    public String extPrtNum;
    /**
     * The initializers for specUniqid and remarkList run in the public no-arg constructor Gson
     * uses, so they stay when the JSON omits the key. The Parcel constructor overwrites them with
     * whatever was written, null included.
     */
    @SerializedName("spec_uniqid")
    public String specUniqid = "0";
    @SerializedName("spec_title")
    public String specTitle;
    @SerializedName("remark_list")
    public String remarkList = "";
    /**
     * Has no annotation, so Gson matches it by the key "remark". It starts as a fresh empty list,
     * so readList in the Parcel constructor has a list to append to, and the list then holds only
     * the parceled entries.
     */
    public ArrayList<RemarkDataEntity> remark = new ArrayList<>();

    public SetMenuDataEntity() {
    }

    /**
     * Eight strings and the remark list are read in the exact order writeToParcel writes them.
     * Any reordering shifts every later field.
     */
    protected SetMenuDataEntity(Parcel in) {
        this.goodsUniqid = in.readString();
        this.goodsName = in.readString();
        this.quantity = in.readString();
        this.prtNum = in.readString();
        this.extPrtNum = in.readString();
        this.specUniqid = in.readString();
        this.specTitle = in.readString();
        this.remarkList = in.readString();
        in.readList(this.remark, RemarkDataEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsUniqid);
        dest.writeString(this.goodsName);
        dest.writeString(this.quantity);
        dest.writeString(this.prtNum);
        dest.writeString(this.extPrtNum);
        dest.writeString(this.specUniqid);
        dest.writeString(this.specTitle);
        dest.writeString(this.remarkList);
        dest.writeList(this.remark);
    }

    public static final Creator<SetMenuDataEntity> CREATOR = new Creator<SetMenuDataEntity>() {
        @Override
        public SetMenuDataEntity createFromParcel(Parcel source) {
            return new SetMenuDataEntity(source);
        }

        @Override
        public SetMenuDataEntity[] newArray(int size) {
            return new SetMenuDataEntity[size];
        }
    };
}
