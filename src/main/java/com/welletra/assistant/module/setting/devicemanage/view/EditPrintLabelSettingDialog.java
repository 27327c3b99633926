/*
 * Shows a centered dialog with eight text fields for label print settings and returns them as a
 * Label when saved. builder() must run before the chained setters, since it inflates the layout
 * and assigns the EditText fields those setters fill. The setters pre-fill current values, and
 * setOnBtnClick supplies the save callback. Save copies every field as raw text into a new Label
 * and stops while any field is empty. Otherwise it hands the Label to the listener and closes; the
 * close icon only dismisses.
 */
package com.welletra.assistant.module.setting.devicemanage.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.module.print.Label;


public class EditPrintLabelSettingDialog extends GeneralDialogViewModel<EditPrintLabelSettingDialog> implements View.OnClickListener {

    private EditText et_width;
    private EditText et_height;
    private EditText et_gap;
    private EditText et_line_height;
    private EditText et_margin_left;
    private EditText et_reference_x;
    private EditText et_reference_y;
    private EditText et_chars_per_line;
    private Button btn_save;
    private OnBtnClickListener mBtnClickListener;

    public EditPrintLabelSettingDialog(Context context) {
        super(context, "EditPrintLabelSettingDialog", R.style.SingleDialogStyle);
    }

    /**
     * Looks up the input fields, wires save and close to this object's onClick, and centers the
     * window at its content size. It passes the window parameters to initDialog and returns this
     * so setters can be chained.
     */
    @Override
    public EditPrintLabelSettingDialog builder() {
        // 获取Dialog布局
        mContentView = View.inflate(mContext, R.layout.dialog_edit_print_label_setting, null);
        et_width = (EditText) mContentView.findViewById(R.id.et_width);
        et_height = (EditText) mContentView.findViewById(R.id.et_height);
        et_gap = (EditText) mContentView.findViewById(R.id.et_gap);
        et_line_height = (EditText) mContentView.findViewById(R.id.et_line_height);
        et_margin_left = (EditText) mContentView.findViewById(R.id.et_margin_left);
        et_reference_x = (EditText) mContentView.findViewById(R.id.et_reference_x);
        et_reference_y = (EditText) mContentView.findViewById(R.id.et_reference_y);
        et_chars_per_line = (EditText) mContentView.findViewById(R.id.et_chars_per_line);
        btn_save = (Button) mContentView.findViewById(R.id.btn_save);
        ImageView iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);

        btn_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // 定义Dialog布局和参数
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Width and height wrap the content rather than a fixed size.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);

        // 调用父类初始化Dialog
        initDialog(this, true, true, lp);

        return this;
    }

    /**
     * Each setter only fills its field; the text is not checked until save is pressed.
     */
    public EditPrintLabelSettingDialog setWidth(String width) {
        et_width.setText(width);
        return this;
    }

    public EditPrintLabelSettingDialog setHeight(String height) {
        et_height.setText(height);
        return this;
    }

    public EditPrintLabelSettingDialog setGap(String gap) {
        et_gap.setText(gap);
        return this;
    }

    public EditPrintLabelSettingDialog setLineHeight(String line_height) {
        et_line_height.setText(line_height);
        return this;
    }

    public EditPrintLabelSettingDialog setMarginLeft(String margin_left) {
        et_margin_left.setText(margin_left);
        return this;
    }

    public EditPrintLabelSettingDialog setReferenceX(String reference_x) {
        et_reference_x.setText(reference_x);
        return this;
    }

    public EditPrintLabelSettingDialog setReferenceY(String reference_y) {
        et_reference_y.setText(reference_y);
        return this;
    }

    public EditPrintLabelSettingDialog setCharsPerLine(String chars_per_line) {
        et_chars_per_line.setText(chars_per_line);
        return this;
    }

    public EditPrintLabelSettingDialog setOnBtnClick(OnBtnClickListener mBtnClickListener) {
        this.mBtnClickListener = mBtnClickListener;
        return this;
    }

    public interface OnBtnClickListener {
        void onSave(Label label);

    }

    @Override
    public void show() {
        // The dialog is not shown when there is no context.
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

    /**
     * Left empty because layout and sizing are handled in builder().
     */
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
                // Values stay as the typed strings and no numeric parsing happens here, so any
                // non-empty text passes the check below.
                Label label = new Label();
                label.setWidth(et_width.getText().toString());
                label.setHeight(et_height.getText().toString());
                label.setGap(et_gap.getText().toString());
                label.setLineHeight(et_line_height.getText().toString());
                label.setMarginLeft(et_margin_left.getText().toString());
                label.setReferenceX(et_reference_x.getText().toString());
                label.setReferenceY(et_reference_y.getText().toString());
                label.setCharsPerLine(et_chars_per_line.getText().toString());
                // Any single empty field stops the save: a toast appears and the dialog stays open
                // with the entered text kept. Text made only of spaces is not empty and passes.
                if ("".equals(label.getWidth()) || "".equals(label.getHeight()) || "".equals(label.getGap())
                        || "".equals(label.getLineHeight()) || "".equals(label.getMarginLeft())
                        || "".equals(label.getReferenceX()) || "".equals(label.getReferenceY())
                        || "".equals(label.getCharsPerLine())) {
                    MyToast.makeText(R.string.input_not_allow_null);
                    return;
                }
                // The listener receives the Label before the dialog closes.
                mBtnClickListener.onSave(label);
                dismiss();
                break;
            // Closing drops the entered values without calling the listener.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
