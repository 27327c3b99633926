/*
 * Holds the full detail of one goods item read from JSON, with Gson mapping snake_case keys to
 * camelCase fields. Nearly every value is kept as a string, including flags, quantities and money.
 * Nested lists carry specs, printer settings, remarks, set-menu entries and per-dish
 * PriceItemEntity rows, the same type MultiPriceAdapter edits. memberDiscType and discountRate
 * start at "1" and "0". When Gson builds the object through its no-argument constructor, those
 * defaults stay in place whenever the key is absent.
 */
package com.welletra.assistant.module.foodmanager.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class GoodsDetailEntity extends BaseResponseEntity {
    //商品名称
    @SerializedName("goods_name")
    public String goodsName;
    //库存预警数量
    @SerializedName("alert_qty")
    public String alertQty;
    //0-已售罄 1-未售罄
    @SerializedName("delivery_flag")
    public String deliveryFlag;
    //是否热销
    @SerializedName("is_hot")
    public String isHot;
    //商品价格
    public String price;
    //商品序号
    public String sequence;
    //商品图片 uniqid
    @SerializedName("goods_pic")
    public String goodsPic;
    //商品规格
    @SerializedName("spec_list")
    public List<SpecListItem> specList;
    //是否多规格
    @SerializedName("is_multi_spec")
    public String isMultiSpec;
    //日限量
    @SerializedName("daily_qty")
    public String dailyQty;
    //成本
    public String cost;
    //商品编码
    @SerializedName("goods_code")
    public String goodsCode;
    //打印列表
    @SerializedName("prt_list")
    public List<GoodPrintListItem> prtList;
    //是否管库存
    @SerializedName("is_stock_control")
    public String isStockControl;
    //可输入价格
    @SerializedName("input_flag")
    public String inputFlag;
    //会员价
    @SerializedName("member_price")
    public String memberPrice;
    //是否套餐 1---是 2---不是
    @SerializedName("is_set_menu")
    public String isSetMenu;
    //是否打印小标签
    @SerializedName("is_print_label")
    public String isPrintLabel;
    //会员折扣类型
    @SerializedName("member_disc_type")
    public String memberDiscType = "1";
    //单位
    @SerializedName("unit_name")
    public String unitName;
    //备注列表
    @SerializedName("remark_list")
    public List<RemarkListItem> remarkList;
    //套餐内容
    @SerializedName("set_menu")
    public List<SetMenuItemEntity> setMenu;
    //时价商品 0-否 1-是
    @SerializedName("is_ruling_price")
    public String isRulingPrice;
    //商品折扣
    @SerializedName("discount_rate")
    public String discountRate = "0";

    //单菜价格
    @SerializedName("price_list")
    public List<PriceItemEntity> priceList;

    //打包费
    @SerializedName("bag_cost")
    public String bagCost;


    /**
     * Static nested, so it can be created without an enclosing GoodsDetailEntity; each spec
     * carries its own price, cost, member price and bag cost.
     */
    public static class SpecListItem {
        //规格id
        public String id;
        //规格名称
        public String title;
        //规格价格
        public String price;
        //规格成本
        public String cost;
        //会员价格
        @SerializedName("member_price")
        public String memberPrice;
        //打包费
        @SerializedName("bag_cost")
        public String bagCost;
    }

    /**
     * Unlike the other two nested types this one is not static, so each instance keeps a reference
     * to an enclosing GoodsDetailEntity.
     */
    public class RemarkListItem {
        //备注标识
        public String uniqid;
        //备注标题
        public String title;
        //是否选中 1---是 2---不是
        public String status;
    }

    /**
     * Static nested; the print count and the status flag both stay strings.
     */
    public static class GoodPrintListItem {
        //打印机名称
        @SerializedName("prt_name")
        public String prtName;
        //打印数量
        @SerializedName("prt_num")
        public String prtNum;
        //扩展数据
        @SerializedName("ext_status")
        public String extStatus;
        //打印状态，1：打印，0：不打印
        public String status;
    }

}
