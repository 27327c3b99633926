/*
 * Wraps each outgoing request in a signed envelope, and unwraps and checks each response. On the
 * way out it copies the configured headers, then adds common parameters: merchant, shop, user,
 * user type, timestamp, locale, API version, app source and version code. A form body's own fields
 * are packed as JSON under "data", and an MD5 signature is added over the result. On the way back
 * it rejects bodies that are empty, have a failing status, are older than five minutes, carry a
 * bad signature or are not JSON, by throwing BlueOtherException for EasyPaySubscriber to turn into
 * onFail. Otherwise it replaces the body with the "data" field. makeSign is shared by both
 * directions, so requests and responses are signed by the same rule.
 */
package com.welletra.assistant.http;

import android.text.TextUtils;
import android.util.Log;

import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.AESUtil;
import com.welletra.assistant.common.utils.AppUtils;
import com.welletra.assistant.common.utils.CryptoUtil;
import com.welletra.assistant.common.utils.MapUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.exception.BlueOtherException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCommonInterceptor implements Interceptor {
    /**
     * Filled only through Builder and applied to each request; entries are never removed.
     */
    private Map<String,String> mHeaderParamsMap = new HashMap<>();
    private static final String REQUEST_MERCHANTID = "merchantId";           //商户id
    private static final String REQUEST_SHOPID = "shopId";                  //门店id
    private static final String REQUEST_UID = "uid";                     //用户id
    private static final String REQUEST_USERTYPE = "userType";                      //用户类型
    private static final String REQUEST_APPFROM = "appFrom";
    private static final String REQUEST_APPVERSION = "appVersion";
    private static final String REQUEST_TIMESTAMP = "timestamp";            //时间戳
    private static final String REQUEST_LANG = "lang";                          //语言
    private static final String REQUEST_COUNTRY = "country";                //国家
    private static final String REQUEST_SIGN = "sign";                      //签名
    private static final String REQUEST_DATA = "data";
    private static final String REQUEST_APIVERSION = "apiVersion";
    /**
     * Sent as the appFrom parameter of each request and also returned by getDefaultAppFrom.
     */
    private static final String DEFAULT_APPFROM = "2";

    /**
     * Lower bound used by hasBody for the informational status codes 100 to 199.
     */
    public static final int HTTP_CONTINUE = 100;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d("HttpCommonInterceptor", "add common params");
        Request request = chain.request();
        Request.Builder newRequestBuilder = request.newBuilder();
        newRequestBuilder.method(request.method(),request.body());
        //添加公共Header
        if (mHeaderParamsMap.size() > 0) {
            // header() replaces any value of the same name, so configured headers override those
            // set on the individual call.
            for (Map.Entry<String, String> entry : mHeaderParamsMap.entrySet()) {
                newRequestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        request = newRequestBuilder.build();
        // Runs after the headers are copied, on the already rebuilt request.
        request = getNewRequest(request);
        String url = request.url().toString();
        Response response = chain.proceed(request);
        // Buffers the whole body and reads a clone, so the body can still be read as a string
        // below.
        logResponse(response, url);
        // Taken before the body is consumed so the rebuilt body keeps the same content type.
        MediaType mediaType = response.body().contentType();
        // string() consumes the body, which is why a new body is built before returning.
        String content = response.body().string();
        // An empty body is reported as SERVICE_ERROR with no tag.
        if(TextUtils.isEmpty(content)){
            BlueOtherException otherException = new BlueOtherException("SERVICE_ERROR");
            otherException.setErrorCode(ResponseStatus.SERVICE_ERROR);
            throw otherException;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            String status = jsonObject.optString("status");
            String msg = jsonObject.optString("statusMsg");
            // A missing status is let through; only a present status other than SUCCESS fails. For
            // example, status "500" with an empty statusMsg throws code "500", the system_error
            // text and the raw body as tag.
            if(!TextUtils.isEmpty(status) && !ResponseStatus.SUCCESS.equals(status)){
                if(TextUtils.isEmpty(msg)){
                    msg = StringUtil.getString(R.string.system_error);
                }
                BlueOtherException otherException = new BlueOtherException(msg);
                otherException.setErrorCode(status);
                otherException.setTag(content);
                throw otherException;
            }
            // The response timestamp is in seconds and is compared with the device clock. With now
            // = 1000 and timestamp = 600 the difference is 400 > 300, so the response is rejected;
            // a timestamp ahead of the clock gives a negative difference and passes.
            String timestamp = jsonObject.optString("timestamp");
            if(!TextUtils.isEmpty(timestamp)){
                long currentTimeSec = System.currentTimeMillis()/1000;
                long perTime = Integer.parseInt(timestamp);
                if(currentTimeSec - perTime > 5 * 60){
                    BlueOtherException otherException = new BlueOtherException(StringUtil.getString(R.string.response_timestamp_error));
                    otherException.setErrorCode(ResponseStatus.SERVICE_ERROR);
                    otherException.setTag(content);
                    throw otherException;
                }
            }
            // Signature checking covers every top-level field except sign, using the same makeSign
            // as outgoing requests.
            if(!checkSign(jsonObject)){
                MyLog.iModule("返回数据签名校验错误，请求地址："+url + "\n");
                BlueOtherException otherException = new BlueOtherException(StringUtil.getString(R.string.response_check_sign_fail));
                otherException.setErrorCode(ResponseStatus.CHECK_SIGN_FAIL);
                otherException.setTag(content);
                throw otherException;
            }
            // Only the "data" field reaches the caller. If it is empty or absent, the whole
            // original body is passed on.
            String data = jsonObject.optString("data");
            if(!TextUtils.isEmpty(data)){
                // A top-level array is wrapped into an object, so [1,2] becomes {"data":[1,2]} for
                // parsers that expect an object.
                if("[".equals(data.substring(0,1))){
                    data = "{"+"\"data\""+":"+data+"}";              //需要返回data是一个列表的需要在这里处理
                }
                content = data;
            }
            // A fresh body is needed because the original one was consumed by string() above.
            return response.newBuilder().body(ResponseBody.create(content, mediaType)).build();
        } catch (JSONException e) {
            e.printStackTrace();
            BlueOtherException otherException = new BlueOtherException(e.getMessage());
            otherException.setErrorCode(ResponseStatus.SERVICE_ERROR);
            throw otherException;
        }

    }

    /**
     * Builds the common parameters in a LinkedHashMap, so the form fields keep this insertion
     * order; makeSign orders them separately for signing.
     */
    private Request getNewRequest(Request oldRequest) {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        // Seconds since the epoch, the same unit the response timestamp check uses.
        String timestamp = System.currentTimeMillis()/1000+"";
        Map<String,String> paramsMap = new LinkedHashMap<>();
        paramsMap.put(REQUEST_MERCHANTID, UserCenter.getMerchantId());
        paramsMap.put(REQUEST_SHOPID, UserCenter.getShopId());
        paramsMap.put(REQUEST_UID, UserCenter.getUid());
        paramsMap.put(REQUEST_USERTYPE, UserCenter.getUserType());
        paramsMap.put(REQUEST_TIMESTAMP, timestamp);
        paramsMap.put(REQUEST_LANG, lang);
        paramsMap.put(REQUEST_COUNTRY, country);
        paramsMap.put(REQUEST_APIVERSION, "300002");
        paramsMap.put(REQUEST_APPFROM, DEFAULT_APPFROM);
        paramsMap.put(REQUEST_APPVERSION, AppUtils.getVersionCode(MyApplication.getInstants())+"");
        RequestBody oldRequestBody = oldRequest.body();
        RequestBody newRequestBody = null;
        // Only form bodies receive the common parameters and signature; multipart bodies are
        // copied part by part without them.
        if (oldRequestBody instanceof FormBody) {
            newRequestBody = getModuleParams(oldRequestBody, paramsMap);
        } else if (oldRequestBody instanceof MultipartBody) {//上传文件的请求
            newRequestBody = getMultipartParamas(oldRequestBody);
        }
        //添加post请求的公共参数
        oldRequest = oldRequest.newBuilder().post(newRequestBody).build();
        return oldRequest;
    }

    /**
     * Turns the original form into one JSON string under "data", then signs the common parameters
     * plus data. Blank names are dropped, blank values become "", and a repeated name keeps its
     * last value. For example, a=1 and b= (empty) become data = {"a":"1","b":""}.
     */
    private RequestBody getModuleParams(RequestBody oldRequestBody, Map<String, String> paramsMap) {
        if (oldRequestBody instanceof FormBody) {
            FormBody oldFormBody = (FormBody) oldRequestBody;
            Map<String,String> requestMap = new LinkedHashMap<>();
            for (int i = 0; i < oldFormBody.size(); i++) {
                String key = oldFormBody.name(i);
                String value = oldFormBody.value(i);
                if(!TextUtils.isEmpty(key)) {
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    requestMap.put(key, value);
                }
            }
            String requestJson = GsonManager.getInstance().toJson(requestMap);
            paramsMap.put(REQUEST_DATA,requestJson);
            String sign = makeSign(paramsMap);
            // sign is added after makeSign runs, so it is not part of its own input; makeSign also
            // skips that key.
            paramsMap.put(REQUEST_SIGN, sign);
        }
        // Every entry, including data and sign, is sent as a separate form field in map order.
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for(String key : paramsMap.keySet()) {
            bodyBuilder.add(key, paramsMap.get(key));
        }
        FormBody formBody = bodyBuilder.build();
        return formBody;
    }

    /**
     * Rebuilds the response as a string map of its top-level fields; getString turns numbers and
     * nested objects into text. If reading stops on an exception, the fields read so far are still
     * used.
     */
    private boolean checkSign(JSONObject jsonObject) {
        Map<String ,String > paramsMap = new LinkedHashMap<>();
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                String value = jsonObject.getString(key);
                paramsMap.put(key,value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String receivedSign = paramsMap.get(REQUEST_SIGN);
        //验证的时候去除签名
        paramsMap.remove(REQUEST_SIGN);
        String sendSign = makeSign(paramsMap);
        // A missing received sign is null and never equals, so the check fails. The comparison is
        // case-sensitive against the lowercase hex from makeSign.
        if(sendSign.equals(receivedSign)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Walks the map returned by MapUtil.sortHashMap, skipping sign and empty values, and joins
     * each entry as key=value&. It then appends "key=" and a secret, and returns the lowercase MD5
     * hex of the whole string. For entries a=1, b=2, c="" in that order, the base string is
     * "a=1&b=2&key=" followed by the secret.
     */
    private String makeSign(Map<String, String> paramsMap) {
        Map<String, String> sortedMap = MapUtil.sortHashMap(paramsMap);
        String baseString = "";
        Iterator it = sortedMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String value = sortedMap.get(key);
            if (!REQUEST_SIGN.equals(key)) {
                if("".equals(value)){
                    continue;
                }
                baseString += key + "=" + value;
                baseString += "&";
            }
        }
        String tempKey = UserCenter.getTempKey();//随机因子
        String appKey = UserCenter.getAppKey();//app key
        baseString += "key=";
        // The stored app key is decrypted with the stored random factor; if no app key is stored,
        // AESUtil's default key is used.
        if(!TextUtils.isEmpty(appKey)){
            baseString += AESUtil.decrypt(appKey,tempKey);
        }else{
            baseString += AESUtil.getDefaultKey();
        }
        String sign = "";
        // If MD5 is unavailable, the empty string is returned as the signature.
        try {
            sign = CryptoUtil.Md5(baseString).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sign;
    }

/**
 * 重新构建以@Multipart方式提交的请求体
 */

    private RequestBody getMultipartParamas(RequestBody oldRequestBody) {
        MultipartBody.Builder builder = null;
        if (oldRequestBody instanceof MultipartBody) {
            // Copies every part in its original order into a new FORM-type multipart, which gets
            // its own boundary.
            MultipartBody oldMultipartBody = (MultipartBody) oldRequestBody;
            builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (int i = 0; i < oldMultipartBody.size(); i++) {
                MultipartBody.Part part = oldMultipartBody.part(i);
                builder.addPart(part);
            }
        }
        return builder.build();
    }





    /**
     * 读取并缓存响应体
     */
    private void logResponse(Response response, String url) throws IOException {
        long startNs = System.nanoTime();
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        String responseBodyString = "";
        if (hasBody(response)) {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes pulls the full body into the source's buffer.
            // Reading a clone leaves that buffer intact for later readers.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset UTF8 = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // The charset comes from the Content-Type header when present and falls back
                    // to UTF-8.
                    UTF8 = contentType.charset(StandardCharsets.UTF_8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            responseBodyString = buffer.clone().readString(UTF8);
        }
    }


    /**
     * Logs a long message in chunks of (2001 - tag length) characters. With a 10-character tag and
     * a 5000-character message, the chunks are 1991, 1991 and 1018.
     */
    public static void i(String tag, String msg) { //信息太长,分段打印
        //因为String的length是字符数量不是字节数量所以为了防止中文字符过多，
        //  把4*1024的MAX字节打印长度改为2001字符数
        int max_str_length = 2001 - tag.length();
        //超出长度时
        while (msg.length() > max_str_length) {
            Log.i(tag, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }
        //剩余部分
        Log.i(tag, msg);
    }


    //通过的post请求获取请求参数的集合
    private Map<String, String> moduleParams(Request request) {
        RequestBody oldRequestBody = request.body();
        // Applies the same rules as getModuleParams: blank names are dropped and blank values
        // become "". A body that is not a form gives an empty map.
        Map<String, String> queryParams = new LinkedHashMap<>();
        if (oldRequestBody instanceof FormBody) {
            FormBody oldFormBody = (FormBody) oldRequestBody;
            for (int i = 0; i < oldFormBody.size(); i++) {
                String key = oldFormBody.name(i);
                String value = oldFormBody.value(i);
                if(!TextUtils.isEmpty(key)) {
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    queryParams.put(key, value);
                }
            }
        }
        return queryParams;
    }

    /**
     * Holds one interceptor from construction, and build returns that same instance, so headers
     * added after build still affect it.
     */
    public static class Builder {

        HttpCommonInterceptor mHttpCommonInterceptor;

        public Builder() {
            mHttpCommonInterceptor = new HttpCommonInterceptor();
        }

        public Builder addHeaderParams(String key, String value) {
            mHttpCommonInterceptor.mHeaderParamsMap.put(key, value);
            return this;
        }

        public Builder addHeaderParams(String key, int value) {
            // The numeric overloads store String.valueOf of the value; for example, 1.5f is stored
            // as "1.5".
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, float value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, long value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, double value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public HttpCommonInterceptor build() {
            return mHttpCommonInterceptor;
        }
    }


    /**
     * Decides whether a response may carry a body: 200 gives true, while 204 and 304 give true
     * only if a Content-Length is known or the body is chunked.
     */
    public static boolean hasBody(Response response) {
        // HEAD requests never yield a body regardless of the response headers.
        if (response.request().method().equals("HEAD")) {
            return false;
        }
        int responseCode = response.code();
        // True for codes below 100 or 200 and above, except 204 No Content and 304 Not Modified;
        // informational codes 100 to 199 fall through to the header check.
        if ((responseCode < HTTP_CONTINUE || responseCode >= 200)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
            return true;
        }
        // If the Content-Length or Transfer-Encoding headers disagree with the
        // response code, the response is malformed. For best compatibility, we
        // honor the headers.
        if (response.body().contentLength() != -1
                || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            return true;
        }
        return false;
    }

    public static String getDefaultAppFrom(){
        return DEFAULT_APPFROM;
    }
}
