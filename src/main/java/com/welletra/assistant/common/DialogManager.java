/*
 * Lazily creates one shared instance that builds a SingleDialog for the given context. It sets the
 * dialog's message, left and right button texts and click listener, then shows it. Each call
 * creates a new dialog.
 */
package com.welletra.assistant.common;

import android.content.Context;

import com.welletra.assistant.module.view.SingleDialog;

public class DialogManager {

    private static DialogManager manager;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (manager == null) {
            manager = new DialogManager();
        }
        return manager;
    }

    public void showSingleDialog(Context context, String msg, String leftBtnText, String rightBtnText, SingleDialog.OnBtnClickListener listener) {
        new SingleDialog(context).builder().setMsg(msg).setLeftBtnText(leftBtnText).setRightBtnText
                (rightBtnText).setOnBtnClick(listener).show();
    }

}
