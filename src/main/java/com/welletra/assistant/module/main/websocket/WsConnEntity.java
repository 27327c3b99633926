/*
 * Connection message body in which only shopId is renamed, to shop_id.
 */
package com.welletra.assistant.module.main.websocket;

import com.google.gson.annotations.SerializedName;

public class WsConnEntity {
    public String uid; //商家id
    public String status; //状态
    public String priority; //优先级
    @SerializedName("shop_id")
    public String shopId; //门店id
}
