/*
 * Message carrying an id and a status, both set only by the constructor.
 */
package com.welletra.assistant.module.main.websocket;

public class WsBusinessSendEntity {

    public String id;
    public String status;

    public WsBusinessSendEntity(String id, String status) {
        this.id = id;
        this.status = status;
    }
}
