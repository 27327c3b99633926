/*
 * Goods row shared by the stock-in, stock-out and stock-take detail responses, and passed between
 * Android components as a Parcelable. Gson fills it from JSON through the no-argument constructor,
 * using the @SerializedName keys. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order. Builder offers chained construction, but its unset fields stay at Java
 * defaults rather than the initial values declared on this class. Numeric-looking values other
 * than quantity and editing are kept as the strings received.
 */
package com.welletra.assistant.module.stock.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.module.food.entity.SetMenuDataEntity;
import com.welletra.assistant.module.food.entity.SpecDataEntity;

import java.util.ArrayList;

/**
 * description 货品实体类
 */
public class GoodsItemEntity implements Parcelable {
    //货品信息
    @SerializedName("goods_name")
    public String goodsName;//货品名称
    @SerializedName("goods_code")
    public String goodsCode;//货品编码
    @SerializedName("goods_pic")
    public String goodsPic;//货品图片
    @SerializedName("spec_title")
    public String specTitle;//规格名称
    @SerializedName("spec_uniqid")
    public String specUniqid;//规格id
    @SerializedName("category_uniqid")
    public String categoryUniqid;//货品分类id
    @SerializedName("unit_name")
    public String unitName;//单位名称
    @SerializedName("goods_uniqid")
    public String goodsUniqid;//货品id
    @SerializedName("pop_up_flag")
    public String popUpFlag;//是否需要弹出规格选择页
    //数量&金额信息
    @SerializedName("remark_list")
    public String remarkList;//备注
    public String cost;//成本
    public String price;//售价
    /**
     * Held as a double here, while ItemListService carries quantity as a String, so moving a value
     * between the two needs formatting or parsing.
     */
    public double quantity;//数量
    public String amount;//金额
    /**
     * The "0" default applies only on the no-argument path, for example when Gson gets JSON
     * without discount_rate. The Parcel and Builder paths overwrite it, and a Builder that never
     * calls discountRate leaves it null.
     */
    @SerializedName("discount_rate")
    public String discountRate = "0";//折扣
    /**
     * The JSON key "id" lands here; this class has no field named id.
     */
    @SerializedName("id")
    public String detailId;//来源于后台
    @SerializedName("original_price")
    public String originalPrice;//原价
    @SerializedName("discounted_price")
    public String discountedPrice;//折扣价
    @SerializedName("pre_count_qty")
    public String preCountQty;//盘点前货品数量
    //备用字段
    public int editing;//是否是编辑的货品
    /**
     * Has no initializer, so it stays null until JSON, a Parcel or the Builder supplies a list.
     */
    public ArrayList<SpecDataEntity> spec;//规格列表
    /**
     * Starts as an empty list only on the no-argument path. The Parcel constructor and the Builder
     * path both replace it, possibly with null.
     */
    public ArrayList<SetMenuDataEntity> setMenu = new ArrayList<>();//套餐列表


    /**
     * Gson calls this constructor when one is present, so the field initializers for discountRate
     * and setMenu take effect on parsed rows.
     */
    public GoodsItemEntity() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, with matching types: readDouble
     * for quantity and readInt for editing. Adding a field means inserting it at the same position
     * in both methods; otherwise every later value shifts into the wrong field.
     */
    protected GoodsItemEntity(Parcel in) {
        detailId = in.readString();
        goodsUniqid = in.readString();
        goodsCode = in.readString();
        goodsName = in.readString();
        goodsPic = in.readString();
        quantity = in.readDouble();
        price = in.readString();
        originalPrice = in.readString();
        discountedPrice = in.readString();
        amount = in.readString();
        unitName = in.readString();
        discountRate = in.readString();
        categoryUniqid = in.readString();
        specUniqid = in.readString();
        specTitle = in.readString();
        remarkList = in.readString();
        cost = in.readString();
        popUpFlag = in.readString();
        preCountQty = in.readString();
        editing = in.readInt();
        // createTypedArrayList gives null when writeTypedList wrote null, so a null spec or
        // setMenu comes back null rather than empty.
        spec = in.createTypedArrayList(SpecDataEntity.CREATOR);
        setMenu = in.createTypedArrayList(SetMenuDataEntity.CREATOR);
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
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

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(detailId);
        parcel.writeString(goodsUniqid);
        parcel.writeString(goodsCode);
        parcel.writeString(goodsName);
        parcel.writeString(goodsPic);
        parcel.writeDouble(quantity);
        parcel.writeString(price);
        parcel.writeString(originalPrice);
        parcel.writeString(discountedPrice);
        parcel.writeString(amount);
        parcel.writeString(unitName);
        parcel.writeString(discountRate);
        parcel.writeString(categoryUniqid);
        parcel.writeString(specUniqid);
        parcel.writeString(specTitle);
        parcel.writeString(remarkList);
        parcel.writeString(cost);
        parcel.writeString(popUpFlag);
        parcel.writeString(preCountQty);
        parcel.writeInt(editing);
        // Each list element is written through its own writeToParcel, so SpecDataEntity and
        // SetMenuDataEntity must read back with the CREATORs used in the Parcel constructor.
        parcel.writeTypedList(spec);
        parcel.writeTypedList(setMenu);
    }

    /**
     * Copies every builder field one to one. The spec and setMenu lists are assigned by reference,
     * so the builder and the built entity share the same ArrayList objects.
     */
    private GoodsItemEntity(Builder builder) {
        detailId = builder.detailId;
        goodsUniqid = builder.goodsUniqid;
        goodsCode = builder.goodsCode;
        goodsName = builder.goodsName;
        goodsPic = builder.goodsPic;
        quantity = builder.quantity;
        price = builder.price;
        originalPrice = builder.originalPrice;
        discountedPrice = builder.discountedPrice;
        amount = builder.amount;
        unitName = builder.unitName;
        discountRate = builder.discountRate;
        categoryUniqid = builder.categoryUniqid;
        specUniqid = builder.specUniqid;
        specTitle = builder.specTitle;
        remarkList = builder.remarkList;
        cost = builder.cost;
        popUpFlag = builder.popUpFlag;
        preCountQty = builder.preCountQty;
        editing = builder.editing;
        spec = builder.spec;
        setMenu = builder.setMenu;
    }


    /**
     * Each setter stores its value and returns this for chaining. Fields never set keep Java
     * defaults (null, 0.0 or 0), so a bare new Builder().build() yields a null discountRate and a
     * null setMenu. The no-argument constructor would give "0" and an empty list.
     */
    public static final class Builder {
        private String goodsUniqid;
        private String goodsCode;
        private String goodsName;
        private String goodsPic;
        private String unitName;
        private String specUniqid;
        private String specTitle;
        private String remarkList;
        private String cost;
        private String price;
        private String originalPrice;
        private String discountedPrice;
        private double quantity;
        private String amount;
        private String discountRate;
        private String categoryUniqid;
        private String popUpFlag;
        private String detailId;
        private String preCountQty;
        private int editing;
        private ArrayList<SpecDataEntity> spec;
        private ArrayList<SetMenuDataEntity> setMenu;

        public Builder() {
        }

        public Builder detailId(String val) {
            detailId = val;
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

        public Builder goodsPic(String val) {
            goodsPic = val;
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

        public Builder originalPrice(String val) {
            originalPrice = val;
            return this;
        }

        public Builder discountedPrice(String val) {
            discountedPrice = val;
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

        public Builder categoryUniqid(String val) {
            categoryUniqid = val;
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

        public Builder popUpFlag(String val) {
            popUpFlag = val;
            return this;
        }

        public Builder preCountQty(String val) {
            preCountQty = val;
            return this;
        }

        public Builder editing(int val) {
            editing = val;
            return this;
        }

        public Builder spec(ArrayList<SpecDataEntity> val) {
            spec = val;
            return this;
        }

        public Builder setMenu(ArrayList<SetMenuDataEntity> val) {
            setMenu = val;
            return this;
        }

        /**
         * Can be called repeatedly. Each built entity then holds the same list references as the
         * builder and as one another.
         */
        public GoodsItemEntity build() {
            return new GoodsItemEntity(this);
        }
    }
}
