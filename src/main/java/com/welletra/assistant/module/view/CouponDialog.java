/*
 * A coupon-lookup dialog: the cashier types or scans a coupon number, the server is asked to
 * verify it, and the result fills in the coupon's details and a suggested deduction. The input
 * field holds focus so scanner keystrokes always land in it. Enter, the search area, the save
 * button when nothing is filled in yet, and setBarcode all start the same showCoupon request. Its
 * success callback stores couponEntity. keyPressHandler then checks the stored coupon against the
 * payable amount and hands the deduction to OnOkClickListener. clearText resets both the stored
 * coupon and the shown fields whenever a new lookup begins.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.food.entity.CouponEntity;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;

/**
 * builder() must run before setMode, setBarcode or show, because it is the only place the view
 * fields are assigned.
 */
public class CouponDialog extends GeneralDialogViewModel<CouponDialog> implements View.OnClickListener {
    /**
     * tv_input_num holds the deduction value; its emptiness decides whether the save button
     * searches or confirms.
     */
    private TextView tv_valid_date, tv_coupon_type, tv_coupon_name, tv_value_title, tv_deduct_amount_title, tv_remark,
            tv_menu_name, tv_payable_amount, tv_input_num, tv_coupon_value;
    private EditText et_coupon_no;
    private Button btn_save;
    private MiniKeyboard kbv;
    private OnOkClickListener mListener;
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * The coupon from the last successful lookup, or null after clearText; keyPressHandler refuses
     * to confirm while it is null.
     */
    private CouponEntity couponEntity;

    public CouponDialog(Context context) {
        super(context, "CouponDialog", R.style.DialogStyle);
    }

    @Override
    public CouponDialog builder() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon, null);
        tv_valid_date = mContentView.findViewById(R.id.tv_valid_date);
        tv_coupon_type = mContentView.findViewById(R.id.tv_coupon_type);
        tv_coupon_name = mContentView.findViewById(R.id.tv_coupon_name);
        tv_value_title = mContentView.findViewById(R.id.tv_value_title);
        tv_deduct_amount_title = mContentView.findViewById(R.id.tv_deduct_amount_title);
        tv_remark = mContentView.findViewById(R.id.tv_remark);
        tv_menu_name = mContentView.findViewById(R.id.tv_menu_name);
        tv_payable_amount = mContentView.findViewById(R.id.tv_payable_amount);
        tv_input_num = mContentView.findViewById(R.id.tv_input_num);
        tv_coupon_value = mContentView.findViewById(R.id.tv_coupon_value);
        btn_save = mContentView.findViewById(R.id.btn_save);
        et_coupon_no = mContentView.findViewById(R.id.et_coupon_no);
        LinearLayout ll_search = mContentView.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        // Focus is requested before the focus listener is attached, so this first focus does not
        // trigger clearText.
        et_coupon_no.requestFocus();
        et_coupon_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus wipes any earlier lookup; losing it pulls focus straight back, so
                // the field never gives up input to other views.
                if (hasFocus) {
                    clearText();
                } else {
                    et_coupon_no.requestFocus();
                }
            }
        });
        //回车事件
        et_coupon_no.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter or DPAD_DOWN is handled on key down, while NUMPAD_ENTER is handled on the
                // other key actions.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER
                            || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        String no = et_coupon_no.getText().toString().trim();
                        if (!"".equals(no)) {
                            showCoupon(no);
                        }
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                        String no = et_coupon_no.getText().toString().trim();
                        if (!"".equals(no)) {
                            showCoupon(no);
                        }
                    }
                }
                // Returning false lets the key event continue to the EditText's normal handling.
                return false;
            }
        });
        ImageView iv_close = mContentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        ImageView iv_scan = mContentView.findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText();
                // mListener must already be set through setOnOkClickListener, or this call and the
                // one in keyPressHandler throw a NullPointerException.
                mListener.onScan();
            }
        });
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        initDialog(this, true, true, attributes);
        return this;
    }

    /**
     * 按下确定按钮判断输入值是否合理
     */
    private void keyPressHandler() {
        String tmp = tv_input_num.getText().toString();
        if (TextUtils.isEmpty(tmp)) {
            MyToast.makeText(R.string.deduct_amount_cat_not_be_null);
            return;
        }

        // clearText sets couponEntity to null, so a failed or reset lookup cannot be confirmed
        // with stale data.
        if (this.couponEntity == null) {
            MyToast.makeText(R.string.input_not_allow_null);
            return;
        }

        //如果是代金券那么不能大于应付金额
        if ("1".equals(this.couponEntity.couponType)) {
            // Only cash coupons are capped: with payable 30.00 and an input of 50, the toast shows
            // and onOk is not called. Both texts must parse as doubles, or Double.valueOf throws
            // NumberFormatException.
            if (Double.valueOf(tv_payable_amount.getText().toString()) < Double.valueOf(tmp)) {
                MyToast.makeText(R.string.input_amount_must_be_payable_amount_or_less);
                return;
            }
        }
        mListener.onOk(tmp, couponEntity);
        dismiss();
    }

    /**
     * 设置应付金额，并按模式设置标题
     *
     * @param mode
     */
    public CouponDialog setMode(String mode, String payable_amount) {
        tv_payable_amount.setText(payable_amount);
        // Only mode "6" changes the title; any other mode keeps the layout's title but still sets
        // the payable amount.
        switch (mode) {
            case "6":
                tv_menu_name.setText(R.string.verify_coupon);
                break;
        }
        return this;
    }

    //USB扫描模拟键盘事件
    public void setBarcode(String no) {
        et_coupon_no.setText(no);
        // The cursor is placed after the scanned number before the lookup starts.
        et_coupon_no.setSelection(no.length());
        showCoupon(no);
    }

    // 查找优惠券
    private void showCoupon(String no) {
        // The lookup passes the coupon number with start and end time strings from TimeUtils; the
        // results are delivered on the main thread so the callbacks can update views.
        String starttmp = TimeUtils.getStartTime();
        String endtmp = TimeUtils.getEndTime();
        NetManager.getNetService()
                .verifyCoupon("1", no, starttmp, endtmp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EasyPaySubscriber<CouponEntity>(null) {

                    @Override
                    protected void onFail(String errorCode, String msg, Object data) {
                        MyToast.makeText(msg);
                        clearText();
                        // After clearing, the rejected number is kept as the hint so the user can
                        // still see what was tried.
                        et_coupon_no.setHint(no);
                    }

                    @Override
                    protected void onSuccess(CouponEntity couponEntity) {
                        // A coupon whose memberId is the empty string is treated as invalid; a
                        // null memberId does not match this check.
                        if ("".equals(couponEntity.memberId)) {
                            MyToast.makeText(R.string.coupon_invalid_retry_again);
                            et_coupon_no.requestFocus();
                            clearText();
                            return;
                        }

                        CouponDialog.this.couponEntity = couponEntity;

                        // The number moves from the text into the hint, so the next scan starts in
                        // an empty field.
                        et_coupon_no.setText("");
                        et_coupon_no.setHint(couponEntity.couponNo);

                        String validityTime = "";
                        if (!TextUtils.isEmpty(couponEntity.endTime)) {
                            // 保留到日
                            validityTime = TimeUtils.stampToDate(Long.parseLong(couponEntity.endTime) * 1000, "yyyy-MM-dd");
                        }

                        tv_valid_date.setText(validityTime);//券到期时间
                        tv_coupon_name.setText(couponEntity.couponName);//券名称
                        tv_remark.setText(couponEntity.remark);//备注

                        if (TextUtils.equals("1", couponEntity.couponType)) {
                            tv_coupon_type.setText(R.string.money_coupon);
                            tv_value_title.setText(R.string.coupon_value_colon);
                            tv_deduct_amount_title.setText(R.string.deduct_amount_colon);
                            tv_coupon_value.setText(couponEntity.couponValue);
                            //减免金额不超过应付金额
                            if (Double.valueOf(couponEntity.couponValue) < Double.valueOf(tv_payable_amount.getText().toString())) {
                                tv_input_num.setText(couponEntity.couponValue);
                            } else {
                                tv_input_num.setText(tv_payable_amount.getText().toString());
                            }
                        } else if (TextUtils.equals("2", couponEntity.couponType)) {
                            tv_coupon_type.setText(R.string.disc_coupon);
                            tv_value_title.setText(R.string.coupon_disc_colon);
                            tv_deduct_amount_title.setText(R.string.count_percentage_colon);
                            tv_coupon_value.setText(couponEntity.couponValue + StringUtil.getString(R.string.discount));
                            // A discount coupon's value is scaled by 10.0 through ArithUtils.mul
                            // before it is formatted into the deduction field.
                            double discount = ArithUtils.mul(Double.parseDouble(couponEntity.couponValue), 10.0);
                            tv_input_num.setText(FormatUtils.formatWeight(discount));
                        } else {
                            tv_coupon_type.setText(R.string.prize_coupon);
                            tv_coupon_value.setText(couponEntity.couponValue);
                            tv_value_title.setText(R.string.coupon_prize_colon);
                            tv_deduct_amount_title.setText(R.string.deduct_amount_colon);
                            // Prize coupons get a deduction of "0", which is non-empty, so
                            // keyPressHandler accepts them without the payable check.
                            tv_input_num.setText("0");
                        }
                    }
                });
    }

    private void clearText() {
        // The payable amount and the title labels are not reset, so setMode's values survive
        // repeated lookups.
        couponEntity = null;

        tv_valid_date.setText("");
        tv_coupon_type.setText("");
        tv_coupon_name.setText("");
        tv_remark.setText("");
        tv_coupon_value.setText("");
        et_coupon_no.setText("");
        et_coupon_no.setHint("");
        tv_input_num.setText("");
    }

    public CouponDialog setOnOkClickListener(OnOkClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnOkClickListener {
        void onOk(String tmp, CouponEntity couponEntity);

        void onScan();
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
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // This is the screen width divided by density, compared against 400. For example, 1080 px
        // at density 3.0 gives 360, so the dialog takes 95% of the width (1026 px); wider screens
        // get 90%.
        double densityDpi = DimensUtil.getScreenWidth(mContext) / DimensUtil.getScreenDensity(mContext);
        if (densityDpi < 400) {
            p.width = (int) (DimensUtil.getScreenWidth(mContext) * 0.95);
        } else {
            p.width = (int) (DimensUtil.getScreenWidth(mContext) * 0.9);
        }
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_save:
                // An empty deduction means no coupon has been shown yet, so save acts as a search
                // instead of a confirmation.
                String isBack = tv_input_num.getText().toString();
                if (TextUtils.isEmpty(isBack)) {
                    String no = et_coupon_no.getText().toString().trim();
                    if (!"".equals(no)) {
                        showCoupon(no);
                    }
                    return;
                }
                keyPressHandler();
                break;
            case R.id.ll_search:
                String no = et_coupon_no.getText().toString().trim();
                if (!"".equals(no)) {
                    showCoupon(no);
                } else {
                    // Unlike the save path, an empty number here gives feedback instead of being
                    // silently ignored.
                    MyToast.makeText(R.string.please_input_numeric);
                }
                break;
        }
    }


}
