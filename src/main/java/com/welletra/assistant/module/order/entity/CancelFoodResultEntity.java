/*
 * Response to a cancel-food call, carrying the print data returned for it as a list.
 */
package com.welletra.assistant.module.order.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.module.print.entity.PrintData;

import java.util.List;

public class CancelFoodResultEntity extends BaseResponseEntity {

    public List<PrintData> data;
}
