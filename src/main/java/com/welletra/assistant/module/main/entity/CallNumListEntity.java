/*
 * Response body whose data field carries the list of call-number rows.
 */
package com.welletra.assistant.module.main.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class CallNumListEntity extends BaseResponseEntity {
    public List<CallNumList> data;
}
