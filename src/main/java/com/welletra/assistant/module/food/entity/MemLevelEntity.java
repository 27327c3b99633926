/*
 * Response entity carrying a member id, level and member name; member_id and member_name are
 * mapped by annotations, and level uses its own name as the key.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

public class MemLevelEntity extends BaseResponseEntity{

    @SerializedName("member_id")
    public String memberId;
    public String level;
    @SerializedName("member_name")
    public String memberName;

}
