/*
 * String status codes used by the interceptors and the subscriber. SUCCESS is compared with the
 * response's "status" field; the others are set on thrown exceptions.
 */
package com.welletra.assistant.http;

public class ResponseStatus {
    public static final String NET_LOST = "1002";
    public static final String NET_OUT_TIME = "1001";
    public static final String SUCCESS = "200";
    public static final String NO_DATA = "524";
    public static final String SERVICE_ERROR = "500";
    public static final String CHECK_SIGN_FAIL = "401";
}
