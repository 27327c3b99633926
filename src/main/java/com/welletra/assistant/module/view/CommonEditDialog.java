/*
 * Shows a centered dialog with a title and a single text field, and passes the entered text to a
 * listener on save. builder() must run before setTitle, setEtHint and setEtText, because those
 * write to the views it binds. Saving with an empty field shows the please_complete_form toast and
 * keeps the dialog open. A non-empty field goes to the listener and closes the dialog, and the
 * close icon only dismisses.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

public class CommonEditDialog extends GeneralDialogViewModel<CommonEditDialog> implements View.OnClickListener {


    private TextView tv_title;
    private EditText et_name;
    private Button btn_save;

    public CommonEditDialog(Context context) {
        super(context, "CommonEditDialog",
                R.style.SingleDialogStyle);
    }

    @Override
    public CommonEditDialog builder() {
        this.mContentView = View.inflate(this.mContext, R.layout.dialog_common_edit, null);
        tv_title = (TextView) mContentView.findViewById(R.id.tv_title);
        et_name = (EditText) mContentView.findViewById(R.id.et_name);
        btn_save = (Button) mContentView.findViewById(R.id.btn_save);
        ImageView iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);

        btn_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        Window dialogWindow = this.mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);

        this.initDialog(this, true, true, lp);

        return this;
    }

    protected void initHeightAndWidth() {
    }


    ;

    protected void setLayout() {
    }

    ;

    /**
     * 设置标题
     */
    public CommonEditDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    /**
     * 设置EditText提示语
     */
    public CommonEditDialog setEtHint(String hint) {
        et_name.setHint(hint);
        return this;
    }

    /**
     * 设置EditText内容
     */
    public CommonEditDialog setEtText(String text) {
        et_name.setText(text);
        // Moves the cursor to the end of the preset text so that typing appends to it. Null or
        // empty text skips this step, since calling length() on null would throw.
        if (!TextUtils.isEmpty(text)) {
            et_name.setSelection(text.length());
        }
        return this;
    }

    private OnBtnClickListener mBtnClicklistener;

    /**
     * 设置弹出框 点击事件
     *
     * @param mBtnClicklistener
     * @return
     */
    public CommonEditDialog setOnBtnClick(OnBtnClickListener mBtnClicklistener) {
        this.mBtnClicklistener = mBtnClicklistener;
        return this;
    }


    ;

    /**
     * Showing is skipped when mContext is null.
     */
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
        switch (view.getId()) {
            case R.id.btn_save:
                // The text is passed without trimming, so a value made only of spaces has non-zero
                // length and is saved.
                String name = et_name.getText().toString();
                // Only a non-empty name reaches onSave and dismisses the dialog, and the listener
                // must be set by then. An empty name keeps the dialog open and shows a toast, so
                // the user can finish the form.
                if (!TextUtils.isEmpty(name)) {
                    mBtnClicklistener.onSave(name);
                    dismiss();
                } else
                    MyToast.makeText(R.string.please_complete_form);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


    public interface OnBtnClickListener {
        void onSave(String name);
    }

}
