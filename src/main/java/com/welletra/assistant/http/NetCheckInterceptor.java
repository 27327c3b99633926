/*
 * Fails a request before it is sent when NetUtils reports no connection, throwing
 * BlueNoNetException with code NET_LOST. EasyPaySubscriber turns that into a toast and onNetError;
 * otherwise the request passes on unchanged.
 */
package com.welletra.assistant.http;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.NetUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.http.exception.BlueNoNetException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetCheckInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The check runs before chain.proceed, so no network call is made while offline.
        if(!NetUtils.isNetConnected()){
            BlueNoNetException noNetException = new BlueNoNetException(StringUtil.getString(R.string.check_network_setting));
            noNetException.setErrorCode(ResponseStatus.NET_LOST);
            throw noNetException;
        }
        Request request = chain.request();
        return chain.proceed(request);
    }
}
