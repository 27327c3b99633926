/*
 * One remark option, linked to its group through the parent_uniqid field.
 */
package com.welletra.assistant.module.foodmanager.entity;

import com.google.gson.annotations.SerializedName;

public class FoodRemarkItem {
    public String title; //备注对内标题
    public String id; //备注id
    public String uniqid; //备注唯一标识
    @SerializedName("parent_uniqid")
    public String parentUniqid; //备注父级唯一标识

}
