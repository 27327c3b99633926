package com.welletra.assistant.common.view;

import android.app.Dialog;
import android.content.Context;

import com.welletra.assistant.R;

/**
 * The progress dialog shown while a request runs: layout dialog_loading on the transparent
 * TransDialogStyle. Create it with new LoadingDialog(context).builder().
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.TransDialogStyle);
    }

    public LoadingDialog builder() {
        setContentView(R.layout.dialog_loading);
        return this;
    }
}
