/*
 * Five-field form dialog that returns a name, a message, a minimum, a maximum and a sequence as
 * strings to an OnBtnClickListener. builder() inflates the layout, wires save and close, and sizes
 * the window to its content. setOnBtnClick must follow before save is pressed, since the listener
 * is called without a null check. No setters prefill the fields, so the form always opens with
 * whatever the layout holds.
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

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

public class AddNewTableTypeDialog extends GeneralDialogViewModel<AddNewTableTypeDialog> implements View.OnClickListener {

    private EditText et_name , et_msg , et_min_num , et_max_num , et_sequence;
    private Button btn_save;
    private OnBtnClickListener mBtnClicklistener;

    public AddNewTableTypeDialog(Context context) {
        super(context, "AddNewTableTypeDialog", R.style.SingleDialogStyle);
    }

    @Override
    public AddNewTableTypeDialog builder() {
        mContentView = View.inflate(mContext, R.layout.dialog_add_new_table_type, null);
        et_name = mContentView.findViewById(R.id.et_name);
        et_msg = mContentView.findViewById(R.id.et_msg);
        et_min_num = mContentView.findViewById(R.id.et_min_num);
        et_max_num = mContentView.findViewById(R.id.et_max_num);
        et_sequence = mContentView.findViewById(R.id.et_sequence);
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

    public AddNewTableTypeDialog setOnBtnClick(OnBtnClickListener listener) {
        mBtnClicklistener = listener;
        return this;
    }
    @Override
    public void show() {
        // Shows only when mContext is non-null; otherwise the call does nothing.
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
                String msg = et_msg.getText().toString();
                String minNum = et_min_num.getText().toString();
                String maxNum = et_max_num.getText().toString();
                // Sequence is read but not required, so it may reach onSave as an empty string.
                String sequence = et_sequence.getText().toString();

                // Name, message, minimum and maximum must each be non-empty; nothing is trimmed or
                // parsed here, so the listener receives raw text and must do any number parsing or
                // range check itself.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(minNum)
                        && !TextUtils.isEmpty(maxNum)) {
                    mBtnClicklistener.onSave(name, msg, minNum, maxNum, sequence);
                    // Dismiss runs only after onSave returns, and only on the complete path; an
                    // incomplete form keeps the dialog open and shows a toast.
                    dismiss();
                } else {
                    MyToast.makeText(R.string.please_complete_form);
                }

                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * onSave gets the five fields in form order, all as unparsed text.
     */
    public interface OnBtnClickListener {
        void onSave(String name, String msg, String minNum, String maxNum, String sequence);
    }
}
