/*
 * Gson-mapped row of the call-number list: snake_case JSON keys fill the camelCase fields, and
 * every value, counts included, stays a string.
 */
package com.welletra.assistant.module.main.entity;

import com.google.gson.annotations.SerializedName;

public class CallNumList {
        @SerializedName("category_name")
    public String categoryName;
        @SerializedName("calling_num")
    public String callingNum;
        /**
         * Read under its own name; the adapter handles "1", "2" and "3".
         */
        public String status;
        @SerializedName("line_up_num")
    public String lineUpNum;
        @SerializedName("eating_num")
    public String eatingNum;
        @SerializedName("calling_id")
    public String callingId;
        @SerializedName("category_uniqid")
    public String categoryUniqid;
        @SerializedName("eating_id")
    public String eatingId;

}
