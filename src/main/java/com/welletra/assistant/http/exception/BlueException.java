package com.welletra.assistant.http.exception;

import java.io.IOException;

/**
 * A request failure raised by the app's own okhttp interceptors. It is an IOException because
 * Interceptor.intercept may throw only that; the Observer receives it in onError. The message is
 * meant for the user, the code is a ResponseStatus value or the server's status.
 */
public class BlueException extends IOException {

    private String mErrorCode;

    public BlueException(String message) {
        super(message);
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
