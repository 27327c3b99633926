/*
 * Collects a username and password in a dialog and hands both, trimmed, to a listener when OK is
 * pressed. builder() inflates the views, opens the soft keyboard on the username field and
 * configures a wrap-content centred window. The OK handler hides the keyboard, calls the listener
 * set through setOnBtnClick, then dismisses.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

public class InputAuthCodeDialog extends GeneralDialogViewModel<InputAuthCodeDialog> implements View.OnClickListener {
    private Button btn_ok;
    private EditText et_input_username, et_input_password;
    private OnBtnClickListener mBtnClicklistener;

    public InputAuthCodeDialog(Context context) {
        super(context, "InputAuthCodeDialog", R.style.SingleDialogStyle);
    }

    /**
     * Obtained in builder() and reused in onClick() to hide the keyboard, so builder() must run
     * first.
     */
    InputMethodManager inputMethodManager = null;

    @Override
    public InputAuthCodeDialog builder() {
        mContentView = View.inflate(mContext, R.layout.dialog_input_auth_code, null);
        et_input_username = (EditText) mContentView.findViewById(R.id.et_input_username);
        et_input_password = (EditText) mContentView.findViewById(R.id.et_input_password);
        btn_ok = (Button) mContentView.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(this);

        //操作键盘的管理
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open with focus on the username field, so typing can start at
        // once.
        inputMethodManager.showSoftInput(et_input_username, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        et_input_username.requestFocus();

        Window windows = mDialog.getWindow();
        WindowManager.LayoutParams params = windows.getAttributes();
        // 设置宽度和高度为自适应
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windows.setGravity(Gravity.CENTER);
        initDialog(this, false, false, params);
        return this;
    }

    /**
     * onClick() calls this listener without a check, so set it before showing the dialog.
     */
    public InputAuthCodeDialog setOnBtnClick(OnBtnClickListener listener) {
        this.mBtnClicklistener = listener;
        return this;
    }

    public interface OnBtnClickListener {
        void onOkClick(String username, String password);
    }

    @Override
    public void show() {
        // Only shows when a context exists.
        if (mContext != null) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    protected void initHeightAndWidth() {
    }

    @Override
    protected void setLayout() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                //隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(et_input_password.getWindowToken(), 0);
                mBtnClicklistener.onOkClick(et_input_username.getText().toString().trim(), et_input_password.getText().toString().trim());
                dismiss();
                break;
        }
    }
}
