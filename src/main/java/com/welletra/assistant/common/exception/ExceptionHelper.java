package com.welletra.assistant.common.exception;

import android.util.Log;

import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Reports caught exceptions to the server log (index/clientLog).
 */
public class ExceptionHelper {

    /**
     * Sends the exception with its stack trace in the background. The reply and any failure of the
     * report itself are ignored, so reporting never disturbs the caller.
     */
    public static void uploadError(Exception e) {
        String errorMsg = Log.getStackTraceString(e);
        NetManager.getNetService()
                .clientLog(errorMsg)
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> {
                }, throwable -> {
                });
    }
}
