/*
 * Gson model of one selectable label, with its id, its name and a Y/N checked flag.
 */
package com.welletra.assistant.module.setting.entity;

import com.google.gson.annotations.SerializedName;

public class LabelData {
    @SerializedName("label_id")
    public String labelId;
    @SerializedName("label_name")
    public String labelName;
    public String flag;//Y：钩选   N：没钩选
}
