/*
 * Response model for remark groups. Each FoodRemarkListData gives a group's title, ids and
 * selection rules, all stored as strings. It nests that group's FoodRemarkItem options in its own
 * list.
 */
package com.welletra.assistant.module.foodmanager.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class FoodRemarkListEntity extends BaseResponseEntity {
    public List<FoodRemarkListData> data;

    public class FoodRemarkListData {

        @SerializedName("parent_title")
        public String parentTitle; //备注对内标题
        @SerializedName("parent_id")
        public String parentId; //备注id
        @SerializedName("parent_uniqid")
        public String parentUniqid; //备注唯一标识
        @SerializedName("is_multi_choose")
        public String isMultiChoose; //是否多选
        @SerializedName("is_must_choose")
        public String isMustChoose; //是否强制点选
        @SerializedName("is_limited")
        public String isLimited; //是否限制备注量
        /**
         * This nested list is also named data, so the JSON has a data key both at the top level
         * and inside each group.
         */
        public List<FoodRemarkItem> data; //备注数据
        @SerializedName("max_number")
        public String maxNumber; //限制备注量
        @SerializedName("is_bill_remark")
        public String isBillRemark;//是否单据备注

    }
}
