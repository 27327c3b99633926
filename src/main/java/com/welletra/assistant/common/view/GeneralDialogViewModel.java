package com.welletra.assistant.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. The constructor makes the Dialog with the given theme, so a subclass
 * can reach mDialog.getWindow() in builder() before calling initDialog. builder() inflates
 * mContentView, finds its views and ends with initDialog, which puts the content into the dialog.
 *
 * @param <T> the subclass, returned by builder() for chaining
 */
public abstract class GeneralDialogViewModel<T> {

    protected Context mContext;
    protected Dialog mDialog;
    protected View mContentView;

    /**
     * @param tag        the dialog's name, e.g. "SingleDialog"; it is not used further
     * @param themeResId the dialog theme, e.g. R.style.SingleDialogStyle
     */
    public GeneralDialogViewModel(Context context, String tag, int themeResId) {
        mContext = context;
        mDialog = new Dialog(context, themeResId);
    }

    public abstract T builder();

    /**
     * Hook run by initDialog after the window attributes are set, for a subclass that sizes its
     * window itself.
     */
    protected abstract void initHeightAndWidth();

    /**
     * Hook run by initDialog last, for a subclass that adjusts its layout once it is in the dialog.
     */
    protected abstract void setLayout();

    /**
     * Sets mContentView as the dialog's content, whether back and a touch outside cancel it, and
     * the window attributes, then runs the two hooks.
     *
     * @param dialog the subclass itself, as builder() returns it
     */
    protected void initDialog(T dialog, boolean cancelable, boolean canceledOnTouchOutside,
                              WindowManager.LayoutParams lp) {
        mDialog.setContentView(mContentView);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.getWindow().setAttributes(lp);
        initHeightAndWidth();
        setLayout();
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Hides the window; the dialog can be shown again.
     */
    public void hide() {
        mDialog.hide();
    }

    /**
     * Closes the dialog and removes its window. The cancel listener is not called.
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Called when the dialog is cancelled by back or a touch outside, not on dismiss().
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mDialog.setOnCancelListener(listener);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }
}
