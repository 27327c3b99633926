/*
 * Parcelable pair of lists for one food item, remark entries and spec entries. Each list is
 * written as a typed list and rebuilt with its element type's CREATOR.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FoodDataDetailEntity implements Parcelable {

    public List<RemarkDataEntity> remarkData;
    public List<SpecDataEntity> specData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Remarks go first and specs second, and the Parcel constructor reads them in the same
        // order. A null list round-trips as null.
        dest.writeTypedList(this.remarkData);
        dest.writeTypedList(this.specData);
    }

    public FoodDataDetailEntity() {
    }

    protected FoodDataDetailEntity(Parcel in) {
        this.remarkData = in.createTypedArrayList(RemarkDataEntity.CREATOR);
        this.specData = in.createTypedArrayList(SpecDataEntity.CREATOR);
    }

    public static final Creator<FoodDataDetailEntity> CREATOR = new Creator<FoodDataDetailEntity>() {
        @Override
        public FoodDataDetailEntity createFromParcel(Parcel source) {
            return new FoodDataDetailEntity(source);
        }

        @Override
        public FoodDataDetailEntity[] newArray(int size) {
            return new FoodDataDetailEntity[size];
        }
    };
}
