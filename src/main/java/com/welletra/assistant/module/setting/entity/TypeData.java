/*
 * Gson model of one selectable type, with its id, its name and a Y/N checked flag.
 */
package com.welletra.assistant.module.setting.entity;

import com.google.gson.annotations.SerializedName;

public class TypeData {
    @SerializedName("type_id")
    public String typeId;
    @SerializedName("type_name")
    public String typeName;
    public String flag;//Y：钩选   N：没钩选
}
