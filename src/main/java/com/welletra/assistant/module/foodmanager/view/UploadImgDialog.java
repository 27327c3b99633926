/*
 * Centered dialog with gallery, photo and close buttons that passes the choice to a listener.
 * builder inflates the layout, routes every button to onClick and sizes the window to wrap its
 * content. onClick then calls the matching listener method and dismisses, or only dismisses on
 * close.
 */
package com.welletra.assistant.module.foodmanager.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.GeneralDialogViewModel;

public class UploadImgDialog extends GeneralDialogViewModel<UploadImgDialog> implements View.OnClickListener {
    private Button btn_gallery;
    private Button btn_photo;

    public UploadImgDialog(Context context) {
        super(context, "UploadImgDialog",R.style.SingleDialogStyle);
    }

    @Override
    public UploadImgDialog builder() {
        mContentView = View.inflate(mContext, R.layout.dialog_upload_img, null);
        btn_gallery = (Button) mContentView.findViewById(R.id.btn_gallery);
        btn_photo = (Button) mContentView.findViewById(R.id.btn_photo);
        ImageView iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        btn_gallery.setOnClickListener(this);
        btn_photo.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        initDialog(this,true,true,lp);
        return this;
    }

    @Override
    protected void setLayout() {

    }

    @Override
    protected void initHeightAndWidth() {
    }

    public UploadImgDialog setOnBtnClick(OnBtnClickListener mBtnClicklistener){
        this.mBtnClicklistener = mBtnClicklistener;
        return this;
    }

    /**
     * Must be set through setOnBtnClick before gallery or photo is tapped, because onClick calls
     * it without a null check.
     */
    private OnBtnClickListener mBtnClicklistener;

    public interface OnBtnClickListener{
        void gallery();
        void photo();
    }

    @Override
    public void show() {
        // Showing is skipped when no context was supplied.
        if(mContext != null) {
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
        switch (v.getId()){
            case R.id.btn_gallery:
                // The listener runs before the dialog is dismissed.
                mBtnClicklistener.gallery();
                dismiss();
                break;
            case R.id.btn_photo:
                mBtnClicklistener.photo();
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;

        }
    }
}
