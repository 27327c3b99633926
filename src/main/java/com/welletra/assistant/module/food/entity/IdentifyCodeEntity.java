/*
 * Response entity that adds a table id and a table name to the shared base response fields.
 */
package com.welletra.assistant.module.food.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

public class IdentifyCodeEntity extends BaseResponseEntity{

    public String tableId;
    public String tableName;

}
