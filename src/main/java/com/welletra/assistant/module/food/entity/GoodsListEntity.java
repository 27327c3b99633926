/*
 * Describes one goods entry as delivered in JSON: identifiers, name, picture, several price
 * strings, stock and sales counts, status and flag strings, and nested remark, spec and set-menu
 * lists. Gson fills it through the no-arg constructor, which keeps the string defaults and the
 * empty remark list. It moves between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel share one order that differs from the declaration order, with the three typed
 * lists last.
 */
package com.welletra.assistant.module.food.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoodsListEntity implements Parcelable {

    public GoodsListEntity() {
    }

    /**
     * Has no annotation, so its JSON key is "id"; stock, uniqid, num, selected, remark and spec
     * likewise use their own names.
     */
    public String id;
    @SerializedName("goods_code")
    public String goodsCode;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("goods_pic")
    public String goodsPic;
    @SerializedName("original_price")
    public String originalPrice;
    @SerializedName("discounted_price")
    public String discountedPrice;
    @SerializedName("member_price")
    public String memberPrice;
    /**
     * Flags are strings rather than booleans: isRulingPrice starts at "0" and isDiscountable at
     * "1" when the JSON leaves them out.
     */
    @SerializedName("is_ruling_price")
    public String isRulingPrice = "0";
    @SerializedName("is_discountable")
    public String isDiscountable = "1";
    @SerializedName("first_pinyin_code")
    public String firstPinyinCode;
    @SerializedName("cost")
    public String costPrice;
    @SerializedName("bag_cost")
    public String bagCost;
    @SerializedName("member_disc_type")
    public String memberDiscType;
    @SerializedName("discount_rate")
    public String discountRate;
    /**
     * Starts as "0", as num does; both are written to the parcel, so their values survive a round
     * trip.
     */
    public String selected = "0";
    public String stock;
    @SerializedName("sold_qty")
    public String soldQty;
    @SerializedName("unit_name")
    public String unitName;
    public String uniqid;
    @SerializedName("remark_list")
    public String remarkList;
    @SerializedName("goods_status")
    public String goodsStatus;
    public String num = "0";
    @SerializedName("spec_uniqid")
    public String specUniqid;
    /**
     * Starts empty so that callers can add elements without a null check. spec and setMenu have no
     * initializer and stay null when the JSON leaves them out.
     */
    public ArrayList<RemarkDataEntity> remark = new ArrayList<>();
    @SerializedName("input_flag")
    public String inputFlag;
    @SerializedName("pop_up_flag")
    public String popUpFlag;
    @SerializedName("category_uniqid")
    public String categoryUniqid;
    @SerializedName("is_set_menu")
    public String isSetMenu;
    public ArrayList<SpecDataEntity> spec;
    @SerializedName("set_menu")
    public ArrayList<SetMenuDataEntity> setMenu;

    /**
     * Reads 27 strings and then the three lists, in the same order writeToParcel writes them. A
     * new field must go in at the same position in both methods.
     */
    protected GoodsListEntity(Parcel in) {
        id = in.readString();
        uniqid = in.readString();
        goodsCode = in.readString();
        goodsName = in.readString();
        goodsPic = in.readString();
        firstPinyinCode = in.readString();
        originalPrice = in.readString();
        discountedPrice = in.readString();
        memberPrice = in.readString();
        costPrice = in.readString();
        bagCost = in.readString();
        memberDiscType = in.readString();
        discountRate = in.readString();
        stock = in.readString();
        soldQty = in.readString();
        remarkList = in.readString();
        goodsStatus = in.readString();
        inputFlag = in.readString();
        unitName = in.readString();
        popUpFlag = in.readString();
        specUniqid = in.readString();
        isSetMenu = in.readString();
        isRulingPrice = in.readString();
        isDiscountable= in.readString();
        selected = in.readString();
        num = in.readString();
        categoryUniqid = in.readString();
        // createTypedArrayList returns null where a null list was written; otherwise it builds
        // each element through that type's CREATOR.
        remark = in.createTypedArrayList(RemarkDataEntity.CREATOR);
        spec = in.createTypedArrayList(SpecDataEntity.CREATOR);
        setMenu = in.createTypedArrayList(SetMenuDataEntity.CREATOR);
    }

    public static final Creator<GoodsListEntity> CREATOR = new Creator<GoodsListEntity>() {
        @Override
        public GoodsListEntity createFromParcel(Parcel in) {
            return new GoodsListEntity(in);
        }

        @Override
        public GoodsListEntity[] newArray(int size) {
            return new GoodsListEntity[size];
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
     * writeTypedList marks null lists separately, so null and empty lists each come back as they
     * were written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uniqid);
        dest.writeString(goodsCode);
        dest.writeString(goodsName);
        dest.writeString(goodsPic);
        dest.writeString(firstPinyinCode);
        dest.writeString(originalPrice);
        dest.writeString(discountedPrice);
        dest.writeString(memberPrice);
        dest.writeString(costPrice);
        dest.writeString(bagCost);
        dest.writeString(memberDiscType);
        dest.writeString(discountRate);
        dest.writeString(stock);
        dest.writeString(soldQty);
        dest.writeString(remarkList);
        dest.writeString(goodsStatus);
        dest.writeString(inputFlag);
        dest.writeString(unitName);
        dest.writeString(popUpFlag);
        dest.writeString(specUniqid);
        dest.writeString(isSetMenu);
        dest.writeString(isRulingPrice);
        dest.writeString(isDiscountable);
        dest.writeString(selected);
        dest.writeString(num);
        dest.writeString(categoryUniqid);
        dest.writeTypedList(remark);
        dest.writeTypedList(spec);
        dest.writeTypedList(setMenu);
    }
}
