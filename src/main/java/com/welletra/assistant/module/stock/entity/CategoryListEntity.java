/*
 * Response envelope whose list holds category entries, each with a uniqid and the name that Gson
 * reads from the category_name key.
 */
package com.welletra.assistant.module.stock.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 商品分类列表返回实体类
 */
public class CategoryListEntity extends BaseResponseEntity {
    public List<CategoryListData> list;

    public static class CategoryListData {
        public String uniqid;
        @SerializedName("category_name")
        public String categoryName;
    }
}
