/*
 * Single-field dialog that collects a name and hands it to an OnBtnClickListener. builder()
 * inflates the layout, wires save and close, and sizes the window to its content. The chained
 * setters then fill the title, hint and text, so they need builder() first. Save checks the name
 * and only then calls onSave and dismisses; close just dismisses.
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
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

public class AddNewTableDialog extends GeneralDialogViewModel<AddNewTableDialog> implements View.OnClickListener {

    private EditText et_name;
    private Button btn_save;
    private OnBtnClickListener mBtnClicklistener;
    private TextView tv_title;

    public AddNewTableDialog(Context context) {
        super(context, "AddNewTableDialog", R.style.SingleDialogStyle);
    }

    @Override
    public AddNewTableDialog builder() {
        mContentView = View.inflate(mContext, R.layout.dialog_add_new_table, null);
        tv_title = mContentView.findViewById(R.id.tv_title);
        et_name = mContentView.findViewById(R.id.et_name);
        btn_save = mContentView.findViewById(R.id.btn_save);
        ImageView iv_close = mContentView.findViewById(R.id.iv_close);
        btn_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        initDialog(this,true,true,lp);
        return this;
    }

    public AddNewTableDialog setTitle(final String title){
        tv_title.setText(title);
        return this;
    }

    public AddNewTableDialog setEtHint(String text) {
        et_name.setHint(text);
        return this;
    }

    /**
     * The caret goes to the end, so "A12" puts it at position 3; empty or null text skips
     * setSelection.
     */
    public AddNewTableDialog setEtText(String text) {
        et_name.setText(text);
        if (!TextUtils.isEmpty(text)) {
            et_name.setSelection(text.length());
        }
        return this;
    }

    public AddNewTableDialog setOnBtnClick(OnBtnClickListener listener) {
        mBtnClicklistener = listener;
        return this;
    }
    @Override
    public void show() {
        // Shows only when a context exists; with a null mContext the call does nothing.
        if (mContext != null)
            super.show();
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
    protected void setLayout() {
    }

    @Override
    protected void initHeightAndWidth() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                String name = et_name.getText().toString();

                // Only the empty check runs, without trimming, so a name made only of spaces
                // passes it.
                if (!TextUtils.isEmpty(name)) {
                    // The name is rejected when StringUtil.getBase64Length reports more than 12;
                    // exactly 12 is allowed.
                    if (StringUtil.getBase64Length(name) > 12) {
                        MyToast.makeText(R.string.table_num_max_length_tips);
                    } else {
                        // mBtnClicklistener is called without a null check, so setOnBtnClick must
                        // come before the user can press save; dismiss follows only on a valid
                        // name.
                        mBtnClicklistener.onSave(name);
                        dismiss();
                    }
                } else {
                    MyToast.makeText(R.string.please_complete_form);
                }

                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnBtnClickListener {
        void onSave(String str);
    }
}
