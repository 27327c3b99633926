/*
 * Shows a centered dialog that collects an account and a password and passes both strings to a
 * listener the caller supplies. Callers construct it, call builder() to inflate the layout, bind
 * the fields and set up the window, attach a listener through setOnBtnClick, then call show().
 * Tapping OK hides the soft keyboard, reports the text of both fields as typed and dismisses the
 * dialog.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

public class AuthorizeDialog extends GeneralDialogViewModel<AuthorizeDialog> implements View.OnClickListener {


    private EditText et_account;
    private EditText et_password;
    private Button btn_ok;

    /**
     * Kept from builder() so that onClick can hide the keyboard that builder() asked to show.
     */
    InputMethodManager inputMethodManager = null;    //打开键盘

    public AuthorizeDialog(Context context) {
        super(context, "AuthorizeDialog",
                R.style.SingleDialogStyle);
    }

    @Override
    public AuthorizeDialog builder() {
        this.mContentView = View.inflate(this.mContext, R.layout.dialog_authorize, null);
        et_account = (EditText) mContentView.findViewById(R.id.et_account);
        et_password = (EditText) mContentView.findViewById(R.id.et_password);
        btn_ok = (Button) mContentView.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(this);


        // The keyboard is requested while the dialog is being built, before show(). onClick later
        // hides it through the same manager.
        inputMethodManager = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et_account, 2); //弹出
        inputMethodManager.toggleSoftInput(2, 1);

        Window dialogWindow = this.mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        this.initDialog(this, false, false, lp);

        return this;
    }

    protected void initHeightAndWidth() {
    }


    ;

    protected void setLayout() {
    }

    ;

    private OnBtnClickListener mBtnClicklistener;

    /**
     * 设置弹出框 点击事件
     *
     * @param mBtnClicklistener
     * @return
     */
    public AuthorizeDialog setOnBtnClick(OnBtnClickListener mBtnClicklistener) {
        this.mBtnClicklistener = mBtnClicklistener;
        return this;
    }


    ;

    public void show() {
        if (mContext != null)
            super.show();
    }

    ;

    public void dismiss() {
        super.dismiss();
    }

    ;

    public void hide() {
        super.hide();
    }

    ;


    @Override
    public void onClick(View view) {
        // Only btn_ok is given this listener, so any other id falls through and nothing happens.
        if (view.getId() == R.id.btn_ok) {
            // The keyboard is hidden before dismiss(), while et_account is still attached and can
            // supply the dialog's window token.
            inputMethodManager.hideSoftInputFromWindow(et_account.getWindowToken(), 0);

            // Both texts are passed without any check, so empty strings reach the listener. The
            // listener must already be set through setOnBtnClick before OK is tapped.
            mBtnClicklistener.onOkClick(et_account.getText().toString(), et_password.getText().toString());
            dismiss();
        }
    }


    public interface OnBtnClickListener {
        void onOkClick(String account, String password);
    }

}
