/*
 * Response envelope that adds a data list of GoodsItemEntity rows to the BaseResponseEntity
 * fields.
 */
package com.welletra.assistant.module.stock.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 货品基类
 */
public class BaseGoodsEntity extends BaseResponseEntity {
    public List<GoodsItemEntity> data;
}
