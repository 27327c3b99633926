package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

/**
 * Reply of trans/updateTrans (editOrder): the amount still to pay after the order was changed.
 */
public class UpdateTransEntity extends BaseResponseEntity {

    /**
     * Read from pay_amt, like the other trans replies (OrderEntity, PrepayEntity).
     */
    @SerializedName("pay_amt")
    public String payAmount;
}
