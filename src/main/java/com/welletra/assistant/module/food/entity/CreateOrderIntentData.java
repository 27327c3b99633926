/*
 * Carries the details for creating an order between Android components as a Parcelable: table,
 * diner count, order types, goods list, amounts and member discount. Values are set through plain
 * setters, assembled with the nested Builder, or restored from a Parcel; the Builder path and the
 * Parcel path each copy all nineteen fields. writeToParcel and the Parcel constructor must stay in
 * step, because a Parcel holds values only by position.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreateOrderIntentData implements Parcelable {

    /**
     * Table fields are declared here and the other seventeen after the accessors. Declaration
     * order has no effect; what matters is the write and read order in the parcel code.
     */
    private String tableId;
    private String tableName;

    /**
     * The accessors read and write fields directly with no checks, so null or empty strings pass
     * through unchanged.
     */
    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getConsumersNum() {
        return consumersNum;
    }

    public void setConsumersNum(String consumersNum) {
        this.consumersNum = consumersNum;
    }

    public String getPostpaidFlag() {
        return postpaidFlag;
    }

    public void setPostpaidFlag(String postpaidFlag) {
        this.postpaidFlag = postpaidFlag;
    }

    public String getTotalSaveAmount() {
        return totalSaveAmount;
    }

    public void setTotalSaveAmount(String totalSaveAmount) {
        this.totalSaveAmount = totalSaveAmount;
    }

    public String getIntentOrderType() {
        return intentOrderType;
    }

    public void setIntentOrderType(String intentOrderType) {
        this.intentOrderType = intentOrderType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getMenuList() {
        return menuList;
    }

    public void setMenuList(String menuList) {
        this.menuList = menuList;
    }

    public String getTableNum() {
        return tableNum;
    }

    public void setTableNum(String tableNum) {
        this.tableNum = tableNum;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show through this object.
     */
    public List<TransListItem> getMyGoodsList() {
        return myGoodsList;
    }

    public void setMyGoodsList(List<TransListItem> myGoodsList) {
        this.myGoodsList = myGoodsList;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getBagCost() {
        return bagCost;
    }

    public void setBagCost(String bagCost) {
        this.bagCost = bagCost;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getBookUniqid() {
        return bookUniqid;
    }

    public void setBookUniqid(String bookUniqid) {
        this.bookUniqid = bookUniqid;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public boolean getIsMember() {
        return isMember;
    }

    public void setIsMember(boolean member) {
        isMember = member;
    }

    private String consumersNum;
    private String postpaidFlag;
    private String totalSaveAmount;
    private String intentOrderType;
    private String orderType;
    private String receiveId;
    private String menuList;
    private String tableNum;
    private List<TransListItem> myGoodsList;
    private String payAmount;
    private String bagCost;
    private String totalNum;
    private String bookUniqid;
    private String memberName;
    private String levelName;
    /**
     * Stays 0.0 unless it is set, for example when the Builder's discountRate is never called.
     */
    private double discountRate;
    /**
     * Defaults to false when it is never set through the setter or the Builder.
     */
    private boolean isMember;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tableId);
        dest.writeString(this.tableName);
        dest.writeString(this.consumersNum);
        dest.writeString(this.postpaidFlag);
        dest.writeString(this.totalSaveAmount);
        dest.writeString(this.intentOrderType);
        dest.writeString(this.orderType);
        dest.writeString(this.receiveId);
        dest.writeString(this.menuList);
        dest.writeString(this.tableNum);
        // writeTypedList also accepts a null list, which createTypedArrayList reads back as null,
        // so a missing goods list survives the round trip.
        dest.writeTypedList(this.myGoodsList);
        dest.writeString(this.payAmount);
        dest.writeString(this.bagCost);
        dest.writeString(this.totalNum);
        dest.writeString(this.bookUniqid);
        dest.writeString(this.memberName);
        dest.writeString(this.levelName);
        dest.writeDouble(this.discountRate);
        // Writer and reader both branch on the running SDK level, so a parcel written and read on
        // the same device uses one encoding. Below Q the flag is stored as 1 or 0.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(this.isMember);
        } else {
            dest.writeInt(this.isMember ? 1 : 0);
        }
    }

    /**
     * Empty object to be filled through setters; every string and the list start null.
     */
    public CreateOrderIntentData() {
    }

    /**
     * Restores fields in the order writeToParcel wrote them. TransListItem.CREATOR rebuilds each
     * goods entry.
     */
    protected CreateOrderIntentData(Parcel in) {
        this.tableId = in.readString();
        this.tableName = in.readString();
        this.consumersNum = in.readString();
        this.postpaidFlag = in.readString();
        this.totalSaveAmount = in.readString();
        this.intentOrderType = in.readString();
        this.orderType = in.readString();
        this.receiveId = in.readString();
        this.menuList = in.readString();
        this.tableNum = in.readString();
        this.myGoodsList = in.createTypedArrayList(TransListItem.CREATOR);
        this.payAmount = in.readString();
        this.bagCost = in.readString();
        this.totalNum = in.readString();
        this.bookUniqid = in.readString();
        this.memberName = in.readString();
        this.levelName = in.readString();
        this.discountRate = in.readDouble();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.isMember = in.readBoolean();
        } else {
            // Only 1 maps to true, matching the 1 or 0 written on older SDKs.
            this.isMember = in.readInt() == 1;
        }
    }

    /**
     * Used by Android to rebuild this object, or an array of it, when unparcelling.
     */
    public static final Creator<CreateOrderIntentData> CREATOR = new Creator<CreateOrderIntentData>() {
        @Override
        public CreateOrderIntentData createFromParcel(Parcel source) {
            return new CreateOrderIntentData(source);
        }

        @Override
        public CreateOrderIntentData[] newArray(int size) {
            return new CreateOrderIntentData[size];
        }
    };

    /**
     * Copies each Builder field. The goods list is shared by reference, so several build calls on
     * one Builder hand out the same list.
     */
    private CreateOrderIntentData(Builder builder) {
       this.tableId = builder.tableId;
       this.tableName = builder.tableName;
        this.consumersNum = builder.consumersNum;
        this.postpaidFlag = builder.postpaidFlag;
        this.totalSaveAmount = builder.totalSaveAmount;
        this.intentOrderType = builder.intentOrderType;
        this.orderType = builder.orderType;
        this.receiveId = builder.receiveId;
        this.menuList = builder.menuList;
        this.tableNum = builder.tableNum;
        this.myGoodsList = builder.myGoodsList;
        this.payAmount = builder.payAmount;
        this.bagCost = builder.bagCost;
        this.totalNum = builder.totalNum;
        this.bookUniqid = builder.bookUniqid;
        this.memberName = builder.memberName;
        this.levelName = builder.levelName;
        this.discountRate = builder.discountRate;
        this.isMember = builder.isMember;
    }

    /**
     * Fluent builder: each method stores one value and returns the same Builder so calls can
     * chain. build can run more than once, and each call creates a new object from the current
     * values. Unset fields stay null, 0.0 or false.
     */
    public static final class Builder {
        private String tableId;
        private String tableName;
        private String consumersNum;
        private String postpaidFlag;
        private String totalSaveAmount;
        private String intentOrderType;
        private String orderType;
        private String receiveId;
        private String menuList;
        private String tableNum;
        private List<TransListItem> myGoodsList;
        private String payAmount;
        private String bagCost;
        private String totalNum;
        private String bookUniqid;
        private String memberName;
        private String levelName;
        private double discountRate;
        private boolean isMember;

        /**
         * Starts with every field unset.
         */
        public Builder() {
        }

        public Builder tableId(String tableId) {
            this.tableId = tableId;
            return this;
        }
        public Builder tableName(String tableName) {
            this.tableName = tableName;
            return this;
        }

        public Builder consumersNum(String consumersNum) {
            this.consumersNum = consumersNum;
            return this;
        }

        public Builder postpaidFlag(String postpaidFlag) {
            this.postpaidFlag = postpaidFlag;
            return this;
        }

        public Builder totalSaveAmount(String totalSaveAmount) {
            this.totalSaveAmount = totalSaveAmount;
            return this;
        }

        public Builder intentOrderType(String intentOrderType) {
            this.intentOrderType = intentOrderType;
            return this;
        }

        public Builder orderType(String orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder receiveId(String receiveId) {
            this.receiveId = receiveId;
            return this;
        }

        public Builder menuList(String menuList) {
            this.menuList = menuList;
            return this;
        }

        public Builder tableNum(String tableNum) {
            this.tableNum = tableNum;
            return this;
        }

        public Builder myGoodsList(List<TransListItem> myGoodsList) {
            this.myGoodsList = myGoodsList;
            return this;
        }

        public Builder payAmount(String payAmount) {
            this.payAmount = payAmount;
            return this;
        }

        public Builder bagCost(String bagCost) {
            this.bagCost = bagCost;
            return this;
        }

        public Builder totalNum(String totalNum) {
            this.totalNum = totalNum;
            return this;
        }

        public Builder bookUniqid(String bookUniqid) {
            this.bookUniqid = bookUniqid;
            return this;
        }

        public Builder memberName(String memberName) {
            this.memberName = memberName;
            return this;
        }

        public Builder levelName(String levelName) {
            this.levelName = levelName;
            return this;
        }

        public Builder discountRate(double discountRate) {
            this.discountRate = discountRate;
            return this;
        }

        public Builder isMember(boolean isMember) {
            this.isMember = isMember;
            return this;
        }

        /**
         * Hands this Builder to the private constructor, which copies its values; later Builder
         * calls do not change the built object.
         */
        public CreateOrderIntentData build() {
            return new CreateOrderIntentData(this);
        }
    }
}
