/*
 * Subclass of BlueException that adds only a message constructor.
 */
package com.welletra.assistant.http.exception;

public class BlueNoNetException extends BlueException {
    public BlueNoNetException(String message) {
        super(message);
    }

}
