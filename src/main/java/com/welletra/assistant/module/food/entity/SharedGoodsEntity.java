/*
 * Extends the base response with one static goods list, which belongs to the class, so every
 * instance sees the same list.
 */
package com.welletra.assistant.module.food.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.ArrayList;

public class SharedGoodsEntity extends BaseResponseEntity {
    public static ArrayList<GoodsListEntity> goods;
}
