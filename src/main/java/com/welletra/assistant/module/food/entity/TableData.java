/*
 * Groups one table category, filled by Gson from snake_case keys, together with the tables that
 * belong to it.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description 桌位筛选列表封装类
 */
public class TableData {

    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("category_uniqid")
    public String categoryUniqid;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("min_num")
    public String minNum;
    @SerializedName("max_num")
    public String maxNum;
    @SerializedName("category_ext")
    public String categoryExt;
    @SerializedName("sequence")
    public String sequence;

    /**
     * Has no annotation, so Gson reads this list from the key "tableList" rather than from a
     * snake_case one.
     */
    public List<TableListItem> tableList;
}
