/*
 * Dialog that takes a product key and sends it to the server to activate a user or a shop. After
 * builder() creates the views, setMode picks the case: "11" only shows a message, "12" activates
 * the shop and first fetches its expiry date for the text, and any other mode is sent as the
 * activation type. btn_save works as a three-state button keyed on its label: "next" checks the
 * key and calls showResult, "previous step" after a failure brings the input back, and "close"
 * after success calls onOk. A successful activation of type "1" or "2" records a flag in
 * CacheUtils.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.main.entity.ExpiryEntity;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * mListener is used without a null check in onClick, so setOnOkClickListener must be called before
 * the user can press cancel or the final close.
 */
public class ActivateDialog extends GeneralDialogViewModel<ActivateDialog> implements View.OnClickListener {

    //开关 --- 防止手动输入和设置文本陷入死循环
    boolean isBlock = false;
    //布局中的组件
    private TextView tv_product_intro, tv_product_key, tv_menu_name, tv_product_desc;
    private EditText et_product_key;
    private Button btn_save, btn_cancel;
    //描述语和激活的类型
    private String mDesc, mActivateType;
    //自定义监听事件
    private OnOkClickListener mListener;

    public ActivateDialog(Context context) {
        super(context, "ActivateDialog", R.style.DialogStyle);
    }

    @Override
    public ActivateDialog builder() {
        // builder() must run before setMode or show, because both use the views found here.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_activate, null);
        tv_product_intro = mContentView.findViewById(R.id.tv_product_intro);
        tv_product_key = mContentView.findViewById(R.id.tv_product_key);
        tv_menu_name = mContentView.findViewById(R.id.tv_menu_name);
        tv_product_desc = mContentView.findViewById(R.id.tv_product_desc);
        btn_save = mContentView.findViewById(R.id.btn_save);
        et_product_key = mContentView.findViewById(R.id.et_product_key);
        et_product_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isBlock is true only while onInputKey rewrites the text itself; without this
                // check its setText would fire this watcher again and recurse without end.
                if (!isBlock) {
                    onInputKey(s.toString());
                }
            }
        });
        btn_save.setOnClickListener(this);
        btn_cancel = mContentView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        // Reads the window of mDialog, so mDialog must already exist when builder() is called.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        initDialog(this, true, true, params);
        return this;
    }

    //小写字母和大写字母转换
    private void onInputKey(String s) {
        isBlock = true;
        // The caret position is read before setText, which resets the selection; restoring it
        // keeps the caret in place while typed "abcde" is stored as "ABCDE".
        int selection = et_product_key.getSelectionEnd();
        String s1 = s.toUpperCase();
        et_product_key.setText(s1);
        et_product_key.setSelection(selection);
        isBlock = false;
    }

    //设置模式和描述语
    public ActivateDialog setMode(final String mode, final String desc) {
        // Mode "11" shows desc only: the key label, the input and the next button are hidden,
        // leaving just the cancel button, and mActivateType stays unset.
        if ("11".equals(mode)) {
            mDesc = desc;
            tv_product_desc.setText(desc);
            btn_save.setVisibility(View.GONE);
            tv_product_intro.setVisibility(View.INVISIBLE);
            tv_product_key.setVisibility(View.INVISIBLE);
            et_product_key.setVisibility(View.INVISIBLE);
        } else if ("12".equals(mode)) {
            // Shop activation sends type "2" later, and desc appears only once the expiry query
            // answers; on failure the dialog falls back to the same message-only layout as "11".
            mActivateType = "2";
            NetManager.getNetService().queryShopExpiry("").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EasyPaySubscriber<ExpiryEntity>(null) {
                        @Override
                        protected void onFail(String code, String message, Object data) {
                            MyToast.makeText(message);
                            mDesc = desc;
                            tv_product_desc.setText(desc);
                            btn_save.setVisibility(View.GONE);
                            tv_product_intro.setVisibility(View.INVISIBLE);
                            tv_product_key.setVisibility(View.INVISIBLE);
                            et_product_key.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        protected void onSuccess(ExpiryEntity entity) {
                            // An expiryDate of "0" puts no date in the text; any other value is
                            // seconds, scaled to milliseconds, so "86400" becomes 86400000 before
                            // formatting.
                            if ("0".equals(entity.expiryDate)) {
                                mDesc = desc + StringUtil.getString(R.string.product_key_should_extend);
                            } else {
                                String time = TimeUtils.stampToDate(Long.parseLong(entity.expiryDate) * 1000L);
                                mDesc = desc + StringUtil.getString(R.string.expiry_data_colon) + time + ", " + StringUtil.getString(R.string.product_key_should_extend);
                            }
                            tv_product_desc.setText(mDesc);
                        }
                    });
        } else {
            // Any other mode is passed unchanged as the activation type; only "1" and "2" also set
            // a cached flag on success.
            mActivateType = mode;
            mDesc = desc;
            tv_product_desc.setText(desc);
        }
        return this;
    }

    /**
     * Sends the key with mActivateType and relabels btn_save to pick the next onClick branch:
     * "previous step" after failure, "close" after success.
     */
    private void showResult(final String code) {
        NetManager.getNetService().activateProduct(mActivateType, code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(null) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        MyToast.makeText(message);
                        tv_product_desc.setText(StringUtil.getString(R.string.activate_fail) + message);
                        btn_save.setText(R.string.previous_step);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        tv_product_desc.setText(R.string.activate_success);
                        btn_save.setText(R.string.close);
                        // Cancel is hidden, so the only way out is btn_save, whose "close" label
                        // now leads onClick to onOk.
                        btn_cancel.setVisibility(View.GONE);
                        if ( "1".equals(mActivateType)){
                            CacheUtils.cacheStringData("user_is_activated" , "1");
                        }else if ("2".equals(mActivateType)){
                            CacheUtils.cacheStringData("shop_is_activated" , "1");
                        }
                    }
                });
    }

    //设置点击确定时的监听事件
    public ActivateDialog setOnOkClickListener(OnOkClickListener listener) {
        mListener = listener;
        return this;
    }


    @Override
    protected void setLayout() {

    }

    @Override
    protected void initHeightAndWidth() {

    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = this.mDialog.getWindow().getAttributes();
        // Width is 86% of the screen, truncated: a 1080-pixel-wide screen gives (int) 928.8 = 928.
        lp.width = (int) (DimensUtil.getScreenWidth(this.mContext) * 0.86);
        lp.gravity = Gravity.CENTER;
        this.mDialog.getWindow().setAttributes(lp);
    }

    /**
     * onOk fires only from the "close" state after a success; onCancel fires from btn_cancel,
     * before the dialog dismisses.
     */
    public interface OnOkClickListener {
        void onOk();

        void onCancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                mListener.onCancel();
                dismiss();
                break;
            case R.id.btn_save:
                // Trimmed, so spaces around a pasted key do not count toward the length.
                String s = et_product_key.getText().toString().trim();
                // Branches compare the label against string resources from mContext, so btn_save's
                // text must match R.string.next exactly for the key to be checked.
                if (btn_save.getText().toString().equals(mContext.getString(R.string.next))) {
                    if (!"".equals(s)) {
                        // The key must be 29 characters split by "-" into groups of exactly 5, as
                        // in "ABCDE-FGHIJ-KLMNO-PQRST-UVWXY": five groups plus four dashes; a
                        // 29-character key without dashes is one 29-character group and is
                        // rejected.
                        if (s.length() == 29) {
                            String[] split = s.split("-");
                            for (String part : split) {
                                if (part.length() != 5) {
                                    MyToast.makeText(R.string.product_key_format_incorrect);
                                    return;
                                }
                            }
                            // The input stays hidden while the request runs; the "previous step"
                            // branch shows it again.
                            tv_product_intro.setVisibility(View.INVISIBLE);
                            tv_product_key.setVisibility(View.INVISIBLE);
                            et_product_key.setVisibility(View.INVISIBLE);
                            showResult(s);
                        } else {
                            MyToast.makeText(R.string.product_key_length_incorrect);
                        }
                    } else {
                        MyToast.makeText(R.string.input_not_allow_null);
                        return;
                    }
                } else if (btn_save.getText().toString().equals(mContext.getString(R.string.previous_step))) {
                    tv_product_intro.setVisibility(View.VISIBLE);
                    tv_product_key.setVisibility(View.VISIBLE);
                    et_product_key.setVisibility(View.VISIBLE);
                    // mDesc restores the text setMode chose, replacing the failure message
                    // showResult wrote.
                    tv_product_desc.setText(mDesc);
                    btn_save.setText(R.string.next);
                } else {
                    mListener.onOk();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
}
