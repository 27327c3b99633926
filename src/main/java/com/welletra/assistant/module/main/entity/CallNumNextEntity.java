/*
 * Response body adding a string data field and four more strings read under their own names.
 */
package com.welletra.assistant.module.main.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

public class CallNumNextEntity extends BaseResponseEntity {
    public String data;
    public String lineUpNum;
    public String callingNum;
    public String callingId;
    public String tableStatus;
}
