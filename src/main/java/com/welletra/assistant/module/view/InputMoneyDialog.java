/*
 * Presents a centered amount-entry dialog whose on-screen MoneyKeyboard and hardware keys edit a
 * single EditText and then confirm the amount. builder() must run first: it inflates the views
 * that setMode() and the listeners use. setMode() fills in the payable amount and picks either
 * cash mode, where overpaying is allowed and change is shown, or prefill mode. Each text change
 * recomputes change against the payable TextView. Confirming passes the amount and change to
 * OnOkClickListener.onOk and closes the dialog.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class InputMoneyDialog extends GeneralDialogViewModel<InputMoneyDialog>{

    private TextView tv_menu_name;
    private TextView tv_payable_amount;
    private TextView tv_change;
    private LinearLayout ll_change;
    private EditText et_input_num;
    private OnOkClickListener mListener;
    /**
     * When true, an entered amount above the payable amount is accepted and the difference becomes
     * change. setMode sets it for cash payments.
     */
    private boolean payCash = false;
    /**
     * Locale.US keeps a dot as the decimal separator, so the change text it writes can be read
     * back with Double.valueOf in keyPressHandler.
     */
    DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public InputMoneyDialog(Context context) {
        super(context, "InputMoneyDialog", R.style.DialogStyle);
    }

    /**
     * Inflates the layout, wires key, text and keypad handlers, then calls initDialog with
     * centered gravity. Returns this so calls can be chained before setMode and
     * setOnOkClickListener.
     */
    public InputMoneyDialog builder(){
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_money, null);
        ll_change = (LinearLayout) mContentView.findViewById(R.id.ll_change);
        tv_menu_name = (TextView) mContentView.findViewById(R.id.tv_menu_name);
        tv_payable_amount = (TextView) mContentView.findViewById(R.id.tv_payable_amount);
        tv_change = (TextView) mContentView.findViewById(R.id.tv_change);
        et_input_num = (EditText) mContentView.findViewById(R.id.et_input_num);
        // Focus stays in the field for the caret and hardware keys, but the system soft keyboard
        // stays hidden, so digits come from the in-layout MoneyKeyboard.
        et_input_num.setShowSoftInputOnFocus(false);
        et_input_num.requestFocus();

        // Enter and D-pad down confirm on key-down. Numpad Enter confirms only on a non-down
        // action such as key-up. Returning true consumes the key so the field does not also handle
        // it.
        et_input_num.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //回车/下键
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        keyPressHandler();
                        return true;
                    }
                }else {
                    if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER){
                        keyPressHandler();
                        return true;
                    }
                }
                return false;
            }
        });

        et_input_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "." is rewritten to "0.". That setText re-enters this callback, where
                // "0." parses as 0.0.
                if (".".equals(et_input_num.getText().toString())){
                    et_input_num.setText("0.");
                }
                String str = et_input_num.getText().toString();
                if (!"".equals(str)){
                    String input = InputMoneyDialog.this.et_input_num.getText().toString();
                    double inputDou = Double.valueOf(input);
                    String payableStr = tv_payable_amount.getText().toString();
                    double payableDou = Double.valueOf(payableStr);
                    // Change is shown only when the input exceeds the payable amount. For example,
                    // payable 12.50 and input 20 show "7.50"; an input of 10 clears the change
                    // field.
                    if (inputDou > payableDou){
                        double change = inputDou - payableDou;
                        String changeStr = df.format(change);
                        tv_change.setText(changeStr);
                    }else {
                        tv_change.setText("");
                    }
                }else {
                    tv_change.setText("");
                }
            }
        });

        MoneyKeyboard kbv = (MoneyKeyboard) mContentView.findViewById(R.id.kbv);

        // Keypad callbacks edit the field text directly and move the caret by hand, because the
        // soft keyboard is disabled.
        kbv.setOnClickListener(new MoneyKeyboard.OnClickListener() {
            @Override
            public void onNum(String number) {
                String numberStr = InputMoneyDialog.this.et_input_num.getText().toString();
                String validStr = numberStr + number;
                // The candidate checked is the current text with the key appended at the end, even
                // though the key is then inserted at the caret.
                if (NumericUtil.isDecimalHead(validStr)
                        || NumericUtil.isNumeric(validStr)){
                    int start = et_input_num.getSelectionEnd();
                    String value = et_input_num.getText().toString();
                    // The key goes in at the selection end; for example, "12" with the caret at 1
                    // plus "5" gives "152" with the caret at 2. A negative selection end makes the
                    // key replace the whole text.
                    if (start > 0) {
                        value = value.substring(0, start) + number + value.substring(start);
                    }else if (start == 0){
                        value = number + value;
                    }else {
                        value = number;
                    }
                    InputMoneyDialog.this.et_input_num.setText(value);
                    InputMoneyDialog.this.et_input_num.setSelection(start + number.length());
                }else {
                    MyToast.makeText(R.string.please_input_numeric);
                }
            }

            @Override
            public void onDelete() {
                int start = et_input_num.getSelectionEnd();
                String value = et_input_num.getText().toString();
                if (TextUtils.isEmpty(value) || value.isEmpty()){
                    return;
                }else {
                    // With the caret at 0 or no caret, the last character is deleted. Otherwise
                    // the character before the caret is removed and the caret steps back one.
                    if (start <= 0) {
                        start = value.length();
                    }
                    start--;
                    value = value.substring(0, start) + value.substring(start + 1);
                    InputMoneyDialog.this.et_input_num.setText(value);
                    InputMoneyDialog.this.et_input_num.setSelection(start);
                }
            }

            @Override
            public void onClear() {
                InputMoneyDialog.this.et_input_num.setText("");
            }

            @Override
            public void onCancel() {
                InputMoneyDialog.this.dismiss();
            }

            @Override
            public void onOk() {
                keyPressHandler();
            }
        });

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        initDialog(this, true, true, lp);
        return this;
    }

    /**
     * Shared confirm path for Enter keys and the keypad OK key. An empty input is rejected with a
     * toast, and mListener must be set before this runs.
     */
    private void keyPressHandler() {
        String input = InputMoneyDialog.this.et_input_num.getText().toString();
        if (TextUtils.isEmpty(input)){
            MyToast.makeText(R.string.input_not_allow_null);
            return ;
        }
        String payableStr = tv_payable_amount.getText().toString();
        double payable = Double.valueOf(payableStr);
        double inputValue = Double.valueOf(input);
        // Outside cash mode, any amount above the payable amount is refused.
        if (payable < inputValue && !payCash){
            MyToast.makeText(R.string.input_amount_must_be_payable_amount_or_less);
            return ;
        }
        String change = tv_change.getText().toString();
        // When change is shown, the reported amount is the input minus the change. For example,
        // input 20 with change 7.50 reports "12.50" and "7.50". Without change, change is reported
        // as "0.00" and the input text is passed unchanged.
        if (!"".equals(change)){
            double changeDou = Double.valueOf(change);
            input = df.format(inputValue - changeDou);
        }else {
            change = "0.00";
        }
        mListener.onOk(input, change);
        dismiss();
    }

    /**
     * value must parse as a number. Above 100 it is treated as a custom method labelled with
     * payName, and "Cash" as payType enables cash mode. At 100 or below, only "2", "6" and "7"
     * change the dialog. Non-cash modes prefill the payable amount with the caret at the end.
     */
    public InputMoneyDialog setMode(String value,String amount, String payName, String payType){
        tv_payable_amount.setText(amount);
        if (Double.parseDouble(value) > 100){
            tv_menu_name.setText(payName);
            if ("Cash".equals(payType)){
                payCash = true;
                ll_change.setVisibility(View.VISIBLE);
            }else {
                et_input_num.setText(amount);
                et_input_num.setSelection(amount.length());
            }
        }else {
            switch (value){
                case "2":
                    payCash = true;
                    tv_menu_name.setText(R.string.cash);
                    ll_change.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    tv_menu_name.setText(R.string.coupon);
                    et_input_num.setText(amount);
                    et_input_num.setSelection(amount.length());
                    break;
                case "7":
                    tv_menu_name.setText(R.string.bank_card);
                    et_input_num.setText(amount);
                    et_input_num.setSelection(amount.length());
                    break;
            }
        }
        return this;
    }

    public InputMoneyDialog setOnOkClickListener(OnOkClickListener listener){
        this.mListener = listener;

        return this;
    }

    @Override
    public void show() {
        super.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        double ratioWidth = 0.90;
        // Screen width is converted to dp; below 400 dp the dialog takes 95% of the pixel width
        // instead of 90%. For example, 1080 px at density 3 is 360 dp, so the width is 1026 px.
        double screenWidth = DimensUtil.getScreenWidth(mContext)/ DimensUtil.getScreenDensity(mContext);
        if (screenWidth < 400){
            ratioWidth = 0.95;
        }
        lp.width = (int) (DimensUtil.getScreenWidth(mContext) * ratioWidth);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Left empty; size and gravity are set in builder and show instead.
     */
    @Override
    protected void initHeightAndWidth() {

    }

    @Override
    protected void setLayout() {

    }

    /**
     * Receives the confirmed amount and the change, both as two-decimal strings where df formatted
     * them.
     */
    public interface OnOkClickListener {
        void onOk(String amount, String change);
    }
}
