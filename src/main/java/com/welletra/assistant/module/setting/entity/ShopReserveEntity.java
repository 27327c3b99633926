/*
 * Gson model of a shop's reservation settings: auto-lock and booking flags as Y/N strings, the
 * base count and the open and close times as strings, and three time-slot lists named xw, zw and
 * sw.
 */
package com.welletra.assistant.module.setting.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class ShopReserveEntity extends BaseResponseEntity {

    @SerializedName("auto_lock_flag")
    public String autoLockFlag;//是否自动锁桌，N：不锁  Y：锁
    @SerializedName("book_table_flag")
    public String bookTableFlag;//是否开启微预点功能 N：不开启 Y：开启
    @SerializedName("book_base")
    public String bookBase;//预点基数
    @SerializedName("book_open_time")
    public String bookOpenTime;//提前开放时间
    @SerializedName("book_close_time")
    public String bookCloseTime;//提前关闭时间
    public List<ShopReserveTimeEntity> xw;
    public List<ShopReserveTimeEntity> zw;
    public List<ShopReserveTimeEntity> sw;

    /**
     * One time slot: a time string and a Y/N status telling whether that slot is open.
     */
    public static class ShopReserveTimeEntity {
        public String time;
        public String status;//是否开放时间，N：不开放 Y：开放
    }
}
