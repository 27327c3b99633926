/*
 * Response entity whose data key holds a list of MemberLevelItem entries.
 */
package com.welletra.assistant.module.food.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class MemberLevelEntity extends BaseResponseEntity{

    public List<MemberLevelItem> data;
}
