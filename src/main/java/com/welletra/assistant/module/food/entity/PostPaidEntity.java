/*
 * Response entity that adds a single beforepay string to the shared base response fields.
 */
package com.welletra.assistant.module.food.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

public class PostPaidEntity  extends BaseResponseEntity{

    public String beforepay;
}
