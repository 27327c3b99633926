/*
 * Message with a type and a shop_id key, mapped by Gson.
 */
package com.welletra.assistant.module.main.entity;

import com.google.gson.annotations.SerializedName;

public class WsLineUpConnEntity {

        public String type;

        @SerializedName("shop_id")
    public String shopId;
}
