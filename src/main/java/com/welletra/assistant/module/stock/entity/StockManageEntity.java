/*
 * Response envelope carrying stock rows as StockItemEntity entries under the list key.
 */
package com.welletra.assistant.module.stock.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 库存管理实体类
 */
public class StockManageEntity extends BaseResponseEntity {
    public List<StockItemEntity> list;

}
