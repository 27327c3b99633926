/*
 * Passes the outcome of each RxJava request to three hooks that subclasses can override:
 * onSuccess, onFail and onNetError. It also closes an optional loading dialog when the request
 * ends. onNext closes the dialog, then hands the value to onSuccess. onError closes the dialog,
 * then sorts the exception by type into an error code and message. Server and timeout errors go to
 * onFail, and the no-network error goes to onNetError after a toast. The base hooks are empty, so
 * an unhandled outcome is simply dropped.
 */
package com.welletra.assistant.http;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.LoadingDialog;
import com.welletra.assistant.http.exception.BlueNoNetException;
import com.welletra.assistant.http.exception.BlueOtherException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class EasyPaySubscriber<T> implements Observer<T> {
    /**
     * May be null; each dismiss call checks it first.
     */
    private LoadingDialog mLoadingDialog;

    public EasyPaySubscriber(LoadingDialog loadingDialog) {
        this.mLoadingDialog = loadingDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Wrapped in try so that a failure while closing the dialog cannot stop the error
            // callback below.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // A BlueOtherException keeps the server's code and message, and its tag, which the
        // response interceptor fills with the raw response body.
        if (e instanceof BlueOtherException) {
            BlueOtherException otherException = (BlueOtherException) e;
            onFail(otherException.getErrorCode(),otherException.getErrorMessage(),otherException.getTag());
        } else if(e instanceof SocketTimeoutException){
            // All three connection failures report NET_OUT_TIME and differ only in the message
            // shown.
            onFail(ResponseStatus.NET_OUT_TIME, StringUtil.getString(R.string.connect_timeout), null);
        } else if (e instanceof ConnectTimeoutException) {
            onFail(ResponseStatus.NET_OUT_TIME, StringUtil.getString(R.string.network_connect_timeout), null);
        } else if(e instanceof UnknownHostException){
            onFail(ResponseStatus.NET_OUT_TIME, StringUtil.getString(R.string.unable_connect_to_network), null);

        } else if (e instanceof BlueNoNetException) {
            // The no-network case shows its own toast and skips onFail, so onFail never sees
            // NET_LOST from this path.
            MyToast.makeText(R.string.toast_no_network);
            BlueNoNetException noNetException = (BlueNoNetException) e;
            onNetError(noNetException.getErrorCode(),noNetException.getErrorMessage());
        } else {
            // Any other exception becomes NO_DATA, and its message may be null.
            onFail(ResponseStatus.NO_DATA,e.getMessage(),null);
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog is closed before onSuccess runs; onComplete closes it again after the last
        // item.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        onSuccess(t);
    }
    protected void onSuccess(T t){

    }

    protected void onFail(String errorCode,String errorMsg,Object tag){

    }

    protected void onNetError(String errorCode,String errorMsg){

    }
}
