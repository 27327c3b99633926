/*
 * Shows a centered choice between the layout's direct option and scan option, plus a close icon,
 * and reports the choice to a listener. builder() inflates the layout and sends all three views to
 * this class's onClick. setOnBtnClick supplies the listener, and show() displays the dialog only
 * when a context is present. Each of the three taps ends by dismissing the dialog, but only the
 * two options reach the listener.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

public class ChooseOpenTableTypeDialog extends GeneralDialogViewModel<ChooseOpenTableTypeDialog> implements View.OnClickListener {


    private LinearLayout ll_open_direct;
    private LinearLayout ll_open_scan;

    public ChooseOpenTableTypeDialog(Context context) {
        super(context, "ChooseOpenTableTypeDialog",
                R.style.SingleDialogStyle);
    }

    @Override
    public ChooseOpenTableTypeDialog builder() {
        this.mContentView = View.inflate(this.mContext, R.layout.dialog_choose_open_table_type, null);
        ll_open_direct = (LinearLayout) mContentView.findViewById(R.id.ll_open_direct);
        ll_open_scan = (LinearLayout) mContentView.findViewById(R.id.ll_open_scan);
        // The close icon needs no field, because after setup only onClick's id switch refers to
        // it.
        ImageView iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);

        ll_open_direct.setOnClickListener(this);
        ll_open_scan.setOnClickListener(this);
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


    private OnBtnClickListener mBtnClicklistener;

    /**
     * 设置弹出框 点击事件
     *
     * @param mBtnClicklistener
     * @return
     */
    public ChooseOpenTableTypeDialog setOnBtnClick(OnBtnClickListener mBtnClicklistener) {
        this.mBtnClicklistener = mBtnClicklistener;
        return this;
    }

    /**
     * Showing is skipped without any error when mContext is null.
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
        // Dispatch is by view id. Each option calls its listener method before dismiss(), so the
        // listener runs while the dialog is still on screen, and the listener must be set through
        // setOnBtnClick before a tap. iv_close dismisses without notifying the listener.
        switch (view.getId()) {
            case R.id.ll_open_direct:
                mBtnClicklistener.onOpenDirect();
                dismiss();
                break;
            case R.id.ll_open_scan:
                mBtnClicklistener.onOpenScan();
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


    public interface OnBtnClickListener {
        void onOpenDirect();

        void onOpenScan();
    }

}
