package com.welletra.assistant.module.utils;

/**
 * Codes are strings. BELRITRA is "51", outside the 0–7 run, so don't treat the codes as one
 * contiguous range.
 */
public class PayType {

    //挂账
    public static final String POST_PAID = "0";
    //微信
    public static final String WE_CHAT = "1";
    //现金
    public static final String CASH = "2";
    //支付宝
    public static final String ALI_PAY = "3";
    //商家余额
    public static final String MERCHANT_BALANCE = "4";
    //平台余额
    public static final String PLATFORM_BALANCE = "5";
    //抵用券
    public static final String COUPON = "6";
    //银行卡
    public static final String BANK_CARD = "7";
    //汇聚
    public static final String BELRITRA = "51";

}
