/*
 * Incoming message body: data stays a raw string, and three snake_case keys map to camelCase
 * fields.
 */
package com.welletra.assistant.module.main.websocket;

import com.google.gson.annotations.SerializedName;

public class WsReceiveEntity {
    public String id;
    public String status;
    public String data;

    @SerializedName("shopping_id")
    public String shoppingId;

    @SerializedName("shop_id")
    public String shopId;

    @SerializedName("prepay_id")
    public String prepayId;

}
