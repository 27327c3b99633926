/*
 * Holds the table filter reply as a list of table categories, which Gson reads from the key
 * "data".
 */
package com.welletra.assistant.module.food.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

/**
 * description 桌位筛选返回实体
 */
public class TableEntity extends BaseResponseEntity {

    public List<TableData> data;
}
