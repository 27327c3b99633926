/*
 * Holds the reply to opening a table and lets it be passed between components as a Parcelable.
 * writeToParcel writes three strings followed by the nested coverChargeGoods object. The protected
 * constructor reads them back in that order, rebuilding the nested object with
 * CoverChargeGoods.CREATOR.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

/**
 * description 桌台开台操作返回实体
 */
public class TableStatusEntity extends BaseResponseEntity implements Parcelable {

    @SerializedName("book_uniqid")
    public String bookUniqid;
    @SerializedName("is_input_consumers_num")
    public String isInputConsumersNum;
    @SerializedName("is_cover_charge")
    public String isCoverCharge;
    @SerializedName("cover_charge_goods")
    public CoverChargeGoods coverChargeGoods;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookUniqid);
        dest.writeString(this.isInputConsumersNum);
        dest.writeString(this.isCoverCharge);
        // writeTypedObject writes a presence marker before the object, so a null coverChargeGoods
        // comes back as null through readTypedObject.
        dest.writeTypedObject(this.coverChargeGoods, 0);
    }

    /**
     * Only the four fields declared here are read back, because writeToParcel writes nothing from
     * the base response class.
     */
    protected TableStatusEntity(Parcel in) {
        this.bookUniqid = in.readString();
        this.isInputConsumersNum = in.readString();
        this.isCoverCharge = in.readString();
        this.coverChargeGoods = in.readTypedObject(CoverChargeGoods.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TableStatusEntity> CREATOR = new Creator<TableStatusEntity>() {
        @Override
        public TableStatusEntity createFromParcel(Parcel source) {
            return new TableStatusEntity(source);
        }

        @Override
        public TableStatusEntity[] newArray(int size) {
            return new TableStatusEntity[size];
        }
    };
}
