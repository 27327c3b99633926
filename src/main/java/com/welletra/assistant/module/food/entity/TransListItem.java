/*
 * Carries one goods line between the server JSON, the Builder and Android Parcels. Gson fills the
 * public fields through the no-argument constructor and the @SerializedName keys. Code that makes
 * a line itself goes through Builder, whose build copies 30 data fields. Lists of lines cross
 * screens through writeToParcel and the Parcel constructor, which handle 32 fields in one fixed
 * order. editing and isSelect are screen state: they travel in a Parcel but the Builder never sets
 * them.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One line of the cart (or of a stock/sale bill): a goods item with its chosen spec, remarks,
 * quantity and prices. Prices, quantity and flags are strings as the server sends them, so callers
 * parse them. Screens pass it on as Gson JSON or, in lists, as a Parcel.
 */
public class TransListItem implements Parcelable {

    @SerializedName("detail_id")
    public String detailId;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("goods_uniqid")
    public String goodsUniqid;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("goods_pic")
    public String goodsPic;
    @SerializedName("goods_code")
    public String goodsCode;
    @SerializedName("unit_name")
    public String unitName;
    @SerializedName("category_uniqid")
    public String categoryUniqid;
    /**
     * Gson reads a JSON number into these String fields as the text it was written with, e.g.
     * 12.50 becomes "12.50".
     */
    @SerializedName("original_price")
    public String originalPrice;
    @SerializedName("discounted_price")
    public String discountedPrice;
    @SerializedName("member_price")
    public String memberPrice;
    @SerializedName("pay_price")
    public String payPrice;
    @SerializedName("cost_price")
    public String costPrice;
    @SerializedName("bag_cost")
    public String bagCost;
    public String amount;
    public String quantity;
    /**
     * The flags are the server's strings; compare them with equals, since == on strings tests
     * identity.
     */
    @SerializedName("input_flag")
    public String inputFlag;
    @SerializedName("cancel_flag")
    public String cancelFlag;
    @SerializedName("spec_uniqid")
    public String specUniqid;
    @SerializedName("spec_title")
    public String specTitle;
    @SerializedName("remark_id")
    public String remarkId;
    @SerializedName("remark_list")
    public String remarkList;
    public String stock;
    @SerializedName("member_disc_type")
    public String memberDiscType;
    @SerializedName("discount_rate")
    public String discountRate;
    @SerializedName("is_set_menu")
    public String isSetMenu;
    @SerializedName("is_ruling_price")
    public String isRulingPrice;
    @SerializedName("is_discountable")
    public String isDiscountable;
    /**
     * Where the line was added from; every screen passes 1.
     */
    @SerializedName("int_from")
    public int intFrom;
    /**
     * Stays null when the reply has no set_menu. Neither Gson nor the Parcel path turns null into
     * an empty list, so readers must check for it.
     */
    @SerializedName("set_menu")
    public List<SetMenuDataEntity> setMenu;
    /**
     * Screen state of the cart row: 1 while its quantity is being edited, otherwise 0.
     */
    public int editing;
    /**
     * Marks the line for waiting call when the order is sent.
     */
    public boolean isSelect;

    /**
     * Gson uses this constructor; every field starts null, 0 or false.
     */
    public TransListItem() {
    }

    /**
     * Values are taken by reference, so the set-menu list is shared with the builder.
     */
    private TransListItem(Builder builder) {
        // Copies the 30 data fields. editing and isSelect have no Builder counterpart, so a built
        // line starts with 0 and false.
        detailId = builder.detailId;
        goodsId = builder.goodsId;
        goodsUniqid = builder.goodsUniqid;
        goodsName = builder.goodsName;
        goodsPic = builder.goodsPic;
        goodsCode = builder.goodsCode;
        unitName = builder.unitName;
        categoryUniqid = builder.categoryUniqid;
        originalPrice = builder.originalPrice;
        discountedPrice = builder.discountedPrice;
        memberPrice = builder.memberPrice;
        payPrice = builder.payPrice;
        costPrice = builder.costPrice;
        bagCost = builder.bagCost;
        amount = builder.amount;
        quantity = builder.quantity;
        inputFlag = builder.inputFlag;
        cancelFlag = builder.cancelFlag;
        specUniqid = builder.specUniqid;
        specTitle = builder.specTitle;
        remarkId = builder.remarkId;
        remarkList = builder.remarkList;
        stock = builder.stock;
        memberDiscType = builder.memberDiscType;
        discountRate = builder.discountRate;
        isSetMenu = builder.isSetMenu;
        isRulingPrice = builder.isRulingPrice;
        isDiscountable = builder.isDiscountable;
        intFrom = builder.intFrom;
        setMenu = builder.setMenu;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; change both together.
     */
    protected TransListItem(Parcel in) {
        // The 28 strings come first, then intFrom, setMenu, editing and isSelect; readString gives
        // back null wherever writeString wrote null.
        detailId = in.readString();
        goodsId = in.readString();
        goodsUniqid = in.readString();
        goodsName = in.readString();
        goodsPic = in.readString();
        goodsCode = in.readString();
        unitName = in.readString();
        categoryUniqid = in.readString();
        originalPrice = in.readString();
        discountedPrice = in.readString();
        memberPrice = in.readString();
        payPrice = in.readString();
        costPrice = in.readString();
        bagCost = in.readString();
        amount = in.readString();
        quantity = in.readString();
        inputFlag = in.readString();
        cancelFlag = in.readString();
        specUniqid = in.readString();
        specTitle = in.readString();
        remarkId = in.readString();
        remarkList = in.readString();
        stock = in.readString();
        memberDiscType = in.readString();
        discountRate = in.readString();
        isSetMenu = in.readString();
        isRulingPrice = in.readString();
        isDiscountable = in.readString();
        // Read as an int directly after the last string; reading it anywhere else would shift
        // every value after it.
        intFrom = in.readInt();
        // A null list was written as -1 and reads back as null.
        setMenu = in.createTypedArrayList(SetMenuDataEntity.CREATOR);
        // Unlike the Builder, the Parcel path keeps the screen state, so a row that was being
        // edited arrives still marked as editing.
        editing = in.readInt();
        // Any value other than 1 reads as false; writeToParcel writes only 1 or 0.
        isSelect = in.readInt() == 1;
    }

    /**
     * Android finds the Parcelable factory through a public static field named CREATOR, so the
     * name must stay.
     */
    public static final Creator<TransListItem> CREATOR = new Creator<TransListItem>() {
        @Override
        public TransListItem createFromParcel(Parcel in) {
            // Called once for each line when a Parcel is read back into TransListItem objects.
            return new TransListItem(in);
        }

        @Override
        public TransListItem[] newArray(int size) {
            // Supplies an array of the right element type when a Parcel holds several lines as an
            // array.
            return new TransListItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write in exactly the read order of the Parcel constructor; a field added to one
        // side only misaligns every field after it.
        dest.writeString(detailId);
        dest.writeString(goodsId);
        dest.writeString(goodsUniqid);
        dest.writeString(goodsName);
        dest.writeString(goodsPic);
        dest.writeString(goodsCode);
        dest.writeString(unitName);
        dest.writeString(categoryUniqid);
        dest.writeString(originalPrice);
        dest.writeString(discountedPrice);
        dest.writeString(memberPrice);
        dest.writeString(payPrice);
        dest.writeString(costPrice);
        dest.writeString(bagCost);
        dest.writeString(amount);
        dest.writeString(quantity);
        dest.writeString(inputFlag);
        dest.writeString(cancelFlag);
        dest.writeString(specUniqid);
        dest.writeString(specTitle);
        dest.writeString(remarkId);
        dest.writeString(remarkList);
        dest.writeString(stock);
        dest.writeString(memberDiscType);
        dest.writeString(discountRate);
        dest.writeString(isSetMenu);
        dest.writeString(isRulingPrice);
        dest.writeString(isDiscountable);
        // Written as an int, so the reader must call readInt at this same position.
        dest.writeInt(intFrom);
        // writeTypedList writes the list size and then each element through that element's own
        // writeToParcel.
        dest.writeTypedList(setMenu);
        dest.writeInt(editing);
        // Parcel.writeBoolean only exists from API 29, so the flag is written as 1 or 0.
        dest.writeInt(isSelect ? 1 : 0);
    }

    /**
     * Setters return the same Builder; fields that are not set stay null (intFrom 0).
     */
    public static final class Builder {
        /**
         * These mirror the 30 data fields of TransListItem one to one; editing and isSelect have
         * no field here.
         */
        private String detailId;
        private String goodsId;
        private String goodsUniqid;
        private String goodsName;
        private String goodsPic;
        private String goodsCode;
        private String unitName;
        private String categoryUniqid;
        private String originalPrice;
        private String discountedPrice;
        private String memberPrice;
        private String payPrice;
        private String costPrice;
        private String bagCost;
        private String amount;
        private String quantity;
        private String inputFlag;
        private String cancelFlag;
        private String specUniqid;
        private String specTitle;
        private String remarkId;
        private String remarkList;
        private String stock;
        private String memberDiscType;
        private String discountRate;
        private String isSetMenu;
        private String isRulingPrice;
        private String isDiscountable;
        private int intFrom;
        private List<SetMenuDataEntity> setMenu;

        /**
         * Every field starts null, and intFrom starts at 0.
         */
        public Builder() {
        }

        /**
         * Each setter stores its argument as given, null included, and returns this so calls can
         * be chained; setting a field twice keeps the last value.
         */
        public Builder detailId(String detailId) {
            this.detailId = detailId;
            return this;
        }

        public Builder goodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public Builder goodsUniqid(String goodsUniqid) {
            this.goodsUniqid = goodsUniqid;
            return this;
        }

        public Builder goodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        public Builder goodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
            return this;
        }

        public Builder goodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
            return this;
        }

        public Builder unitName(String unitName) {
            this.unitName = unitName;
            return this;
        }

        public Builder categoryUniqid(String categoryUniqid) {
            this.categoryUniqid = categoryUniqid;
            return this;
        }

        public Builder originalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public Builder discountedPrice(String discountedPrice) {
            this.discountedPrice = discountedPrice;
            return this;
        }

        public Builder memberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
            return this;
        }

        public Builder payPrice(String payPrice) {
            this.payPrice = payPrice;
            return this;
        }

        public Builder costPrice(String costPrice) {
            this.costPrice = costPrice;
            return this;
        }

        public Builder bagCost(String bagCost) {
            this.bagCost = bagCost;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder quantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder inputFlag(String inputFlag) {
            this.inputFlag = inputFlag;
            return this;
        }

        public Builder cancelFlag(String cancelFlag) {
            this.cancelFlag = cancelFlag;
            return this;
        }

        public Builder specUniqid(String specUniqid) {
            this.specUniqid = specUniqid;
            return this;
        }

        public Builder specTitle(String specTitle) {
            this.specTitle = specTitle;
            return this;
        }

        public Builder remarkId(String remarkId) {
            this.remarkId = remarkId;
            return this;
        }

        public Builder remarkList(String remarkList) {
            this.remarkList = remarkList;
            return this;
        }

        public Builder stock(String stock) {
            this.stock = stock;
            return this;
        }

        public Builder memberDiscType(String memberDiscType) {
            this.memberDiscType = memberDiscType;
            return this;
        }

        public Builder discountRate(String discountRate) {
            this.discountRate = discountRate;
            return this;
        }

        public Builder isSetMenu(String isSetMenu) {
            this.isSetMenu = isSetMenu;
            return this;
        }

        public Builder isRulingPrice(String isRulingPrice) {
            this.isRulingPrice = isRulingPrice;
            return this;
        }

        public Builder isDiscountable(String isDiscountable) {
            this.isDiscountable = isDiscountable;
            return this;
        }

        /**
         * The only int setter; if it is never called, the built line has intFrom 0.
         */
        public Builder intFrom(int intFrom) {
            this.intFrom = intFrom;
            return this;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show up in
         * every line built from this Builder.
         */
        public Builder setMenu(List<SetMenuDataEntity> setMenu) {
            this.setMenu = setMenu;
            return this;
        }

        /**
         * Each call returns a new TransListItem from the current values, so one Builder can be
         * reused. Setters called after build do not change lines that were already built, except
         * through the shared setMenu list.
         */
        public TransListItem build() {
            return new TransListItem(this);
        }
    }
}
