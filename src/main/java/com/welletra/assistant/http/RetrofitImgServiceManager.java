/*
 * Builds one shared Retrofit client for the image host and creates API interface implementations
 * from it. The private constructor sets up OkHttp with 30-second timeouts and adds
 * NetCheckInterceptor and then a fixed-header interceptor, so OkHttp runs them in that order on
 * every call. The headers carry merchantId and shopId "0", the device locale, apiVersion 1.0.0,
 * appFrom and the app version code. Retrofit then gets RxJava 3 call adapters, Gson conversion and
 * the base URL stored under the "img_url" key.
 */
package com.welletra.assistant.http;

import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.AppUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitImgServiceManager {

    //time out time
    private static final long DEFAULT_TIME_OUT = 1000 * 30;
    private static final String DEFAULT_APPFROM="2";
    private static final String DEFAULT_COUNTRY="CN";
    private Retrofit mRetrofit;

    private RetrofitImgServiceManager(){
        //okhttp

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 1000 * 30 is 30000 ms, so connect, write and read each give up after 30 seconds.
        builder.connectTimeout(DEFAULT_TIME_OUT,TimeUnit.MILLISECONDS);
        builder.writeTimeout(DEFAULT_TIME_OUT,TimeUnit.MILLISECONDS);
        builder.readTimeout(DEFAULT_TIME_OUT,TimeUnit.MILLISECONDS);
        // Language and country are read only once, here, so the headers keep the locale that was
        // current when the singleton was built.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale toptype = Locale.getDefault();
        String country = toptype.getCountry();

        //构造公共请求头
        HttpCommonInterceptor commonInterceptor = new HttpCommonInterceptor.Builder()
                .addHeaderParams("merchantId","0")
                .addHeaderParams("shopId","0")
                .addHeaderParams("lang",language)
                .addHeaderParams("country",country)
                .addHeaderParams("apiVersion", "1.0.0")
                .addHeaderParams("appFrom", "2")
                .addHeaderParams("appVersion", AppUtils.getVersionCode(MyApplication.getInstants())+"")
                .build();
        //网络检查
        builder.addInterceptor(new NetCheckInterceptor());
        //设置公共请求头
        builder.addInterceptor(commonInterceptor);

        //构造retrofit
        mRetrofit= new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(HttpConstants.getUri("img_url")).build();
    }


    /**
     * 单例实现
     */
    private static class SingletonHolder{
        /**
         * The JVM initialises this holder once, on the first getInstance() call, so the
         * constructor runs only once.
         */
        private static final RetrofitImgServiceManager INSTANCE = new RetrofitImgServiceManager();
    }
    //获取单例
    public static RetrofitImgServiceManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    //创建接口实现
   public <T> T create(Class<T> tClass){
        // Each call asks Retrofit for an implementation of the given service interface, backed by
        // the shared client.
        return  mRetrofit.create(tClass);
    }
}
