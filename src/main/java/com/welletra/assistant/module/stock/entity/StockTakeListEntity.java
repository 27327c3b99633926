/*
 * List response for stock-take orders. Each StockTakeListData entry holds header fields plus
 * aggregate results: total amount, pre-count amount, total gain or loss in amount and quantity,
 * and the loss-report status. Gson maps the snake_case keys to camelCase fields, and every value,
 * including counts and flags, stays a String. Entries carry no goods rows; those come from
 * StockTakeDataEntity.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 盘点列表返回实体类
 */
public class StockTakeListEntity extends BaseResponseEntity {
    public List<StockTakeListData> list;

    public class StockTakeListData {

        public String uniqid;
        @SerializedName("category_name")
        public String categoryName;//分类名称
        @SerializedName("category_uniqid")
        public String categoryUniqid;// 分类uniqid
        @SerializedName("clear_off_status")
        public String clearOffStatus;//报损状态 0-未报损，1-已报损
        @SerializedName("create_name")
        public String employee;
        @SerializedName("ord_no")
        public String ordNo;
        @SerializedName("stock_take_desc")
        public String stockTakeDesc;
        @SerializedName("total_amount")
        public String totalAmount;// 商品总金额
        @SerializedName("total_orig_amt")
        public String totalOriginalAmount;// 盘点前商品总金额
        @SerializedName("total_diff_amt")
        public String totalDiffAmount;// 总盈亏金额
        @SerializedName("total_diff_orig_amt") // 已报损盘亏的总盘亏成本
        public String totalDiffOriginalAmount;
        @SerializedName("create_time")
        public String date;
        @SerializedName("total_quantity")
        public String totalQuantity;
        @SerializedName("total_diff_qty")
        public String totalDiffQuantity;// 总盈亏数量
        /**
         * The JSON key "id" is read into stockTakeId.
         */
        @SerializedName("id")
        public String stockTakeId;
        /**
         * Kept as the raw string the server sends; no values are interpreted in this class.
         */
        public String status;
        @SerializedName("stock_take_type")
        public String stockTakeType;
    }
}
