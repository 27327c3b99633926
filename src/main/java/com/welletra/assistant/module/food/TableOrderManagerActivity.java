/*
 * Shows the orders already placed on one dining table and lets staff order more, pay, print,
 * change or release the table, and attach a member to the table. initData reads the table from the
 * launching Intent, loads cached member levels, then calls queryData, whose success handler
 * refills the shared fields (flags, shopping ids, head count, member data) that the button
 * handlers read later. A member code flows from addChooseByCode through queryLevel and
 * updateDiscount to updateTableMember, which ends by reloading through queryData. mTableNumList
 * holds table names whose TableUpdatedEvent broadcasts this screen ignores while it is itself
 * changing or releasing a table. Entries leave that list when a request fails or five seconds
 * after a successful change.
 */
package com.welletra.assistant.module.food;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
import com.belritra.data.util.Item;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.utils.PhoneUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.event.TableUpdatedEvent;
import com.welletra.assistant.module.food.adapter.ManageOrderAttachListAdapter;
import com.welletra.assistant.module.food.adapter.ManageOrderFoodListAdapter;
import com.welletra.assistant.module.food.entity.MemLevelEntity;
import com.welletra.assistant.module.food.entity.MemberLevelItem;
import com.welletra.assistant.module.food.entity.TableStatusEntity;
import com.welletra.assistant.module.food.entity.TransDetailEntity;
import com.welletra.assistant.module.food.entity.TransItemEntity;
import com.welletra.assistant.module.food.entity.TransListEntity;
import com.welletra.assistant.module.food.view.InputNumberDialog;
import com.welletra.assistant.module.order.entity.CancelFoodResultEntity;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.entity.PrintContentEntity;
import com.welletra.assistant.module.print.entity.PrintData;
import com.welletra.assistant.module.view.CommonDialog;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 桌台上的订单列表，比如打印了单子，这个单子在这个页面展示，并不是刚进入
 * 页面就是点餐页面的.
 */

public class TableOrderManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The screen has two modes, toggled by the action bar's right button: OPERATING_ORDER shows
     * the button group ll_btn_group and OPERATING_MEMBER shows the member panel ll_member.
     */
    private static final int OPERATING_ORDER = 1;
    private static final int OPERATING_MEMBER = 2;

    /**
     * queryData reads this so that a reload does not bring back the order buttons while the member
     * panel is on screen.
     */
    private int operating = OPERATING_ORDER;
    private ScrollView sl_has_data;//有数据控件
    private RelativeLayout rl_no_data;//无数据控件
    private LinearLayout ll_manager_food;
    private Button btn_choose_food;
    private Button btn_print;
    private Button btn_release_table;
    private Button btn_payment;
    private Button btn_member;
    private LinearLayout ll_btn_group;
    private LinearLayout ll_member;
    private String mTableId;
    private String mTableName;
    private TableStatusEntity mTableStatusEntity = null;
    /**
     * Set to true in onCreate only after the views exist, so messageEventBus cannot reload before
     * then.
     */
    private boolean isFragmentCreate;
    /**
     * Starts true and is false only between onResume and onStop, so table events reload the list
     * only while the screen is in the foreground.
     */
    private boolean isStopped = true;
    /**
     * Names of tables whose update events are ignored; a name is added before a change or release
     * request and removed again if that request fails or is cancelled.
     */
    private List<String> mTableNumList = new ArrayList<>();
    /**
     * Rebuilt by buildItems on every successful load and sent as JSON to the payment screen by the
     * payment button.
     */
    private List<Item> shoppingItems = new ArrayList<>();//打印所需单品集合
    private InputNumberDialog inputNumberDialog;//会员输入框
    private RelativeLayout ll_mask;
    private RelativeLayout ll_kbv;
    private TextView tv_tip_msg;
    private EditText et_input_num;
    /**
     * Comes from the server on each load, or from the on-screen keypad when the user confirms a
     * new count.
     */
    private String mConsumersNum;//就餐人数
    private Button btn_change_table;
    /**
     * Each of these flags and ids is overwritten by every successful queryData; change table and
     * ordering only act when their flag equals "1".
     */
    private String mUpdateTableFlag;
    private String mPostpaidFlag;
    /**
     * An empty value makes payBtnInit hide the payment button and show the release button.
     */
    private String mShoppingIdList;//参与支付的支付ID集合(将退款等去掉)
    private String mOrderFlag;
    private String mOrderType;
    private String mPrintShoppingIdList;
    /**
     * Computed by dealWithData and only consulted by payBtnInit when mShoppingIdList is not empty.
     */
    private boolean show_release_table;
    private String mBookUniqid;
    private List<TransItemEntity> transItem;
    /**
     * Parsed from the server response or taken from the cached level list; it is reset to 0.00
     * whenever the loaded table has no member.
     */
    private double mDiscountRate = 0.00;
    private boolean mIsMember = false;
    private TextView tv_member;
    private String mMemberName;
    private String mLevelName;
    /**
     * Filled once from the cache by queryMemberLevel and left null when the cache holds nothing or
     * an empty JSON array.
     */
    private List<MemberLevelItem> mMemberLevelList;
    /**
     * Runs on the main thread; changeTable uses it to clear mTableNumList after a delay.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views exist and unregistered in onDestroy, so the subscription
        // lasts for the activity's whole life.
        EventBus.getDefault().register(TableOrderManagerActivity.this);
        setContentView(R.layout.activity_manager_table_order);
        initView();
        // Set before initData so that events arriving after setup may reload, but never before the
        // views are bound.
        isFragmentCreate = true;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here until onStop, table events for this table may trigger a reload.
        isStopped = false;
    }

    @Override
    public void onStop() {
        isStopped = true;
        super.onStop();
    }

    /**
     * EventBus 收到消息 针对桌台界面台位切换，订单列表也需要切换数据
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(TableUpdatedEvent msg) {
        MyLog.iModule("Table Updated EventBus TableNum->" + msg.getTableNum());
        // Only events for the table on screen matter; the event's table number is compared with
        // the current name, so after a table change the new name applies.
        if (msg.getTableNum().equals(mTableName)) {
            // A table in mTableNumList is skipped: after a change to table "A5", events for both
            // the old table and "A5" are ignored until the list is cleared five seconds after
            // success.
            if (isFragmentCreate && !isStopped && !mTableNumList.contains(msg.getTableNum())) {
                queryData();
            }
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {

        // In order mode the right icon is the member icon, filled when a member is attached; in
        // member mode it is the order icon, which switches back.
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operating == OPERATING_ORDER) {
                    operating = OPERATING_MEMBER;
                    getActionBarView().setRightImg(R.drawable.icon_order);
                    ll_btn_group.setVisibility(View.GONE);
                    ll_member.setVisibility(View.VISIBLE);
                } else {
                    operating = OPERATING_ORDER;
                    ll_btn_group.setVisibility(View.VISIBLE);
                    ll_member.setVisibility(View.GONE);
                    if (mIsMember) {
                        getActionBarView().setRightImg(R.drawable.icon_member_f);
                    } else {
                        getActionBarView().setRightImg(R.drawable.icon_member);
                    }
                }
            }
        });
        sl_has_data = (ScrollView) findViewById(R.id.sl_has_data);//有数据控件
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);//无数据控件
        ll_manager_food = (LinearLayout) findViewById(R.id.ll_manager_food);

        btn_change_table = (Button) findViewById(R.id.btn_change_table);
        btn_choose_food = (Button) findViewById(R.id.btn_choose_food);
        btn_payment = (Button) findViewById(R.id.btn_payment);
        btn_release_table = (Button) findViewById(R.id.btn_release_table);
        btn_member = (Button) findViewById(R.id.btn_member);
        btn_print = (Button) findViewById(R.id.btn_print);
        ll_btn_group = (LinearLayout) findViewById(R.id.ll_btn_group);
        ll_member = (LinearLayout) findViewById(R.id.ll_member);
        ll_mask = (RelativeLayout) findViewById(R.id.ll_mask);
        ll_kbv = (RelativeLayout) findViewById(R.id.ll_kbv);
        tv_tip_msg = (TextView) findViewById(R.id.tv_tip_msg);
        tv_member = (TextView) findViewById(R.id.tv_member);
        et_input_num = (EditText) findViewById(R.id.et_input_num);
        // Stops the system soft keyboard from opening, so input comes only from the MiniKeyboard
        // below.
        et_input_num.setShowSoftInputOnFocus(false);


        btn_change_table.setOnClickListener(this);
        btn_choose_food.setOnClickListener(this);
        btn_payment.setOnClickListener(this);
        btn_release_table.setOnClickListener(this);
        btn_member.setOnClickListener(this);
        btn_print.setOnClickListener(this);

        MiniKeyboard kbv = (MiniKeyboard) findViewById(R.id.kbv);
        // The MiniKeyboard edits the head count in et_input_num, and onOk sends it to the server.
        kbv.setOnClickListener(new MiniKeyboard.OnClickListener() {
            @Override
            public void onNum(String num) {
                // The decimal point is ignored because the head count must be a whole number.
                if (".".equals(num)) {
                    return;
                }
                String oldStr = et_input_num.getText().toString();
                // A negative position means there is no cursor; the else branch below then
                // replaces the whole text with the tapped digit.
                int cursorPos = et_input_num.getSelectionEnd();
                String str;
                if (cursorPos > 0) {
                    // Inserts the digit at the cursor; for example, "1" with the cursor at 1 plus
                    // a tapped "2" gives "12".
                    str = oldStr.substring(0, cursorPos) + num + oldStr.substring(cursorPos);
                } else if (cursorPos == 0) {
                    str = num + oldStr;
                } else {
                    str = num;
                    cursorPos = 0;
                }
                // Keeps the count to at most two characters: "12" plus "3" gives "123", which has
                // length 3 and is dropped unchanged.
                if (str.length() >= 3) {
                    return;
                }
                if (NumericUtil.isDecimalHead(str) || NumericUtil.isNumeric(str)) {
                    et_input_num.setText(str);
                    // Puts the cursor just after the inserted digit so that repeated taps append
                    // in order.
                    et_input_num.setSelection(cursorPos + num.length());
                } else {
                    MyToast.makeText(R.string.please_input_numeric);
                }
            }

            @Override
            public void onDelete() {
                String oldStr = et_input_num.getText().toString();
                // Nothing to delete on empty text; this return also keeps the substring below from
                // running on an empty string.
                if (TextUtils.isEmpty(oldStr) || oldStr.length() < 1) {
                    return;
                }
                int cursorPos = et_input_num.getSelectionEnd();
                // A cursor at the start or missing deletes from the end instead; for example, "12"
                // with the cursor at 0 becomes "1".
                if (cursorPos <= 0) {
                    cursorPos = oldStr.length();
                }
                if (cursorPos > 0) {
                    String str = oldStr.substring(0, cursorPos - 1) + oldStr.substring(cursorPos);
                    et_input_num.setText(str);
                    et_input_num.setSelection(cursorPos - 1);
                }
            }

            @Override
            public void onClear() {
                et_input_num.setText("");
            }

            @Override
            public void onCancel() {
                // Cancel does not close the keypad overlay; it only asks again for the number of
                // diners.
                MyToast.makeText(R.string.please_input_number_of_meals);
            }

            @Override
            public void onOk() {
                String num = et_input_num.getText().toString().trim();
                if (num.length() > 0) {
                    // Only a positive integer closes the overlay and is sent to the server;
                    // anything else leaves the keypad open with a toast.
                    if (NumericUtil.isPositiveInteger(num)) {
                        ll_mask.setVisibility(View.GONE);
                        ll_kbv.setVisibility(View.GONE);
                        // Stored before the request and kept whatever the request returns.
                        mConsumersNum = num;
                        String coverGoodsId = "";
                        // A cover-charge goods id is sent only when the table status passed in the
                        // Intent exists and has isCoverCharge "1"; otherwise an empty id is sent.
                        if (mTableStatusEntity != null && "1".equals(mTableStatusEntity.isCoverCharge)) {
                            coverGoodsId = mTableStatusEntity.coverChargeGoods.uniqid;
                        }
                        NetManager.getNetService().updateConsumersNum(mTableId, num, coverGoodsId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                                    @Override
                                    protected void onFail(String errorCode, String msg, Object data) {
                                        MyToast.makeText(msg);
                                    }

                                    @Override
                                    protected void onSuccess(BaseResponseEntity entity) {
                                        // On success only a log line is written; the list is not
                                        // reloaded.
                                        MyLog.iModule("Edit number of meals success");
                                    }
                                });
                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                } else {
                    MyToast.makeText(R.string.please_input_numeric);
                }


            }
        });

    }

    private void showNoData() {
        sl_has_data.setVisibility(View.GONE);
        rl_no_data.setVisibility(View.VISIBLE);
    }

    private void hideNoData() {
        sl_has_data.setVisibility(View.VISIBLE);
        rl_no_data.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The launching Intent must carry extras with tableId and tableName; book_uniqid defaults
        // to "" and table_status may be absent.
        Bundle bundle = this.getIntent().getExtras();
        mTableId = bundle.getString("tableId");
        mTableName = bundle.getString("tableName");
        mBookUniqid = bundle.getString("book_uniqid", "");
        mTableStatusEntity = bundle.getParcelable("table_status");

        mTableNumList.clear();
        setTitle(mTableName);
        // Loads the cached levels synchronously before the first load, so queryData's success
        // handler can turn a level id into a name.
        queryMemberLevel();
        queryData();
    }

    /**
     * Fetches every transaction on the table; a server failure and a network error both show the
     * no-data panel with the message in black and hide the button group.
     */
    private void queryData() {
        showLoading();
        NetManager.getNetService().tableTransList(mTableId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<TransListEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errorCode, String msg, Object data) {
                        showNoData();
                        tv_tip_msg.setText(msg);
                        tv_tip_msg.setTextColor(getResources().getColor(R.color.black));
                        ll_btn_group.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(TransListEntity entity) {
                        // Brings the button group back only in order mode, since member mode keeps
                        // it hidden.
                        if (operating == OPERATING_ORDER) {
                            ll_btn_group.setVisibility(View.VISIBLE);
                        }
                        // Resets the tip to the "not opened" text in grey; it is visible only when
                        // the list below is empty.
                        tv_tip_msg.setText(R.string.not_opening_table);
                        tv_tip_msg.setTextColor(getResources().getColor(R.color.main_666666));
                        transItem = entity.data;
                        mBookUniqid = entity.bookUniqid;
                        // The table counts as having a member only when memberId is non-empty and
                        // not "0"; in that case discountRate is parsed as a double.
                        if (!TextUtils.isEmpty(entity.memberId) && !"0".equals(entity.memberId)) {
                            mDiscountRate = Double.parseDouble(entity.discountRate);
                            mIsMember = true;
                            mMemberName = entity.memberName;
                            // Looks the name up in the cached levels and gives "" when the id is
                            // unknown.
                            mLevelName = getMemberLevel(entity.memberLevel);
                            tv_member.setText(entity.memberName + " (" + mLevelName + ")");
                            if (operating == OPERATING_ORDER) {
                                getActionBarView().setRightImg(R.drawable.icon_member_f);
                            } else {
                                getActionBarView().setRightImg(R.drawable.icon_order);
                            }
                        } else {
                            mIsMember = false;
                            mMemberName = null;
                            mLevelName = null;
                            mDiscountRate = 0.00;
                            tv_member.setText("");
                            getActionBarView().setRightImg(R.drawable.icon_member);
                        }
                        // buildItems reads transItem, which must already be set from this
                        // response.
                        buildItems();
                        mOrderType = entity.orderType;
                        mOrderFlag = entity.orderFlag;
                        mUpdateTableFlag = entity.updateTableFlag;
                        mPostpaidFlag = entity.postpaidFlag;
                        mShoppingIdList = entity.shoppingIdList;
                        mConsumersNum = entity.consumersNum;
                        mPrintShoppingIdList = entity.printShoppingIdList;

                        // When the list is empty and the cached setting "is_input_consumers_num"
                        // (default "1") is "1" and the server head count is "1", the head-count
                        // keypad opens by itself.
                        if (CollectionUtil.isEmpty(entity.data)) {
                            showNoData();
                            if ("1".equals(CacheUtils.getStringData("is_input_consumers_num", "1"))
                                    && "1".equals(entity.consumersNum)) {
                                ll_mask.setVisibility(View.VISIBLE);
                                ll_kbv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hideNoData();
                            dealWithData(entity);
                        }
                        payBtnInit(entity.data);
                    }

                    @Override
                    protected void onNetError(String errorCode, String msg) {
                        super.onNetError(errorCode, msg);
                        showNoData();
                        tv_tip_msg.setText(msg);
                        tv_tip_msg.setTextColor(getResources().getColor(R.color.black));
                        ll_btn_group.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * A linear search of the cached levels; it returns "" when the list is null or empty or when
     * no levelId matches.
     */
    private String getMemberLevel(String levelId) {

        if (mMemberLevelList != null && mMemberLevelList.size() > 0) {
            for (MemberLevelItem item : mMemberLevelList) {
                if (levelId.equals(item.levelId)) {
                    return item.levelName;
                }
            }
        }
        return "";
    }

    /**
     * 显示按钮
     *
     * @param transItems
     */
    private void payBtnInit(List<TransItemEntity> transItems) {
        // With no payable shopping ids, the ordering button reads order-now or continue-order, and
        // payment is hidden while release is shown; otherwise payment is shown and release follows
        // show_release_table.
        if (TextUtils.isEmpty(mShoppingIdList)) {
            if (CollectionUtil.isEmpty(transItems)) {
                btn_choose_food.setText(R.string.order_now);
            } else {
                btn_choose_food.setText(R.string.continue_order);
                btn_payment.setText(R.string.paid);
                btn_payment.setClickable(false);
            }
            btn_payment.setVisibility(View.GONE);
            btn_release_table.setVisibility(View.VISIBLE);

        } else {//可以支付
            btn_payment.setText(R.string.go_pay);
            btn_payment.setVisibility(View.VISIBLE);
            btn_payment.setClickable(true);
            if (show_release_table) {
                btn_release_table.setVisibility(View.VISIBLE);
            } else {
                btn_release_table.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 为每笔交易生成订单视图
     *
     * @param transEntity
     */
    private void dealWithData(TransListEntity transEntity) {
        // Removes the old order cards first so that each reload does not stack duplicates under
        // ll_manager_food.
        List<TransItemEntity> transItemArrayList = transEntity.data;
        ll_manager_food.removeAllViews();
        // A latch: refund status 814 or 815 sets show_release_table true, and the first trade
        // status other than 804 without such a refund sets it false and stops further changes. For
        // example, [804 refund 815, 801] ends false, while [804 with no refund] leaves the prior
        // value.
        boolean isShowRelease = false;
        for (int i = 0; i < transItemArrayList.size(); i++) {
            TransItemEntity detailTransEntity = transItemArrayList.get(i);
            View itemView = View.inflate(this, R.layout.layout_include_order_item, null);

            TextView tv_trans_order_des = (TextView) itemView.findViewById(R.id.tv_trans_order_des);
            TextView tv_trans_des = (TextView) itemView.findViewById(R.id.tv_trans_des);

            ScrollviewListView lv_my_food_list = (ScrollviewListView) itemView.findViewById(R.id.lv_my_food_list);
            ScrollviewListView slv_attach = (ScrollviewListView) itemView.findViewById(R.id.slv_attach);
            TextView tv_total_num = (TextView) itemView.findViewById(R.id.tv_total_num);
            TextView tv_save_amount = (TextView) itemView.findViewById(R.id.tv_save_amount);
            TextView tv_total_amount = (TextView) itemView.findViewById(R.id.tv_total_amount);

            tv_trans_order_des.setText(detailTransEntity.tradeStatusDesc);
            // Trade status "804" is drawn in green; every other status uses bg_color.
            if ("804".equals(detailTransEntity.tradeStatus)) {
                tv_trans_order_des.setTextColor(getResources().getColor(R.color.green));
            } else {
                tv_trans_order_des.setTextColor(getResources().getColor(R.color.bg_color));
            }

            if (!isShowRelease) {
                if ("815".equals(detailTransEntity.refundStatus) || "814".equals(detailTransEntity.refundStatus)) {
                    show_release_table = true;
                } else if (!"804".equals(detailTransEntity.tradeStatus)) {
                    show_release_table = false;
                    isShowRelease = true;
                }
            }
            tv_trans_des.setText(detailTransEntity.transDesc);

            // Each card gets its own adapters for the food lines and the attached items of that
            // transaction.
            lv_my_food_list.setAdapter(new ManageOrderFoodListAdapter(TableOrderManagerActivity.this, detailTransEntity.transDetail));//食品列表
            slv_attach.setAdapter(new ManageOrderAttachListAdapter(TableOrderManagerActivity.this, detailTransEntity.attachData));//食品附加项

            //  总件数,  优惠,  合计
            tv_total_num.setText(getString(R.string.sum_up) + detailTransEntity.totalNum + getString(R.string.pieces));
            // The discount and the total are shown exactly as the server sent them, after a
            // localized prefix.
            tv_save_amount.setText(getString(R.string.discounted_currency_char) + detailTransEntity.totalDiscount);
            tv_total_amount.setText(getString(R.string.total_colon_currency_char) + detailTransEntity.totalPayAmount);
            ll_manager_food.addView(itemView);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_table:
                // Only acts when the server allowed a table change; the current name is ignored
                // for events until the chooser returns.
                if ("1".equals(mUpdateTableFlag)) {
                    mTableNumList.add(mTableName);//排除此台
                    Intent intentChooseTable = new Intent(TableOrderManagerActivity.this, ChooseTableActivity.class);
                    intentChooseTable.putExtra("tableName", mTableName);
                    startActivityForResult(intentChooseTable, REQUEST_CHANGE_TABLE);
                }
                break;
            case R.id.btn_choose_food:
                if ("1".equals(mOrderFlag)) {
                    Intent intent = new Intent(TableOrderManagerActivity.this, ChooseFoodActivity.class);
                    // Falls back to order type "2" when the server sent none.
                    intent.putExtra("orderType", (TextUtils.isEmpty(mOrderType)) ? "2" : mOrderType);
                    intent.putExtra("consumers_num", mConsumersNum);
                    intent.putExtra("tableId", mTableId);
                    intent.putExtra("tableName", mTableName);
                    intent.putExtra("postpaidFlag", mPostpaidFlag);
                    // The no-data panel is visible exactly when the last load had no transactions,
                    // so "2" marks a first order and "3" a follow-up order.
                    if (rl_no_data.getVisibility() == View.VISIBLE) {
                        intent.putExtra("intentOrderType", "2");
                    } else {
                        intent.putExtra("intentOrderType", "3");
                    }
                    intent.putExtra("book_uniqid", mBookUniqid);

                    // Passes the member state from the last load or member lookup so that the food
                    // screen can apply the same discount.
                    intent.putExtra("member_name", mMemberName);
                    intent.putExtra("level_name", mLevelName);
                    intent.putExtra("discount_rate", mDiscountRate);
                    intent.putExtra("is_member", mIsMember);
                    startActivity(intent);

                }
                break;
            case R.id.btn_member:
                // The dialog accepts a typed code, or a scan after camera permission; the scan
                // result returns through onActivityResult with REQUEST_MEMBER.
                inputNumberDialog = new InputNumberDialog(this).setOnOkListener(new InputNumberDialog.OnOkClickListener() {
                    @Override
                    public void onOk(String value) {
                        addChooseByCode(value);
                    }

                    @Override
                    public void onScan() {
                        requestPermission(new String[]{Manifest.permission.CAMERA}, new BaseActivity.OnPermissionListener() {
                            @Override
                            public void success() {
                                Intent intent = new Intent(TableOrderManagerActivity.this, CaptureActivity.class);
                                startActivityForResult(intent, REQUEST_MEMBER);
                            }
                        });
                    }
                }).show();
                break;
            case R.id.btn_payment:
                //支付
                Intent intent = new Intent(TableOrderManagerActivity.this, ChoosePayTypeActivity.class);
                // Sends the payable shopping ids from the last load, a fixed postpaidFlag of "2",
                // and the items from buildItems as JSON.
                intent.putExtra("shoppingId", mShoppingIdList);
                intent.putExtra("postpaidFlag", "2");
                intent.putExtra("tableId", mTableId);
                intent.putExtra("pay_order_data", getJson(shoppingItems));
                intent.putExtra("is_member", mIsMember);
                startActivity(intent);
                break;
            case R.id.btn_print:
                print();
                break;

            case R.id.btn_release_table:// 释放台位
                // Asks for confirmation; only the right button releases the table, and the left
                // one just closes the dialog.
                DialogManager.getInstance().showSingleDialog(TableOrderManagerActivity.this,
                        getString(R.string.are_you_sure_set_table)
                                + mTableName + getString(R.string.free_status_question_mark),
                        getString(R.string.ignore_1), getString(R.string.ok),
                        new SingleDialog.OnBtnClickListener() {

                            @Override
                            public void onRightClick() {
                                releaseTable();
                            }

                            @Override
                            public void onLeftClick() {
                            }
                        });
                break;
        }
    }

    /**
     * 会员逻辑
     *
     * @param code
     */
    private void addChooseByCode(String code) {
        // A code of type 0 (unrecognized) is dropped with no message.
        int codeType = getCodeType(code);
        if (codeType > 0) {
            String vipCode = code;
            String phone = "";
            String freeMealCode = "";
            // Exactly one of vipCode, phone and freeMealCode ends up holding the code, matching
            // the type sent as the first argument.
            switch (codeType) {
                case 1://vip卡
                    break;
                case 2://user会员
                    phone = code;
                    vipCode = "";
                    break;
                case 3://霸王餐
                    freeMealCode = code;
                    vipCode = "";
                    break;
                default:
                    vipCode = "";
                    freeMealCode = "";
                    break;
            }
            NetManager.getNetService().queryLevel(String.valueOf(codeType), vipCode, phone, freeMealCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new EasyPaySubscriber<MemLevelEntity>(getLoadingDialog()) {
                        @Override
                        protected void onFail(String errorCode, String msg, Object data) {
                            MyToast.makeText(msg);
                        }

                        @Override
                        protected void onSuccess(MemLevelEntity entity) {
                            // An empty level means the server found no member; otherwise the
                            // member flag and name are set before the discount and table update.
                            if (!TextUtils.isEmpty(entity.level)) {
                                mIsMember = true;
                                mMemberName = entity.memberName;
                                updateDiscount(entity);
                            } else { // 等级不存在
                                MyToast.makeText(R.string.member_not_found);
                            }
                        }
                    });
        }
    }

    /**
     * Finds the level's discount in the cached list; an unknown level keeps the discount at 0.00,
     * shows an alert with the level id, and is still sent to the server. For example, discountRate
     * "0.9" sends "0.9", while an unknown level sends "0.0".
     */
    private void updateDiscount(MemLevelEntity entity) {
        double discount = 0.00;
        // A placeholder text that the matched or unmatched branch below replaces.
        tv_member.setText(StringUtil.getString(R.string.member_colon) + entity.memberName);
        tv_member.setVisibility(View.VISIBLE);
        boolean isMember = false;
        if (mMemberLevelList != null && mMemberLevelList.size() > 0) {
            for (MemberLevelItem item : mMemberLevelList) {
                if (entity.level.equals(item.levelId)) {
                    discount = Double.parseDouble(item.discountRate);
                    mLevelName = item.levelName;
                    tv_member.setText(entity.memberName + " (" + item.levelName + ")");
                    isMember = true;
                    break;
                }
            }
        }
        mDiscountRate = discount;
        if (!isMember) {//会员等级不存在
            tv_member.setText(entity.memberName);
            showAlert(StringUtil.getString(R.string.member_level_not_found) + entity.level);
        }
        MyLog.iModule("折扣率->" + mDiscountRate);

        String employee = UserCenter.getEmployeeName();

        NetManager.getNetService().updateTableMember(mTableId, mBookUniqid, entity.memberId, entity.memberName, entity.level, String.valueOf(discount), employee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errorCode, String msg, Object data) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        // Reloads so that the member name, level and discount on screen come from
                        // the server's saved state.
                        queryData();
                    }
                });
    }

    /**
     * Checks in order: exactly 18 characters starting with "31" is type 1; a phone number
     * according to PhoneUtil is type 2; 8 to 20 characters starting with "33" is type 3; anything
     * else is 0. The length tests run first, so substring never sees a short string.
     */
    private int getCodeType(String value) {
        int type = 0;//默认不匹配
        int length = value.length();
        if (length == 18 && "31".equals(value.substring(0, 2))) {
            type = 1;
        } else if (PhoneUtil.isPhoneNumber(value)) {
            type = 2;
        } else if (value.length() >= 8 && value.length() <= 20 && "33".equals(value.substring(0, 2))) {
            type = 3;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * 会员等级查询
     */
    private void queryMemberLevel() {
        // Reads the level list cached under "member_level"; an empty value or "[]" leaves
        // mMemberLevelList unchanged.
        String result = CacheUtils.getStringData("member_level", "");
        if (!TextUtils.isEmpty(result) && !"[]".equals(result)) {
            mMemberLevelList = GsonManager.getInstance().fromJson(result, new TypeToken<List<MemberLevelItem>>() {
            }.getType());
        }
    }

    /**
     * Shows a message dialog with a single OK button whose handlers do nothing.
     */
    private void showAlert(int msg) {
        showAlert(StringUtil.getString(msg));
    }

    private void showAlert(String msg) {
        new CommonDialog(TableOrderManagerActivity.this).builder()
                .setMsg(msg)
                .setLeftBtnText("")
                .setRightBtnText(StringUtil.getString(R.string.ok))
                .setLeftBtnVisibility(View.GONE)
                .setRightBtnVisibility(View.VISIBLE)
                .setOnBtnClick(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onRightClick() {

                    }

                    @Override
                    public void onLeftClick() {
                    }
                }).show();
    }

    /**
     * Turns the items into the JSON that the payment screen receives as pay_order_data.
     */
    public String getJson(List<Item> orderItems) {
        // 通过gson序列化为json
        return GsonManager.getInstance().toJson(orderItems);
    }

    /**
     * 构建单品使用打印
     */
    private void buildItems() {
        // Clears and refills the items for the payment screen from transItem. Because && binds
        // tighter than ||, a transaction is included when it has trade 804 with refund 815, or
        // refund 814, or any trade status other than 804.
        if (shoppingItems != null) {
            shoppingItems.clear();
        }
        for (int i = 0; i < transItem.size(); i++) {
            if ("804".equals(transItem.get(i).tradeStatus) && "815".equals(transItem.get(i).refundStatus) || "814".equals(transItem.get(i).refundStatus) || !"804".equals(transItem.get(i).tradeStatus)) {
                List<TransDetailEntity> transDetail = transItem.get(i).transDetail;
                for (int j = 0; j < transDetail.size(); j++) {
                    Item oItem = new Item();
                    oItem.setName(transDetail.get(j).goodsName);
                    // Quantities may carry an "x" prefix, which is removed; "x2" becomes 2.
                    oItem.setQuantity(FormatUtils.formatWeight(transDetail.get(j).quantity.replace("x", "")));
                    // The amount is discounted price times quantity: price "12.5" with quantity
                    // "x2" gives 25.0 before money formatting.
                    oItem.setAmount(FormatUtils.belritraMoney(Double.parseDouble(transDetail.get(j).discountedPrice) * Double.parseDouble(transDetail.get(j).quantity.replace("x", ""))));
                    oItem.setUnitPrice(FormatUtils.belritraMoney(transDetail.get(j).discountedPrice));
                    oItem.setRemark("");
                    shoppingItems.add(oItem);
                }
            }
        }
    }

    /**
     * 打印
     */
    private void print() {
        // Asks the server for print content for mPrintShoppingIdList and hands the result to
        // printMsg.
        showLoading();
        NetManager.getNetService().tradePrint(mPrintShoppingIdList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<CancelFoodResultEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errorCode, String msg, Object data) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(CancelFoodResultEntity entity) {
                        printMsg(entity.data);
                    }
                });
    }

    /**
     * 处理打印信息
     *
     * @param printDataEntities
     */
    private void printMsg(List<PrintData> printDataEntities) {
        // Expands each entry whose printNum lists several printers into one entry per non-empty
        // part with the same content. For example, "2,5," yields printers "2" and "5"; the label
        // flag is true only for printLabel "1".
        List<PrintData> list = new ArrayList<>();
        for (int i = 0; i < printDataEntities.size(); i++) {
            PrintData printDataEntity = printDataEntities.get(i);
            boolean isLabel = "1".equals(printDataEntity.printLabel);
            String printNums = printDataEntity.printNum;
            if (printNums.contains(",")) {
                String[] str = printNums.split(",");
                for (String s : str) {
                    if (!TextUtils.isEmpty(s)) {
                        list.add(new PrintData(s, printDataEntity.printData, printDataEntity.printData58, isLabel));
                    }
                }
            } else {
                list.add(new PrintData(printDataEntity.printNum, printDataEntity.printData, printDataEntity.printData58, isLabel));
            }
        }
        PrintManager.getInstance().printCancelFood(list);
    }

    /**
     * 释放台位
     */
    private void releaseTable() {
        // Added before the request so that update events caused by the release are ignored; it is
        // removed again on failure, and on success the activity finishes.
        mTableNumList.add(mTableName);
        //释放台位
        showLoading();
        NetManager.getNetService().setTableStatus(mTableId, "2", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<TableStatusEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errorCode, String msg, Object data) {
                        mTableNumList.remove(mTableName);
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onNetError(String errorCode, String msg) {
                        super.onNetError(errorCode, msg);
                        mTableNumList.remove(mTableName);
                    }

                    @Override
                    protected void onSuccess(TableStatusEntity entity) {
                        finish();
                    }
                });
    }


    /**
     * Request codes for the table chooser and the member scan, matched in onActivityResult.
     */
    private int REQUEST_CHANGE_TABLE = 2;
    private int REQUEST_MEMBER = 3;
    /**
     * Hides Activity.RESULT_OK inside this class, so a scan counts only when the capture screen
     * returns result code 161.
     */
    private int RESULT_OK = 161;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.iModule("requestCode" + requestCode);
        MyLog.iModule("resultCode" + resultCode);
        // The result code is not checked here; returned data means a table was picked, and its
        // name is also ignored for events during the change.
        if (requestCode == REQUEST_CHANGE_TABLE && data != null) {
            String tableId = data.getStringExtra("tableId");
            String tableName = data.getStringExtra("tableName");

            mTableNumList.add(tableName);
            //更换台位接口
            changeTable(tableId, tableName);

        } else if (requestCode == REQUEST_CHANGE_TABLE) {
            // The chooser came back without data, so the current table, added when the chooser
            // opened, is watched again.
            mTableNumList.remove(mTableName);
        } else if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK) {
            // The scanned text goes through the same member lookup as a typed code.
            String scanResult = data.getExtras().getString("qr_scan_result");
            addChooseByCode(scanResult);
        }
    }

    private void changeTable(final String newTableId, final String newTableName) {
        showLoading();
        // This local holds the old table id and hides the field, which the success handler updates
        // through TableOrderManagerActivity.this.
        String mTableId = this.mTableId;
        String employeeName = UserCenter.getEmployeeName();
        // The printing settings from the cache, defaulting to "0" and "24", travel with the change
        // request.
        String paperSupport = CacheUtils.getStringData("paper_support", "0");//有无票据 0 没有
        String labelCharsPerLine = CacheUtils.getStringData("label_chars_per_line", "24");//	标签每行的字符数
        NetManager.getNetService().updateTableNum(mTableId, newTableId, employeeName, paperSupport, labelCharsPerLine)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<PrintContentEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errorCode, String msg, Object data) {
                        // On either kind of failure both names are removed from the ignore list so
                        // that events for both tables reload again.
                        mTableNumList.remove(mTableName);
                        mTableNumList.remove(newTableName);
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onNetError(String errorCode, String msg) {
                        super.onNetError(errorCode, msg);
                        mTableNumList.remove(mTableName);
                        mTableNumList.remove(newTableName);
                    }

                    @Override
                    protected void onSuccess(PrintContentEntity entity) {
                        // The screen now follows the new table: id, name and title are switched
                        // before the reload.
                        TableOrderManagerActivity.this.mTableId = newTableId;
                        mTableName = newTableName;
                        setTitle(mTableName);
                        queryData();
                        // Keeps both table names ignored for five seconds; events for them in that
                        // time do not reload again, since queryData already runs for the new
                        // table.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTableNumList.clear();
                            }
                        }, 5 * 1000);
                        MyToast.makeText(R.string.change_table_successful);
                        // Prints only when the response carries printer data.
                        if (entity.machineData != null) {
                            PrintContent(entity);
                        }
                    }
                });
    }

    private void PrintContent(PrintContentEntity printData) {
        // Hands the content to PrintManager; both callbacks are empty, so the print result is not
        // shown.
        PrintManager.getInstance().printServicePush(printData, new PrintManager.OnCookPrintListener() {

            @Override
            public void onCookSuccess() {

            }

            @Override
            public void onCookFailed(String message) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that EventBus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(TableOrderManagerActivity.this);
    }
}
