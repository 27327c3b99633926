/*
 * Response entity that adds a line-up code and a line-up id to the shared base response fields.
 */
package com.welletra.assistant.module.food.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

public class LineUpNumEntity extends BaseResponseEntity {

    public String lineUpCode;
    public String lineUpId;

}
