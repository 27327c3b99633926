/*
 * Carries the total quantity, menu data, goods list and amount to pay from one screen to the order
 * confirmation screen as a Parcelable. It can be filled through the Builder, through the setters
 * after the no-arg constructor, or rebuilt from a Parcel by CREATOR. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order, because Parcel reads are positional.
 */
package com.welletra.assistant.module.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletra.assistant.module.food.entity.TransListItem;

import java.util.List;

public class ConfirmOrderIntentData implements Parcelable {
    // 接受上个页面的购买数量等信息
    private String totalQuantity; // 菜品总数量
    private String menuList; // 菜单数据
    private List<TransListItem> myGoodsList;
    private String payAmount; // 需要支付的金额

    /**
     * Copies the Builder's fields one to one; the Builder's tatolQuantity becomes totalQuantity.
     */
    private ConfirmOrderIntentData(Builder builder) {
        this.totalQuantity = builder.tatolQuantity;
        this.menuList = builder.menuList;
        this.myGoodsList = builder.myGoodsList;
        this.payAmount = builder.payAmount;
    }

    /**
     * ConfirmOrderIntentData构造者
     */
    public static final class Builder {

        private String tatolQuantity; // 菜品总数量
        private String menuList; // 菜单数据
        private List<TransListItem> myGoodsList;
        private String payAmount; // 需要支付的金额

        /**
         * Each Builder setter returns the same Builder, so calls can be chained before build.
         */
        public Builder tatolQuantity(String tatolQuantity) {
            this.tatolQuantity = tatolQuantity;
            return this;
        }

        public Builder menuList(String menuList) {
            this.menuList = menuList;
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
        /**
         * Each call makes a new instance, but the list reference is shared with the Builder rather
         * than copied.
         */
        public ConfirmOrderIntentData build() {
            return new ConfirmOrderIntentData(this);
        }
    }

    public ConfirmOrderIntentData() {
    }

    /**
     * Reads back in the order writeToParcel writes: quantity, menu, goods list, amount;
     * createTypedArrayList rebuilds each item through TransListItem.CREATOR.
     */
    protected ConfirmOrderIntentData(Parcel in) {
        totalQuantity = in.readString();
        menuList = in.readString();
        myGoodsList = in.createTypedArrayList(TransListItem.CREATOR);
        payAmount = in.readString();
    }

    public static final Creator<ConfirmOrderIntentData> CREATOR = new Creator<ConfirmOrderIntentData>() {
        @Override
        public ConfirmOrderIntentData createFromParcel(Parcel in) {
            return new ConfirmOrderIntentData(in);
        }

        @Override
        public ConfirmOrderIntentData[] newArray(int size) {
            return new ConfirmOrderIntentData[size];
        }
    };

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String tatolQuantity) {
        this.totalQuantity = tatolQuantity;
    }

    /**
     * Getter for menuList, the counterpart of setMenuList.
     */
    public String getMemuList() {
        return menuList;
    }

    public void setMenuList(String menuList) {
        this.menuList = menuList;
    }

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

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so the content mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalQuantity);
        dest.writeString(menuList);
        // writeTypedList also accepts a null list, and the Parcel constructor then gets null back
        // for myGoodsList.
        dest.writeTypedList(myGoodsList);
        dest.writeString(payAmount);
    }

}
