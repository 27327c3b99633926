/*
 * Creates a NetService proxy from the shared image Retrofit instance on every call.
 */
package com.welletra.assistant.net;

import com.welletra.assistant.http.RetrofitImgServiceManager;

public class NetImgManager {

    public static NetService getNetService() {
        return RetrofitImgServiceManager.getInstance().create(NetService.class);
    }

}
