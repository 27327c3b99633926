/*
 * Subclass of BlueException that carries a message plus one optional tag object.
 */
package com.welletra.assistant.http.exception;

public class BlueOtherException extends BlueException{
    /**
     * Stays null until setTag is called.
     */
    private Object mTag;
    public BlueOtherException(String message) {
        super(message);
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }



}
