/*
 * Shows a centered message dialog with up to two buttons and reports which one was tapped.
 * builder() must run first, because it inflates the layout and binds every view that the chained
 * setters write to: the message, the button texts, the visibility and the listener. The visibility
 * setters also collapse the button row and the divider view as buttons are removed. Either button
 * calls the matching listener method and then dismisses the dialog.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

public class CommonDialog extends GeneralDialogViewModel<CommonDialog> implements View.OnClickListener {


    /**
     * Container of both buttons. It is hidden once both buttons are GONE.
     */
    private LinearLayout ll_btn;

    private TextView tv_dialog_msg;
    private Button btn_left;
    private Button btn_right;
    /**
     * Divider view, hidden as soon as either button is set to GONE.
     */
    private View vw_line;

    public CommonDialog(Context context) {
        super(context, "CommonDialog",
                R.style.SingleDialogStyle);
    }

    @Override
    public CommonDialog builder() {
        this.mContentView = View.inflate(this.mContext, R.layout.dialog_single, null);
        tv_dialog_msg = (TextView) mContentView.findViewById(R.id.tv_dialog_msg);
        ll_btn = (LinearLayout) mContentView.findViewById(R.id.ll_btn);
        btn_left = (Button) mContentView.findViewById(R.id.btn_left);
        btn_right = (Button) mContentView.findViewById(R.id.btn_right);
        vw_line = mContentView.findViewById(R.id.vw_line);

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);

        Window dialogWindow = this.mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        this.initDialog(this, false, false, lp);

        return this;
    }

    protected void initHeightAndWidth() {
    }


    ;

    protected void setLayout() {
    }

    ;

    /**
     * 设置信息内容
     */
    public CommonDialog setMsg(String msg) {
        tv_dialog_msg.setText(msg);
        return this;
    }

    /**
     * 设置左边按钮的文字内容
     *
     * @param txt
     * @return
     */
    public CommonDialog setLeftBtnText(String txt) {
        btn_left.setText(txt);
        return this;
    }

    /**
     * 设置右边按钮的文字内容
     *
     * @param txt
     * @return
     */
    public CommonDialog setRightBtnText(String txt) {
        btn_right.setText(txt);
        return this;
    }

    /**
     * 设置左边按钮的可见性
     *
     * @param visibility
     * @return
     */
    public CommonDialog setLeftBtnVisibility(int visibility) {
        btn_left.setVisibility(visibility);
        // The row is hidden only when the other button is already GONE. Hiding both therefore
        // takes two calls, in either order, and the second call removes the row. Passing VISIBLE
        // later shows the button itself but restores neither the row nor vw_line.
        if (visibility == View.GONE && btn_right.getVisibility() == View.GONE) {
            ll_btn.setVisibility(View.GONE);
        }
        if (visibility == View.GONE) {
            vw_line.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 设置右边按钮的可见性
     *
     * @param visibility
     * @return
     */
    public CommonDialog setRightBtnVisibility(int visibility) {
        btn_right.setVisibility(visibility);
        // Mirrors setLeftBtnVisibility but checks the left button's state.
        if (visibility == View.GONE && btn_left.getVisibility() == View.GONE) {
            ll_btn.setVisibility(View.GONE);
        }
        if (visibility == View.GONE) {
            vw_line.setVisibility(View.GONE);
        }
        return this;
    }

    private OnBtnClickListener mBtnClickListener;

    /**
     * 设置弹出框 点击事件
     *
     * @param mBtnClickListener
     * @return
     */
    public CommonDialog setOnBtnClick(OnBtnClickListener mBtnClickListener) {
        this.mBtnClickListener = mBtnClickListener;
        return this;
    }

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
        // Each listener method is called before dismiss(), so it runs while the dialog is still
        // shown. The listener must be set through setOnBtnClick before a tap.
        switch (view.getId()) {
            case R.id.btn_left:
                mBtnClickListener.onLeftClick();
                dismiss();
                break;
            case R.id.btn_right:
                mBtnClickListener.onRightClick();
                dismiss();
                break;
        }
    }


    public interface OnBtnClickListener {
        void onLeftClick();

        void onRightClick();
    }

}
