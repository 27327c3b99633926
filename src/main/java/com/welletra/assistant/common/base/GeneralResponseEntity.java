/*
 * Adds code, msg and a non-static inner Attach holding id and uniqid.
 */
package com.welletra.assistant.common.base;

public class GeneralResponseEntity extends BaseResponseEntity {

    public String code;
    public String msg;
    public Attach attach;

    public class Attach {

        public String id;
        public String uniqid;

    }
}
