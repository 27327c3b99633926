/*
 * Gson model of a shop's detail response: name, address, phone, coordinates, intro text, logo and
 * background image paths, feature flags and a list of shop images. Coordinates and the total score
 * arrive as strings, so any arithmetic on them needs parsing first. The feature flags use Y to
 * enable and N to disable.
 */
package com.welletra.assistant.module.setting.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class ShopDetailEntity extends BaseResponseEntity {

    public String id;
    @SerializedName("shop_name")
    public String shopName;//店铺名称
    public String address;//地址
    public String phone;//电话
    public String latitude;//纬度
    public String longitude;//经度
    @SerializedName("intro_info")
    public String introInfo;//简介
    public String logo;//logo路径
    @SerializedName("bg_image")
    public String bgImage;//广告图
    @SerializedName("delivery_flag")
    public String deliveryFlag;//是否开启配送功能，Y：开启，N：关闭
    @SerializedName("contact_way")
    public String contactWay;//联系方式
    @SerializedName("book_table_flag")
    public String bookTableFlag;//是否开启微预点功能，N：关闭 Y：开启
    @SerializedName("book_takeaway_flag")
    public String bookTakeawayFlag;//是否开启外卖预订功能，N：关闭 Y：开启
    @SerializedName("book_eat_in_flag")
    public String bookEatInFlag;//是否开启预点功能， N：关闭 Y：开启
    @SerializedName("day_code_format")
    public String dayCodeFormat;//当日码格式
    @SerializedName("total_score")
    public String totalScore;//总体评分
    /**
     * Filled from the data key; each ShopImgEntity pairs an image id with its intro_pic name, the
     * same key that AddImgEntity sends.
     */
    public List<ShopImgEntity> data;

    public static class ShopImgEntity {
        public String id;
        @SerializedName("intro_pic")
        public String introPic;
    }
}
