/*
 * Public string fields status and statusMsg, inherited by GeneralResponseEntity.
 */
package com.welletra.assistant.common.base;

public class BaseResponseEntity {

    public String status;
    public String statusMsg;
}
