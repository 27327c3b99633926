/*
 * A centred form for editing a table category's name, description, minimum and maximum counts and
 * sequence. builder() inflates the layout and wires the buttons, and setData copies a TableData's
 * fields into the inputs, so setData only works after builder. On save, the name, description and
 * both counts must be non-empty. The raw strings then go to OnBtnClickListener, and the dialog
 * closes.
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
import com.welletra.assistant.module.food.entity.TableData;

public class EditTableTypeInfoDialog extends GeneralDialogViewModel<EditTableTypeInfoDialog> implements View.OnClickListener{
    private EditText et_name, et_msg, et_min_num, et_max_num, et_sequence;
    private Button btn_save;
    private OnBtnClickListener mBtnClicklistener;

    public EditTableTypeInfoDialog(Context context) {
        super(context, "EditTableTypeInfoDialog", R.style.SingleDialogStyle);
    }

    @Override
    public EditTableTypeInfoDialog builder() {
        mContentView = View.inflate(mContext, R.layout.dialog_edit_table_type_info, null);
        et_name = mContentView.findViewById(R.id.et_name);
        et_msg = mContentView.findViewById(R.id.et_msg);
        et_min_num = mContentView.findViewById(R.id.et_min_num);
        et_max_num = mContentView.findViewById(R.id.et_max_num);
        et_sequence = mContentView.findViewById(R.id.et_sequence);
        btn_save = mContentView.findViewById(R.id.btn_save);
        ImageView iv_close = mContentView.findViewById(R.id.iv_close);

        btn_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window wraps its content instead of taking a fixed size.
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        initDialog(this, true, true, p);
        return this;
    }

    /**
     * Call this only after builder(), since the EditText fields are null until then.
     */
    public EditTableTypeInfoDialog setData(TableData data){
        et_name.setText(data.categoryName);
        et_msg.setText(data.categoryExt);
        et_min_num.setText(data.minNum);
        et_max_num.setText(data.maxNum);
        et_sequence.setText(data.sequence);
        return this;
    }

    public EditTableTypeInfoDialog setOnBtnClick(OnBtnClickListener listener) {
        mBtnClicklistener = listener;
        return this;
    }

    public interface OnBtnClickListener {
        void onSave(String updateName, String updateMsg, String updateMinNum, String updateMaxNum, String updateSequence);
    }

    @Override
    protected void setLayout() {

    }

    @Override
    protected void initHeightAndWidth() {

    }

    @Override
    public void show() {
        // show() does nothing when no context was given.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_save:
                String updateName = et_name.getText().toString();
                String updateMsg = et_msg.getText().toString();
                String updateMinNum = et_min_num.getText().toString();
                String updateMaxNum = et_max_num.getText().toString();
                String updateSequence = et_sequence.getText().toString();
                // The sequence is not required and may reach onSave as an empty string; values are
                // passed untrimmed and unparsed.
                if (TextUtils.isEmpty(updateName) || TextUtils.isEmpty(updateMsg)
                        || TextUtils.isEmpty(updateMinNum) || TextUtils.isEmpty(updateMaxNum)) {
                    MyToast.makeText("请先完善信息");
                    return;
                }
                // setOnBtnClick must have been called first, or this throws a
                // NullPointerException; the dialog closes only after the listener returns.
                mBtnClicklistener.onSave(updateName, updateMsg, updateMinNum, updateMaxNum, updateSequence);
                dismiss();
                break;
        }
    }
}
