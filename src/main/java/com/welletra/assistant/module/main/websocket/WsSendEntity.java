/*
 * Outgoing message holding a prepay id, written as prepay_id, and a status, both set only by the
 * constructor.
 */
package com.welletra.assistant.module.main.websocket;

import com.google.gson.annotations.SerializedName;

public class WsSendEntity {

    @SerializedName("prepay_id")
    public String prepayId;
    public String status;

    public WsSendEntity(String prepayId, String status) {
        this.prepayId = prepayId;
        this.status = status;
    }
}
