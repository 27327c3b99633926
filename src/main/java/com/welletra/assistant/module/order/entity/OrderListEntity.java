/*
 * Response wrapping a list of order summaries in data.
 */
package com.welletra.assistant.module.order.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class OrderListEntity extends BaseResponseEntity {
    public List<OrderListItemEntity> data;
}
