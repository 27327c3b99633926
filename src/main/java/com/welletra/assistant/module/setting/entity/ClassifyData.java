/*
 * Gson model of one selectable classify entry, with its id, its name and a Y/N checked flag.
 */
package com.welletra.assistant.module.setting.entity;

import com.google.gson.annotations.SerializedName;

public class ClassifyData {
    @SerializedName("classify_id")
    public String classifyId;
    @SerializedName("classify_name")
    public String classifyName;
    public String flag;//Y：钩选   N：没钩选
}
