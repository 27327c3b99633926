/*
 * Holds one line of goods with its quantity, price, amount, discount rate, spec and remark text.
 * Gson maps it from JSON keys, and it moves between Android components as a Parcelable. Objects
 * come from three paths: the public no-arg constructor used for JSON mapping, the Parcel
 * constructor reached through CREATOR, and the nested Builder. writeToParcel and the Parcel
 * constructor share one fixed field order, so the two must always change together. Prices, amounts
 * and cost are strings, while quantity is a double and editing an int.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoodsItemEntity implements Parcelable {

    public GoodsItemEntity() {
    }

    @SerializedName("id")
    public String detailId;
    @SerializedName("goods_uniqid")
    public String goodsUniqid;
    @SerializedName("goods_code")
    public String goodsCode;
    @SerializedName("goods_name")
    public String goodsName;
    /**
     * Has no serialized-name annotation, so its JSON key is the field name itself; the same holds
     * for price, amount, cost and editing.
     */
    public double quantity;
    public String price;
    public String amount;
    @SerializedName("unit_name")
    public String unitName;
    @SerializedName("discount_rate")
    public String discountRate = "0";
    @SerializedName("category_uniqid")
    public String categoryUniqid;
    @SerializedName("spec_uniqid")
    public String specUniqid;
    @SerializedName("spec_title")
    public String specTitle;
    @SerializedName("remark_list")
    public String remarkList;
    public String cost;
    public int editing;

    /**
     * Reads in exactly the order writeToParcel writes: four strings, the double quantity in the
     * fifth slot, nine more strings, then the int editing last. Any change of order or type would
     * shift every later value into the wrong field.
     */
    protected GoodsItemEntity(Parcel in) {
        detailId = in.readString();
        goodsUniqid = in.readString();
        goodsCode = in.readString();
        goodsName = in.readString();
        quantity = in.readDouble();
        price = in.readString();
        amount = in.readString();
        unitName = in.readString();
        discountRate = in.readString();
        categoryUniqid = in.readString();
        specUniqid = in.readString();
        specTitle = in.readString();
        remarkList = in.readString();
        cost = in.readString();
        editing = in.readInt();
    }

    /**
     * Copies every Builder value, including ones never set. Field initializers run before this
     * body, so discountRate ends up null rather than "0" when the Builder's discountRate setter
     * was never called.
     */
    private GoodsItemEntity(Builder builder) {
        detailId = builder.detailId;
        goodsUniqid = builder.goodsUniqid;
        goodsCode = builder.goodsCode;
        goodsName = builder.goodsName;
        quantity = builder.quantity;
        price = builder.price;
        amount = builder.amount;
        unitName = builder.unitName;
        discountRate = builder.discountRate;
        categoryUniqid = builder.categoryUniqid;
        specUniqid = builder.specUniqid;
        specTitle = builder.specTitle;
        remarkList = builder.remarkList;
        cost = builder.cost;
        editing = builder.editing;
    }

    /**
     * Lets Parcel readers rebuild instances: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<GoodsItemEntity> CREATOR = new Creator<GoodsItemEntity>() {
        @Override
        public GoodsItemEntity createFromParcel(Parcel in) {
            return new GoodsItemEntity(in);
        }

        @Override
        public GoodsItemEntity[] newArray(int size) {
            return new GoodsItemEntity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor reads and ignores flags; a null string is
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detailId);
        dest.writeString(goodsUniqid);
        dest.writeString(goodsCode);
        dest.writeString(goodsName);
        dest.writeDouble(quantity);
        dest.writeString(price);
        dest.writeString(amount);
        dest.writeString(unitName);
        dest.writeString(discountRate);
        dest.writeString(categoryUniqid);
        dest.writeString(specUniqid);
        dest.writeString(specTitle);
        dest.writeString(remarkList);
        dest.writeString(cost);
        dest.writeInt(editing);
    }



    /**
     * Collects values in private fields and passes itself to the private constructor in build().
     * Each setter returns the same Builder so calls can be chained, and unset fields stay at the
     * Java defaults null, 0.0 and 0.
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        private String detailId;
        private String goodsUniqid;
        private String goodsCode;
        private String goodsName;
        private double quantity;
        private String price;
        private String amount;
        private String unitName;
        private String discountRate;
        private String categoryUniqid;
        private String specUniqid;
        private String specTitle;
        private String remarkList;
        private String cost;
        private int editing;

        public Builder() {
        }

        public Builder detailId(String detailId) {
            this.detailId = detailId;
            return this;
        }

        public Builder goodsUniqid(String val) {
            goodsUniqid = val;
            return this;
        }

        public Builder goodsCode(String val) {
            goodsCode = val;
            return this;
        }

        public Builder goodsName(String val) {
            goodsName = val;
            return this;
        }

        public Builder quantity(double val) {
            quantity = val;
            return this;
        }

        public Builder price(String val) {
            price = val;
            return this;
        }

        public Builder amount(String val) {
            amount = val;
            return this;
        }

        public Builder unitName(String val) {
            unitName = val;
            return this;
        }

        public Builder discountRate(String val) {
            discountRate = val;
            return this;
        }

        public Builder categoryUniqid(String categoryUniqid) {
            this.categoryUniqid = categoryUniqid;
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

        public Builder remarkList(String val) {
            remarkList = val;
            return this;
        }

        public Builder cost(String val) {
            cost = val;
            return this;
        }

        public Builder editing(int editing) {
            this.editing = editing;
            return this;
        }

        /**
         * Creates a new entity on each call, so one Builder can produce several separate objects
         * from its current values.
         */
        public GoodsItemEntity build() {
            return new GoodsItemEntity(this);
        }
    }
}
