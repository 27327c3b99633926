/*
 * An amount keypad view that inflates input_money into itself and sends every button press to one
 * onClick. onClick converts each button id into a call on the nested OnClickListener. Besides
 * single digits, "00" and ".", it has keys that send "10", "20", "50" and "100" through the same
 * onNum path. InputMoneyDialog finds it by id and registers its listener in builder(), and any
 * press before registration would call a null listener.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.welletra.assistant.R;

public class MoneyKeyboard extends RelativeLayout implements View.OnClickListener {
    private OnClickListener mOnClickListener;

    public MoneyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the attached root lets findViewById on this view reach the
        // buttons.
        LayoutInflater.from(context).inflate(R.layout.input_money, this, true);
        Button btn_1 = (Button) findViewById(R.id.btn_1);
        Button btn_2 = (Button) findViewById(R.id.btn_2);
        Button btn_3 = (Button) findViewById(R.id.btn_3);
        Button btn_4 = (Button) findViewById(R.id.btn_4);
        Button btn_5 = (Button) findViewById(R.id.btn_5);
        Button btn_6 = (Button) findViewById(R.id.btn_6);
        Button btn_7 = (Button) findViewById(R.id.btn_7);
        Button btn_8 = (Button) findViewById(R.id.btn_8);
        Button btn_9 = (Button) findViewById(R.id.btn_9);
        Button btn_0 = (Button) findViewById(R.id.btn_0);
        Button btn_t = (Button) findViewById(R.id.btn_t);
        ImageButton btn_d = (ImageButton) findViewById(R.id.btn_d);

        Button btn_00 = (Button) findViewById(R.id.btn_00);
        Button btn_10 = (Button) findViewById(R.id.btn_10);
        Button btn_20 = (Button) findViewById(R.id.btn_20);
        Button btn_50 = (Button) findViewById(R.id.btn_50);
        Button btn_100 = (Button) findViewById(R.id.btn_100);
        Button btn_clear = (Button) findViewById(R.id.btn_clear);
        Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);

        // All keys route to the same onClick; a new key needs a registration here and a case
        // there.
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        btn_7.setOnClickListener(this);
        btn_8.setOnClickListener(this);
        btn_9.setOnClickListener(this);
        btn_0.setOnClickListener(this);
        btn_t.setOnClickListener(this);
        btn_d.setOnClickListener(this);
        btn_00.setOnClickListener(this);
        btn_10.setOnClickListener(this);
        btn_20.setOnClickListener(this);
        btn_50.setOnClickListener(this);
        btn_100.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    /**
     * Overloads View.setOnClickListener with the nested interface type. InputMoneyDialog calls
     * this overload, and the view's own click listener is left untouched.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.btn_cancel:
                mOnClickListener.onCancel();
                break;
            case R.id.btn_ok:
                mOnClickListener.onOk();
                break;
            case R.id.btn_d:
                mOnClickListener.onDelete();
                break;
            case R.id.btn_clear:
                mOnClickListener.onClear();
                break;
            case R.id.btn_00:
                mOnClickListener.onNum("00");
                break;
            // The amount keys send their text through onNum like digits, so the receiver inserts
            // the characters at the caret instead of adding the value. In InputMoneyDialog, "5"
            // followed by the "10" key gives "510".
            case R.id.btn_10:
                mOnClickListener.onNum("10");
                break;
            case R.id.btn_20:
                mOnClickListener.onNum("20");
                break;
            case R.id.btn_50:
                mOnClickListener.onNum("50");
                break;
            case R.id.btn_100:
                mOnClickListener.onNum("100");
                break;
            case R.id.btn_0:
                mOnClickListener.onNum("0");
                break;
            case R.id.btn_1:
                mOnClickListener.onNum("1");
                break;
            case R.id.btn_2:
                mOnClickListener.onNum("2");
                break;
            case R.id.btn_3:
                mOnClickListener.onNum("3");
                break;
            case R.id.btn_4:
                mOnClickListener.onNum("4");
                break;
            case R.id.btn_5:
                mOnClickListener.onNum("5");
                break;
            case R.id.btn_6:
                mOnClickListener.onNum("6");
                break;
            case R.id.btn_7:
                mOnClickListener.onNum("7");
                break;
            case R.id.btn_8:
                mOnClickListener.onNum("8");
                break;
            case R.id.btn_9:
                mOnClickListener.onNum("9");
                break;
            // btn_t sends the decimal point.
            case R.id.btn_t:
                mOnClickListener.onNum(".");
                break;
        }
    }


    /**
     * Keypad events for the host; onNum receives the literal text to insert at the caret.
     */
    public interface OnClickListener {
        void onNum(String number);

        void onDelete();

        void onClear();

        void onCancel();

        void onOk();
    }

}
