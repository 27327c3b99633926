/*
 * Carries one remark entry read from JSON and lets it be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the five strings in the same order,
 * and CREATOR is how the platform rebuilds instances, including the entries of SetMenuDataEntity's
 * remark list.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description 备注列表数据及商品备注radio数据实体
 */
public class RemarkDataEntity implements Parcelable  {

    public String uniqid;
    @SerializedName("is_must_choose")
    public String isMustChoose;
    @SerializedName("is_multi_choose")
    public String isMultiChoose;
    public String title;
    @SerializedName("parent_uniqid")
    public String parentUniqid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uniqid);
        dest.writeString(this.isMustChoose);
        dest.writeString(this.isMultiChoose);
        dest.writeString(this.title);
        dest.writeString(this.parentUniqid);
    }

    public RemarkDataEntity() {
    }

    protected RemarkDataEntity(Parcel in) {
        this.uniqid = in.readString();
        this.isMustChoose = in.readString();
        this.isMultiChoose = in.readString();
        this.title = in.readString();
        this.parentUniqid = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<RemarkDataEntity> CREATOR = new Creator<RemarkDataEntity>() {

        public RemarkDataEntity createFromParcel(Parcel source) {
            return new RemarkDataEntity(source);
        }

        @Override
        public RemarkDataEntity[] newArray(int size) {
            return new RemarkDataEntity[size];
        }
    };
}
