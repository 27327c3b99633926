/*
 * Response model listing category icons, plus a top-level sequence string beside what it inherits
 * from BaseResponseEntity.
 */
package com.welletra.assistant.module.foodmanager.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class FoodClassificationInitEntity extends BaseResponseEntity {

    public List<FoodClassificationIconItem> data;
    //序号
    public String sequence;

    /**
     * Each icon entry maps only category_pic.
     */
    public class FoodClassificationIconItem {
        //分类图标
        @SerializedName("category_pic")
        public String categoryPic;
    }

}
