/*
 * Extends the base response with type and cleanTableName, both read under their own names.
 */
package com.welletra.assistant.module.main.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

public class WsReceiveLineUpEntity extends BaseResponseEntity {

    public String cleanTableName;
    public String type;
}
