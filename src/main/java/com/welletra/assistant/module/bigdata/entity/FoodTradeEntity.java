/*
 * Response holder for dish trades: overall price and count, a status code with its message, and
 * the per-dish rows.
 */
package com.welletra.assistant.module.bigdata.entity;

import java.util.List;

/**
 * 菜品交易Entity
 */
public class FoodTradeEntity {

    public String totalPrice;
    public String totalNum;
    public String status;
    public String statusMsg;
    public List<FoodTradeItemEntity> data;

}
