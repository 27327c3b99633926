/*
 * Gson model that groups a set_id with four checklists of type, label, taste and classify entries,
 * each entry carrying its own Y/N checked flag.
 */
package com.welletra.assistant.module.setting.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class TipsEntity extends BaseResponseEntity {
    @SerializedName("set_id")
    public String setId;
    @SerializedName("type_data")
    public List<TypeData> typeData;
    @SerializedName("label_data")
    public List<LabelData> labelData;
    @SerializedName("taste_data")
    public List<TasteData> tasteData;
    @SerializedName("classify_data")
    public List<ClassifyData> classifyData;
}
