/*
 * One member level with its id, name and discount rate; the rate stays at "0" when the JSON leaves
 * it out.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;

public class MemberLevelItem {

    @SerializedName("level_id")
    public String levelId;
    @SerializedName("level_name")
    public String levelName;
    @SerializedName("discount_rate")
    public String discountRate = "0";
}
