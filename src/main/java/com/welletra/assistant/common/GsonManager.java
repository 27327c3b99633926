/*
 * Lazily creates one Gson and hands out that same object; synchronized, so concurrent first calls
 * build only one.
 */
package com.welletra.assistant.common;

import com.google.gson.Gson;

public class GsonManager {

    private static Gson gsonInstance;

    public synchronized static Gson getInstance() {
        if (gsonInstance == null) {
            gsonInstance = new Gson();
        }
        return gsonInstance;
    }

}
