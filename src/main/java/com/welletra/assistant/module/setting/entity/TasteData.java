/*
 * Gson model of one selectable taste, with its id, its name and a Y/N checked flag.
 */
package com.welletra.assistant.module.setting.entity;

import com.google.gson.annotations.SerializedName;

public class TasteData {
    @SerializedName("taste_id")
    public String tasteId;
    @SerializedName("taste_name")
    public String tasteName;
    public String flag;//Y：钩选   N：没钩选
}
