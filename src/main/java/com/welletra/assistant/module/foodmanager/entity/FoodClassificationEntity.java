/*
 * Response model whose data list holds food categories. Gson maps the snake_case keys to fields
 * through SerializedName, while sequence matches by its own name.
 */
package com.welletra.assistant.module.foodmanager.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class FoodClassificationEntity extends BaseResponseEntity {


    public List<FoodClassificationItem> data;

    /**
     * Every value here is kept as a string, including the id and the is_show flag.
     */
    public class FoodClassificationItem {
        //分类名字
        @SerializedName("category_name")
        public String categoryName;
        //唯一标识符
        @SerializedName("category_uniqid")
        public String categoryUniqid;
        //分类图标
        @SerializedName("category_pic")
        public String categoryPic;
        //分类id
        @SerializedName("category_id")
        public String categoryId;

        //0：不在POS显示 1：在POS显示
        @SerializedName("is_show")
        public String isShow;
        //序号
        public String sequence;
    }

}
