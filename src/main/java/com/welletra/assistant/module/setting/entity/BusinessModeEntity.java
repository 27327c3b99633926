/*
 * Gson model of a response that holds the shop's business-mode settings under shop_info and a
 * blacklist of package entries. Most shop settings are Y/N strings rather than booleans, so
 * callers compare text; refund_auth_code_type uses 1 or 2 instead. Both nested types are inner,
 * non-static classes.
 */
package com.welletra.assistant.module.setting.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class BusinessModeEntity extends BaseResponseEntity {
    @SerializedName("shop_info")
    public shopEntity shopInfo;
    /**
     * Each entry pairs a package name with a description; the JSON key is blacklist itself, so no
     * SerializedName is needed.
     */
    public List<blacklistEntity> blacklist;

    public class shopEntity {
        @SerializedName("business_mode")
        public String businessMode;
        @SerializedName("pay_type_list")
        public String payTypeList;//商户支持的支付方式列表
        @SerializedName("third_pay_type")
        public String thirdPayType;//第三方配置的支付方式列表
        @SerializedName("change_table_print_flag")
        public String changeTablePrintFlag;//换台后是否打印预结账单 Y,N
        @SerializedName("front_desk_table_flag")
        public String frontDeskTableFlag;//是否开启前台开台 Y,N
        @SerializedName("is_auto_clear")
        public String isAutoClear;//是否自动清除  Y,N
        @SerializedName("is_discount_gone")
        public String isDiscountGone;//折扣金额添加到优惠项  Y,N
        @SerializedName("is_input_consumers_num")
        public String isInputConsumersNum;//开台是否输入人数  Y,N
        @SerializedName("is_multi_mode")
        public String isMultiMode;//前台收银、后厨共用模式,开启:Y;不开启：N
        @SerializedName("is_show_hold")
        public String isShowHold;//挂单功能是否开启，开启：Y;不开启：N
        @SerializedName("is_zero_stock_sale")
        public String isZeroStockSale;//商品库存为0时，是否可以开单,是：Y，否：N
        @SerializedName("refund_auth_code_type")
        public String refundAuthCodeType;//退款是需要二维码还是条形码，1：二维码，2：条形码
    }

    public class blacklistEntity {
        @SerializedName("package_name")
        public String packageName;
        public String description;
    }
}
