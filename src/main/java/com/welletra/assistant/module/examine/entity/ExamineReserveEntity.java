/*
 * Response wrapper whose data field holds the list of ExamineReserveListItem rows.
 */
package com.welletra.assistant.module.examine.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class ExamineReserveEntity extends BaseResponseEntity {
    public List<ExamineReserveListItem> data;

}
