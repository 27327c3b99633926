/*
 * Shows a bottom-sheet dialog where a number is typed on a MiniKeyboard inside the layout instead
 * of the system keyboard, with a scan icon as an alternative. Key presses edit the EditText at its
 * cursor position. OK passes the trimmed text to the listener only when NumericUtil accepts it;
 * otherwise a toast asks for a numeric value. Both OK and the scan icon call the registered
 * listener and then dismiss the dialog, so setOnOkListener must be called before the user can
 * press either.
 */
package com.welletra.assistant.module.food.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.module.view.MiniKeyboard;

public class InputNumberDialog {

    private Context context;
    private Dialog mDialog;
    private OnOkClickListener mListener;
    private EditText et_input_num;

    public InputNumberDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(context, R.layout.dialog_input_number, null);
        ImageView iv_scan = view.findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onScan();
                mDialog.dismiss();
            }
        });
        et_input_num = view.findViewById(R.id.et_input_num);
        // Keeps the system soft keyboard from opening when the field gets focus, since all input
        // comes from the MiniKeyboard.
        et_input_num.setShowSoftInputOnFocus(false);
        MiniKeyboard kbv = view.findViewById(R.id.kbv);
        kbv.setOnClickListener(new MiniKeyboard.OnClickListener() {
            @Override
            public void onNum(String num) {
                String content = et_input_num.getText().toString();
                // getSelectionEnd is -1 when the field has no cursor. In that case the whole
                // content is replaced by the key; 0 prepends and a positive index inserts at the
                // cursor. Example: "12" with the cursor at 1 and key "5" gives "152", and the
                // cursor moves to 2.
                int end = et_input_num.getSelectionEnd();
                if (end > 0) {
                    content = content.substring(0, end) + num + content.substring(end);
                } else if (end == 0) {
                    content = num + content;
                } else {
                    content = num;
                }
                et_input_num.setText(content);
                et_input_num.setSelection(end + num.length());
            }

            @Override
            public void onDelete() {
                String content = et_input_num.getText().toString();
                if (TextUtils.isEmpty(content) || content.length() < 1) {
                    return;
                }
                //获取光标位置
                int index = et_input_num.getSelectionEnd();
                // A cursor at 0 or absent falls back to the end of the text, so delete with the
                // cursor at the start removes the last character. Example: "123" with the cursor
                // at 0 becomes "12" with the cursor at 2.
                if (index <= 0) index = content.length();
                if (index > 0) {
                    // 删除 光标前一个位置得字符
                    content = content.substring(0, index - 1) + content.substring(index);
                    index = index - 1;
                    et_input_num.setText(content);
                    et_input_num.setSelection(index);
                }
            }

            @Override
            public void onClear() {
                et_input_num.setText("");
            }

            @Override
            public void onCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onOk() {
                String num = et_input_num.getText().toString().trim();
                // Empty or blank input is ignored: no toast appears and the dialog stays open.
                if (num.length() > 0) {
                    // 是否是数字
                    if (NumericUtil.isNumeric(num)) {
                        mListener.onOk(num);
                        mDialog.dismiss();
                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }
            }
        });
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public InputNumberDialog setOnOkListener(OnOkClickListener listener) {
        mListener = listener;
        return this;
    }


    public InputNumberDialog show() {
        mDialog.show();
        return this;
    }

    /**
     * Callbacks for the two ways the dialog completes: a numeric string confirmed on the keypad,
     * or a tap on the scan icon. The dialog is dismissed right after either call.
     */
    public interface OnOkClickListener {
        void onOk(String num);

        void onScan();
    }
}
