/*
 * Creates a NetService proxy from the shared general Retrofit instance on every call.
 */
package com.welletra.assistant.net;

import com.welletra.assistant.http.RetrofitServiceManager;

public class NetManager {

    public static NetService getNetService() {
        return RetrofitServiceManager.getInstance().create(NetService.class);
    }

}
