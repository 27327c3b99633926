/*
 * Shows a centered two-button message dialog; each button calls its matching OnBtnClickListener
 * method and then dismisses the dialog. builder() inflates the layout and wires both buttons, so
 * it must run before setMsg and the button-text setters, which write into those views.
 * setOnBtnClick must be called before a button is tapped. The message is drawn with a
 * leading-margin span that indents the first line of each paragraph.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.common.utils.DimensUtil;

public class SingleDialog extends GeneralDialogViewModel<SingleDialog> implements View.OnClickListener{
    private TextView tv_dialog_msg;
    private Button btn_left,btn_right;
    private OnBtnClickListener mBtnClicklistener;

    public SingleDialog(Context context) {
        super(context, "SingleDialog", R.style.SingleDialogStyle);
    }

    @Override
    protected void initHeightAndWidth() {
    }

    @Override
    protected void setLayout() {
    }

    @Override
    public SingleDialog builder() {
        mContentView = View.inflate(mContext, R.layout.dialog_single, null);
        tv_dialog_msg = mContentView.findViewById(R.id.tv_dialog_msg);
        btn_left = mContentView.findViewById(R.id.btn_left);
        btn_right = mContentView.findViewById(R.id.btn_right);

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);


        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Wrapping content in both directions sizes the dialog to the message and buttons.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        initDialog(this, true, true, lp);
        return this;
    }



    /**
     * 设置消息内容，换行时有缩进
     */

    public SingleDialog setMsg(String msg) {
        // Indents by 40dp, which setSpanText converts to pixels through DimensUtil.dp2px.
        setSpanText(mContext, tv_dialog_msg, msg, 40);
        return this;
    }

    /**
     * button文字
     */

    public SingleDialog setLeftBtnText(String msg) {
        btn_left.setText(msg);
        return this;
    }
    public SingleDialog setRightBtnText(String msg) {
        btn_right.setText(msg);
        return this;
    }

    /**
     * button点击
     */

    public SingleDialog setOnBtnClick(OnBtnClickListener listener) {
        this.mBtnClicklistener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each button runs its own callback first and dismisses the dialog afterwards.
        switch (v.getId()) {
            case R.id.btn_left:
                mBtnClicklistener.onLeftClick();
                dismiss();
                break;
            case R.id.btn_right:
                mBtnClicklistener.onRightClick();
                dismiss();
                break;
        }
    }

    /**
     * 消息内容，换行时有缩进
     *
     * @param context  上下文
     * @param tv       TextView
     * @param arg0     待处理文本
     * @param indentDp 缩进长度dp
     */
    public void setSpanText(Context context, TextView tv, String arg0, int indentDp) {
        SpannableString sp = new SpannableString(arg0);
        int indentPx = DimensUtil.dp2px(context, indentDp);
        // LeadingMarginSpan.Standard(first, rest) indents only the first line of each paragraph by
        // indentPx, and wrapped lines get 0; the span covers the whole text, from 0 to its length.
        sp.setSpan(new LeadingMarginSpan.Standard(indentPx, 0), 0, sp.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }
    @Override
    public void show() {
        // Returns without showing anything when there is no context.
        if (mContext == null) {
            return;
        }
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


    /**
     * Callbacks for the two buttons; the dialog dismisses itself after each one returns.
     */
    public interface OnBtnClickListener {
        void onLeftClick();
        void onRightClick();
    }

}
