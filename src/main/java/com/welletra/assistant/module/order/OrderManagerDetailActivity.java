/*
 * Shows one order's details and drives the staff actions on it: cancelling some or all items,
 * refunding the order, and reading or adding an order comment. onCreate reads the order id from
 * the intent and initData fetches the detail, which dealWithData renders into a freshly inflated
 * view while the cancel and refund flags pick which action panel is shown. The cancel, refund and
 * comment flows each post to NetManager, and on success print the returned slips through
 * PrintManager and reload the detail. Refunds either go out to the BelritraPay SDK, whose answer
 * returns in onActivityResult, or go to the server through an authorization step chosen by a
 * cached setting.
 */
package com.welletra.assistant.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belritra.BelritraPay;
import com.belritra.data.TPayParams;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.base.GeneralResponseEntity;
import com.welletra.assistant.common.utils.AESUtil;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.base.entity.InfoEntity;
import com.welletra.assistant.module.order.adapter.OrderDetailFoodListAdapter;
import com.welletra.assistant.module.order.entity.AuthEntity;
import com.welletra.assistant.module.order.entity.CancelFoodResultEntity;
import com.welletra.assistant.module.order.entity.OrderDetailEntity;
import com.welletra.assistant.module.order.entity.OrderDetailMenuItem;
import com.welletra.assistant.module.order.entity.PaymentItemEntity;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.entity.PrintData;
import com.welletra.assistant.module.view.InputAuthCodeDialog;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for all the action buttons and as the checked-change listener
 * for the select-all box; both callbacks read and change the item adapter made in dealWithData.
 */
public class OrderManagerDetailActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * ll_btn_unpay, ll_cancel_food, ll_refund_comment and ll_input_comment are the four action
     * panels; unPayInit, cancelFoodInit and refundInit each leave exactly one of them visible, and
     * hideAll leaves none.
     */
    private ScrollView sl_has_data;
    private LinearLayout ll_manager_food;
    private LinearLayout ll_btn_unpay;
    private LinearLayout ll_cancel_food;
    private LinearLayout ll_refund_comment;
    private LinearLayout ll_input_comment;
    private TextView tv_choose_food_num;
    private TextView tv_comment;
    private EditText et_comment;
    private EditText et_remark;
    private TextView tv_input_num;
    private TextView tv_input_num2;
    private Button btn_refund;


    /**
     * Rebuilt on every dealWithData call, so it is null until the first detail load succeeds, and
     * any earlier selection is lost after a reload.
     */
    private OrderDetailFoodListAdapter orderFoodListAdapter;
    /**
     * Order id taken from the intent extra "shoppingId" and sent with every request this screen
     * makes.
     */
    private String mShoppingId;

    private LinearLayout ll_conform_refund;
    /**
     * Set by confirmRefund once a usable phone number comes back, and passed on by cancelOrder
     * with the verification code.
     */
    private String supervisorPhone;
    private TextView tv_maphone;
    private EditText et_code;
    /**
     * cancelFlag and refundFlag are copied from the latest detail response; insertComment reads
     * them to put back the right panel after a comment is saved.
     */
    private String cancelFlag;
    private String refundFlag;
    /**
     * Payment lines of the loaded order; dealRefund walks them to decide whether the refund goes
     * through the BelritraPay SDK.
     */
    private List<PaymentItemEntity> PaymentItemList;
    /**
     * Trade number made for the latest SDK refund; onActivityResult accepts a result only if its
     * trade_no equals this value.
     */
    private String origin_trade_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_order_detail);
        // Views must be bound before initData runs, because initData calls hideAll on the panel
        // fields straight away.
        initView();
        mShoppingId = getIntent().getStringExtra("shoppingId");
        initData();
    }

    /**
     * Rebuilds the "chosen N pieces" label from the adapter's current cancel count; called after
     * every selection change so the label matches the list.
     */
    private void undateCancelNum() {
        tv_choose_food_num.setText(getString(R.string.chose_quantity) + orderFoodListAdapter.getCancelFoodNum() + getString(R.string.piece));
    }

    private void initView() {
        setTitle(R.string.order_details);
        sl_has_data = (ScrollView) findViewById(R.id.sl_has_data);
        ll_manager_food = (LinearLayout) findViewById(R.id.ll_manager_food);
        ll_btn_unpay = (LinearLayout) findViewById(R.id.ll_btn_unpay);
        Button btn_cancel_food = (Button) findViewById(R.id.btn_cancel_food);
        // The cancel-items button gets a different label when the cached business_mode equals "3";
        // any other value, including the default "1", keeps the layout text.
        String businessMode = CacheUtils.getStringData("business_mode", "1");
        if ("3".equals(businessMode)) {
            btn_cancel_food.setText(getString(R.string.cancel_goods_r));
        }
        Button btn_cancel_order = (Button) findViewById(R.id.btn_cancel_order);
        ll_cancel_food = (LinearLayout) findViewById(R.id.ll_cancel_food);
        ll_refund_comment = (LinearLayout) findViewById(R.id.ll_refund_comment);
        ll_input_comment = (LinearLayout) findViewById(R.id.ll_input_comment);
        CheckBox main_all = (CheckBox) findViewById(R.id.main_all);
        tv_choose_food_num = (TextView) findViewById(R.id.tv_choose_food_num);
        Button btn_refund_submit = (Button) findViewById(R.id.btn_refund_submit);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_refund = (Button) findViewById(R.id.btn_refund);
        Button btn_comment = (Button) findViewById(R.id.btn_comment);
        Button btn_comment2 = (Button) findViewById(R.id.btn_comment2);
        Button btn_comment_submit = (Button) findViewById(R.id.btn_comment_submit);
        tv_input_num = (TextView) findViewById(R.id.tv_input_num);
        tv_input_num2 = (TextView) findViewById(R.id.tv_input_num2);

        tv_comment = (TextView) findViewById(R.id.tv_comment);

        btn_cancel_food.setOnClickListener(this);
        btn_cancel_order.setOnClickListener(this);
        main_all.setOnCheckedChangeListener(this);
        btn_refund_submit.setOnClickListener(this);
        btn_comment_submit.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_refund.setOnClickListener(this);
        btn_comment.setOnClickListener(this);
        btn_comment2.setOnClickListener(this);


        ll_conform_refund = (LinearLayout) findViewById(R.id.ll_conform_refund);
        tv_maphone = (TextView) findViewById(R.id.tv_maphone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_comment = (EditText) findViewById(R.id.et_comment);
        et_remark = (EditText) findViewById(R.id.et_remark);
        // Sizes the submit button to a third of the screen width and a thirteenth of its height,
        // e.g. 1080x1920 gives 360x147 with integer division. The same LayoutParams object is then
        // given to btn_ok, so both buttons take these sizes.
        ViewGroup.LayoutParams layoutParams = btn_refund_submit.getLayoutParams();
        layoutParams.width = DimensUtil.getScreenWidth(this) / 3;
        layoutParams.height = DimensUtil.getScreenHeight(this) / 13;
        btn_refund_submit.setLayoutParams(layoutParams);
        btn_ok.setLayoutParams(layoutParams);

        // Keeps the comment counter in step with the text, e.g. "abc" shows "3/100"; the counter
        // only displays the length and sets no limit.
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int inputNum = et_comment.getText().toString().length();
                tv_input_num.setText(inputNum + "/100");
            }
        });

        // Same character counter for the cancel remark, which cancelFood later sends trimmed.
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int inputNum = et_remark.getText().toString().length();
                tv_input_num2.setText(inputNum + "/100");
            }
        });
    }

    /**
     * Panel for an order that may still be cancelled; also the state the action bar's cancel-edit
     * button returns to.
     */
    private void unPayInit() {
        ll_btn_unpay.setVisibility(View.VISIBLE);
        ll_cancel_food.setVisibility(View.GONE);
        ll_refund_comment.setVisibility(View.GONE);
        ll_input_comment.setVisibility(View.GONE);
    }

    /**
     * Used before a reload so that no action panel from the previous state stays visible while the
     * request runs.
     */
    private void hideAll() {
        ll_btn_unpay.setVisibility(View.GONE);
        ll_cancel_food.setVisibility(View.GONE);
        ll_refund_comment.setVisibility(View.GONE);
        ll_input_comment.setVisibility(View.GONE);
    }

    /**
     * Enters item-selection mode: the adapter switches to show type 1, and a right-hand action bar
     * button is added that sets show type 0, removes itself and goes back to the cancellable
     * panel.
     */
    private void cancelFoodInit() {
        ll_btn_unpay.setVisibility(View.GONE);
        ll_cancel_food.setVisibility(View.VISIBLE);
        ll_refund_comment.setVisibility(View.GONE);
        ll_input_comment.setVisibility(View.GONE);
        orderFoodListAdapter.setShowType(1);
        getActionBarView().setRightText(getString(R.string.cancel_edit));
        getActionBarView().setRightTextColor(getResources().getColor(R.color.main_fc8d50));
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderFoodListAdapter.setShowType(0);
                getActionBarView().hideRightView();
                unPayInit();
            }
        });
    }

    /**
     * Panel for an order that may be refunded.
     */
    private void refundInit() {
        ll_btn_unpay.setVisibility(View.GONE);
        ll_cancel_food.setVisibility(View.GONE);
        ll_refund_comment.setVisibility(View.VISIBLE);
        ll_input_comment.setVisibility(View.GONE);
    }

    /**
     * Hides every panel, then loads the detail; bindUntilEvent(DESTROY) drops the subscription
     * when the activity is destroyed, so late responses do not touch released views.
     */
    private void initData() {
        hideAll();
        showLoading();
        NetManager.getNetService().detail(mShoppingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<OrderDetailEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(OrderDetailEntity data) {
                        // The payment list and both flags are kept in fields because dealRefund,
                        // insertComment and handleComment read them later, outside this callback.
                        PaymentItemList = data.payment;
                        cancelFlag = data.cancelFlag;
                        refundFlag = data.refundFlag;
                        dealWithData(data);
                    }

                    @Override
                    protected void onNetError(String code, String msg) {
                        super.onNetError(code, msg);
                    }

                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }
                });
    }

    private void dealWithData(OrderDetailEntity data) {
        // Clears the container first so a reload replaces the old detail view instead of adding a
        // second one.
        ll_manager_food.removeAllViews();
        View view = View.inflate(this, R.layout.layout_include_order_detail_item, null);
        TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        TextView tv_trans_status = (TextView) view.findViewById(R.id.tv_trans_status);
        ScrollviewListView lv_my_food_list = (ScrollviewListView) view.findViewById(R.id.lv_my_food_list);
        ScrollviewListView slv_attach = (ScrollviewListView) view.findViewById(R.id.slv_attach);
        TextView tv_total_num = (TextView) view.findViewById(R.id.tv_total_num);
        TextView tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
        TextView tv_print_num = (TextView) view.findViewById(R.id.tv_print_num);
        TextView tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_from = (TextView) view.findViewById(R.id.tv_from);
        LinearLayout ll_tab_address = (LinearLayout) view.findViewById(R.id.ll_tab_address);
        LinearLayout ll_tab_content = (LinearLayout) view.findViewById(R.id.ll_tab_content);
        TextView tv_tab_address = (TextView) view.findViewById(R.id.tv_tab_address);
        TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        TextView tv_user_phone = (TextView) view.findViewById(R.id.tv_user_phone);
        LinearLayout ll_invoice = (LinearLayout) view.findViewById(R.id.ll_invoice);
        //发票号码前端显示
        TextView tv_inv_num = (TextView) view.findViewById(R.id.tv_inv_num);
        // The flags are checked in this order, so when both are "1" refundInit runs last and the
        // refund panel is the one left showing.
        if ("1".equals(data.cancelFlag)) {
            unPayInit();
        }
        if ("1".equals(data.refundFlag)) {
            refundInit();
        }
        tv_order_num.setText(getString(R.string.order_no_colon) + data.transNo);
        String transResult = data.transResult;
        tv_trans_status.setText(transResult);
        tv_total_num.setText(getString(R.string.total_colon_sum) + data.quantity + getString(R.string.pieces));
        tv_total_amount.setText(getString(R.string.currency_char) + data.payAmount);
        tv_print_num.setText(getString(R.string.number_colon) + data.dayCode);
        tv_pay_type.setText(getString(R.string.payment_colon) + data.payName);
        // The invoice row stays as the layout sets it unless an invoice number is present.
        if (!TextUtils.isEmpty(data.invNum)) {
            ll_invoice.setVisibility(View.VISIBLE);
            tv_inv_num.setText(getString(R.string.invoice_no_colon) + data.invNum);
        }
        tv_time.setText(getString(R.string.order_time_colon) + data.createTime);
        tv_from.setText(getString(R.string.order_origin_colon) + data.appFromDet);
        // Only orderType "1" shows the address row.
        if ("1".equals(data.orderType)) {

            tv_tab_address.setText(getString(R.string.delivery_address_colon) + data.address);
            ll_tab_address.setVisibility(View.VISIBLE);
        }
        // The receiver block is shown if either the name or the phone is non-empty; both lines are
        // then set even if one of the two values is empty.
        if (!TextUtils.isEmpty(data.receiveName) || !TextUtils.isEmpty(data.receivePhone)) {
            tv_user_name.setText(getString(R.string.user_name_colon) + data.receiveName);
            tv_user_phone.setText(getString(R.string.contact_phone_colon) + data.receivePhone);
            ll_tab_content.setVisibility(View.VISIBLE);
        }

        List<OrderDetailMenuItem> itemList = data.data;
        // A new adapter is built over the returned items each time, and the click handler below
        // toggles the tapped row's selection and refreshes the count label.
        orderFoodListAdapter = new OrderDetailFoodListAdapter(this, itemList);
        lv_my_food_list.setAdapter(orderFoodListAdapter);
        lv_my_food_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                orderFoodListAdapter.setSelect(position);
                undateCancelNum();
            }
        });
        ll_manager_food.addView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens item-selection mode; the chosen items are sent when btn_ok is pressed.
            case R.id.btn_cancel_food://取消商品取消
                cancelFoodInit();
                break;
            case R.id.btn_cancel_order://取消订单
                // Cancelling the whole order is done by selecting every item and sending them
                // through the same cancelFood request as a partial cancel.
                new SingleDialog(this).builder()
                        .setMsg(getString(R.string.are_you_sure_to_cancel_this_order_question_mark))
                        .setLeftBtnText(getString(R.string.ignore_4))
                        .setRightBtnText(getString(R.string.confirm_cancel))
                        .setOnBtnClick(new SingleDialog.OnBtnClickListener() {
                            @Override
                            public void onRightClick() {
                                orderFoodListAdapter.setAllCancel(true);
                                undateCancelNum();
                                cancelFood();
                            }

                            @Override
                            public void onLeftClick() {
                            }
                        }).show();
                break;
            case R.id.btn_comment://添加备注2
                // Opening the comment panel from the cancellable state hides the cancel buttons
                // and loads any comment that already exists.
                ll_input_comment.setVisibility(View.VISIBLE);
                ll_btn_unpay.setVisibility(View.GONE);
                //查询是否存在备注内容
                queryComment();
                break;
            case R.id.btn_refund_submit://提交
                // Sends the SMS code typed after confirmRefund; cancelOrder does nothing if the
                // trimmed code is empty.
                cancelOrder(et_code.getText().toString().trim());
                break;
            case R.id.btn_comment_submit://新增备注
                handleComment();
                break;
            case R.id.btn_ok://确认
                cancelFood();
                break;
            case R.id.btn_refund://退货
                // Starts the refund flow; which route it takes depends on the payment types and
                // the cached authorization setting.
                dealRefund();
                break;
            case R.id.btn_comment2://添加备注1
                // Same as btn_comment but opened from the refund panel, which is hidden instead.
                queryComment();
                ll_input_comment.setVisibility(View.VISIBLE);
                ll_refund_comment.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sends comment operation "4" with empty comment and name; a non-empty msg in the reply is
     * shown as the stored comment. A failure is ignored and leaves tv_comment unchanged.
     */
    private void queryComment() {
        NetManager.getNetService().orderCommentOp(mShoppingId,
                "4", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new EasyPaySubscriber<GeneralResponseEntity>(null) {
                            @Override
                            protected void onSuccess(GeneralResponseEntity data) {
                                String msg = data.msg;
                                if (!"".equals(msg)) {
                                    tv_comment.setText(msg);
                                    tv_comment.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            protected void onFail(String code, String msg,
                                                  Object data) {

                            }

                        });
    }


    /**
     * Rejects a comment that is blank after trimming, but sends the untrimmed text with operation
     * "1" and the employee name. Returns the value of status, which is set to false here; on
     * success the callback clears the input and restores the panel from the saved flags.
     */
    private boolean insertComment() {
        boolean status = false;
        if ("".equals(et_comment.getText().toString().trim())) {
            MyToast.makeText(R.string.please_complete_form);
            return false;
        }
        String employeeName = UserCenter.getEmployeeName();
        String comment = et_comment.getText().toString();
        NetManager.getNetService().orderCommentOp(mShoppingId, "1", comment, employeeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<GeneralResponseEntity>(null) {
                    @Override
                    protected void onSuccess(GeneralResponseEntity data) {
                        MyToast.makeText(R.string.success);
                        et_comment.setText("");
                        if ("1".equals(cancelFlag)) {
                            unPayInit();
                        }
                        if ("1".equals(refundFlag)) {
                            refundInit();
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }
                });
        return status;
    }

    /**
     * Restores the flag-matching panel only when insertComment returns true.
     */
    private void handleComment() {
        if (insertComment()) {
            if ("1".equals(cancelFlag)) {
                unPayInit();
            }
            if ("1".equals(refundFlag)) {
                refundInit();
            }
        }
    }

    /**
     * Each payment line whose payType is "51" starts a BelritraPay refund under a new 20-character
     * trade number. With more than one such line, origin_trade_no keeps only the last number, so
     * onActivityResult can match only that refund.
     */
    private void dealRefund() {
        boolean isRefund = false;
        for (int i = 0; i < PaymentItemList.size(); i++) {
            if ("51".equals(PaymentItemList.get(i).payType)) {
                origin_trade_no = StringUtil.getNumRandom(20);
                BelritraPay.getInstance().setActivity(this);
                BelritraPay.getInstance().belritraRefund(origin_trade_no, PaymentItemList.get(i).recTradeNo, "0");
                isRefund = true;
            }
        }
        if (!isRefund) {
            // Refund authorization mode from the cache, "0" by default: "0" asks for a simple
            // confirmation, "2" asks for an account and password, and any other value goes to the
            // supervisor SMS code flow.
            String authCodeType = CacheUtils.getStringData("refund_auth_code_type", "0");
            if ("0".equals(authCodeType)) {
                DialogManager.getInstance().showSingleDialog(this, getString(R.string.are_you_sure_you_want_to_refund), getString(R.string.cancel), getString(R.string.ok),new SingleDialog.OnBtnClickListener() {
                    @Override
                    public void onRightClick() {
                        // The fixed code lets cancelOrder pass its empty-code check and send the
                        // refund with no SMS code.
                        cancelOrder("NOT_NEED_TO_AUTHORIZE");
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
            } else if ("2".equals(authCodeType)) {
                new InputAuthCodeDialog(this).builder().setOnBtnClick(new InputAuthCodeDialog.OnBtnClickListener() {
                    @Override
                    public void onOkClick(String account, String password) {
                        // Both fields must be non-empty; otherwise a prompt is shown and nothing
                        // is sent.
                        if (!"".equals(account) && !"".equals(password)) {
                            String tempKey = UserCenter.getTempKey();
                            String appKey = UserCenter.getAppKey();
                            //服务器端给的请使用服务器的
                            String key = TextUtils.isEmpty(appKey) ? AESUtil.getDefaultKey() : AESUtil.decrypt(appKey, tempKey);
                            password = AESUtil.encrypt(password, key);
                            NetManager.getNetService().auth(account, password)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new EasyPaySubscriber<AuthEntity>(null) {
                                        @Override
                                        protected void onFail(String code, String msg, Object data) {
                                            MyToast.makeText(msg);
                                        }

                                        @Override
                                        protected void onSuccess(AuthEntity data) {
                                            // Once the account is authorized, the refund goes
                                            // through the same path as the simple confirmation.
                                            cancelOrder("NOT_NEED_TO_AUTHORIZE");
                                        }
                                    });

                        } else {
                            MyToast.makeText(R.string.please_input_account_password);
                        }
                    }
                }).show();
            } else {
                confirmRefund();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the Belritra request code that carry extras are handled; other results
        // and empty intents are ignored apart from the super call.
        if (requestCode == TPayParams.REQUEST_FOR_BELRITRA && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("data");
            String msg = bundle.getString("msg");
            String ret = bundle.getString("ret");
            MyLog.iModule("res->" + result);
            MyLog.iModule("mShopingId->" + mShoppingId);
            // Only ret "00" goes on to parse the JSON in "data"; any other ret shows the SDK's msg
            // as a toast.
            if ("00".equals(ret)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String type = jsonObject.optString("status");
                    String trade_no = jsonObject.optString("trade_no");
                    String ord_no = jsonObject.optString("ord_no");
                    // A result whose trade_no differs from the number made in dealRefund is
                    // rejected, so an unrelated or stale SDK answer is not reported to the server.
                    if (origin_trade_no.equals(trade_no)) {
                        String code;
                        // Status "1" sends code "815" and hides the refund panel; any other status
                        // sends "831". Both codes are reported and the detail is reloaded.
                        if ("1".equals(type)) {
                            code = "815";
                            ll_refund_comment.setVisibility(View.GONE);
                        } else {
                            code = "831";
                        }
                        refundResultAndPrint(mShoppingId, code, ord_no);
                        initData();
                    } else {
                        MyToast.makeText(R.string.trade_no_examine_fail);
                    }
                } catch (JSONException e) {
                    // A malformed JSON payload is only logged, with no toast and no reload.
                    e.printStackTrace();
                }
            } else {
                MyToast.makeText(msg);
            }
        }
    }

    /**
     * Reports the SDK refund result for the order with the cached paper support flag (default "0")
     * and label width (default "24" characters per line). On success it prints the returned slips;
     * on failure it shows the refund-failed text plus the server message.
     */
    private void refundResultAndPrint(String mShoppingId, String code, String ord_no) {
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        String totalNum = CacheUtils.getStringData("label_chars_per_line", "24");
        NetManager.getNetService().refundResultAndPrint(mShoppingId, "", paperSupport, code, ord_no, totalNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<CancelFoodResultEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(getString(R.string.refund_fail)+msg);
                    }

                    @Override
                    protected void onSuccess(CancelFoodResultEntity data) {
                        MyToast.makeText(R.string.toast_refund_success);
                        printMsg(data.data);
                    }
                });
    }

    /**
     * Switches to the code-entry panel, then looks up the supervisor phone and asks the server to
     * send it a code of type "3". Nothing is sent unless the number is longer than four
     * characters.
     */
    private void confirmRefund() {
        ll_conform_refund.setVisibility(View.VISIBLE);
        ll_refund_comment.setVisibility(View.GONE);
        //获取主管手机号并发送验证码
        NetManager.getNetService().queryInfo("supervisor_phone")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<InfoEntity>(null) {
                    @Override
                    protected void onSuccess(InfoEntity data) {
                        if (!data.supervisorPhone.isEmpty()
                                && data.supervisorPhone.length() > 4) {
                            supervisorPhone = data.supervisorPhone;
                            NetManager.getNetService().sendCode("3", data.supervisorPhone)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new EasyPaySubscriber<BaseResponseEntity>(null) {
                                        @Override
                                        protected void onSuccess(BaseResponseEntity data) {
                                            // Shows only the last four characters of the number,
                                            // e.g. an 11-character number gives substring(7).
                                            tv_maphone.setText(getString(R.string.verification_code_has_been_sent_to) + supervisorPhone.substring(supervisorPhone.length() - 4) + getString(R.string.phone));
                                        }

                                        @Override
                                        protected void onFail(String code, String msg, Object data1) {
                                            MyToast.makeText(msg);
                                        }
                                    });
                        }
                    }

                    // If the phone lookup fails, the code panel stays open with no message.
                    @Override
                    protected void onFail(String code, String msg, Object data) {

                    }
                });

    }


    /**
     * Sends the adapter's selected-items string with the trimmed remark and the employee name. On
     * success it prints the returned slips, reloads the detail (which hides every panel until the
     * flags come back) and removes the cancel-edit action bar button.
     */
    private void cancelFood() {
        showLoading();
        String cancelFood = orderFoodListAdapter.getCancelFood();
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        MyLog.iModule("要取消的菜品为" + cancelFood);
        String employeeNo = UserCenter.getEmployeeName();
        String comment = et_remark.getText().toString().trim();
        NetManager.getNetService().cancelGoods(mShoppingId, cancelFood, "", paperSupport, employeeNo, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<CancelFoodResultEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(CancelFoodResultEntity data) {
                        MyToast.makeText(R.string.cancel_success);
                        printMsg(data.data);
                        initData();
                        getActionBarView().hideRightView();
                    }

                    @Override
                    protected void onNetError(String code, String msg) {
                        super.onNetError(code, msg);
                    }
                });
    }

    /**
     * Builds one print job for each printer number: a comma-separated printNum such as "1,2,"
     * gives jobs for "1" and "2", with empty pieces skipped. All jobs from one entry share its
     * print data, and printLabel is true only for "1".
     */
    private void printMsg(List<PrintData> printData) {
        //开始打标签
        List<PrintData> printDataList = new ArrayList<>();
        for (int i = 0; i < printData.size(); i++) {
            PrintData data = printData.get(i);
            boolean printLabel = "1".equals(data.printLabel);
            if (data.printNum.contains(",")) {
                String[] split = data.printNum.split(",");
                for (String s1 : split) {
                    if (!TextUtils.isEmpty(s1)) printDataList.add(new PrintData(s1, data.printData, data.printData58, printLabel, true));
                }
            } else printDataList.add(new PrintData(data.printNum, data.printData, data.printData58, printLabel, true));
        }
        PrintManager.getInstance().printCancelFood(printDataList);
    }

    /**
     * Refund with no remark; used by the SMS-code submit and by both authorization paths.
     */
    private void cancelOrder(String code) {
        cancelOrder(code, "");
    }

    /**
     * An empty code stops here with only a log entry, so an empty SMS field sends nothing. The
     * request carries the supervisorPhone field as last set by confirmRefund; on success it clears
     * the code box, prints the slips, reloads and closes the code panel.
     */
    private void cancelOrder(String code, String remark) {
        if (TextUtils.isEmpty(code)) {
            MyLog.iModule("验证码为空");
            return;
        }
        showLoading();
        String employeeNo = UserCenter.getEmployeeName();
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        NetManager.getNetService().cancelOrder(mShoppingId, employeeNo, supervisorPhone, code, paperSupport, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<CancelFoodResultEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(getString(R.string.refund_fail)+msg);
                    }

                    @Override
                    protected void onSuccess(CancelFoodResultEntity data) {
                        MyToast.makeText(R.string.toast_refund_success);
                        et_code.setText("");
                        printMsg(data.data);
                        initData();
                        ll_conform_refund.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The select-all box marks every item or clears every mark, then refreshes the count label.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        orderFoodListAdapter.setAllCancel(isChecked);
        undateCancelNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
