/*
 * Response wrapper whose data field holds the list of ExamineListItem rows.
 */
package com.welletra.assistant.module.examine.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class ExamineEntity extends BaseResponseEntity {

    public List<ExamineListItem> data;
}
