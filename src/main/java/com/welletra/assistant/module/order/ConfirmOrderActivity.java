/*
 * Runs the checkout screen of a point-of-sale order: it shows the cart passed in the intent, lets
 * the cashier attach a member discount, coupons and partial payments, then creates the order on
 * the server and settles it. The amounts are shared through payAmount, paidAmount, payableAmount
 * and mPayAmount, which the dialogs, updateAmount and updatePayableAmount keep in step with the
 * paid-entry grid. confirmOrder must succeed first, because it stores the shopping and prepay ids
 * that pay, cashPay, belritraPayResult and returnTempStock send back. Settling branches by payment
 * type into cash confirmation, camera or face-pay scanner codes, face payment, post-paid
 * confirmation or BelritraPay.
 */
package com.welletra.assistant.module.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
import com.tencent.model.WxpayFaceModel;
import com.tencent.presenter.WxpayFacePresenter;
import com.tencent.utils.InstallApkUtils;
import com.tencent.wxpayface.IWxPayfaceCallback;
import com.tencent.wxpayface.WxPayFace;
import com.belritra.BelritraPay;
import com.belritra.data.TPayParams;
import com.belritra.data.util.Item;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.MediaPlayManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.PhoneUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.food.CreateOrderActivity;
import com.welletra.assistant.module.food.PayResultActivity;
import com.welletra.assistant.module.food.adapter.PaidAdapter;
import com.welletra.assistant.module.food.entity.CouponEntity;
import com.welletra.assistant.module.food.entity.MemLevelEntity;
import com.welletra.assistant.module.food.entity.MemberLevelItem;
import com.welletra.assistant.module.food.entity.OrderEntity;
import com.welletra.assistant.module.food.entity.PaymentData;
import com.welletra.assistant.module.food.entity.PaymentListService;
import com.welletra.assistant.module.food.entity.PaymentTypeEntity;
import com.welletra.assistant.module.food.entity.ScanPayEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.food.view.ChoosePayTypeDialog;
import com.welletra.assistant.module.food.view.InputNumberDialog;
import com.welletra.assistant.module.order.adapter.ConfirmOrderAdapter;
import com.welletra.assistant.module.order.entity.ConfirmOrderIntentData;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.entity.PrintContentEntity;
import com.welletra.assistant.module.view.CommonDialog;
import com.welletra.assistant.module.view.CouponDialog;
import com.welletra.assistant.module.view.InputMoneyDialog;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.net.NetService;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 确认下单界面
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    private ScrollviewListView lv_my_goods_list;
    private ConfirmOrderAdapter adapter;
    private Button btn_buy;
    private TextView tv_total_amount, tv_total_amount_bottom;
    private TextView tv_pay_type, tv_member;
    private TextView tv_total_num;
    /**
     * Cart JSON sent Base64-encoded as the order's menu; initData takes it from the intent, and
     * updateDiscount and discountHandler replace it with the adapter's rebuilt JSON, so
     * createOrder sends the adapter state after a discount.
     */
    private String mMenuList;
    private ArrayList<TransListItem> mGoodsList;
    private static final int REQUEST_CODE_CHOOSE_TABLE = 22;
    /**
     * Order type sent to createOrder by both confirmOrder overloads and passed to
     * PayResultActivity as "orderType"; nothing in this class changes it.
     */
    private String mOrderType = "2";
    private ChoosePayTypeDialog payTypeDialog;
    private PaymentTypeEntity payTypeEntity;
    private InputNumberDialog inputNumberDialog;
    public CreateOrderActivity.OnCompleteListener completeListener = null;
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_MEMBER = 2;
    /**
     * Inside this class RESULT_OK is 0xA1, not the platform value, so the scan branches of
     * onActivityResult only fire when the capture screen returns 0xA1.
     */
    private static final int RESULT_OK = 0xA1;
    /**
     * Digits typed on a hardware keypad or scanner, collected by onKeyDown and submitted when
     * Enter arrives.
     */
    private String input = "";
    private double paidAmount = 0.00d;// 已经支付的钱
    /**
     * Remaining amount, payAmount minus paidAmount, recomputed before every amount dialog and in
     * updateAmount and updatePayableAmount. Example: a 50.00 bill with 20.00 recorded gives 30.00.
     */
    private double payableAmount;
    /**
     * Text amount whose meaning depends on the last writer: the bill total from initData,
     * updateNumAndPrice or the created order, or the formatted remainder from updatePayableAmount
     * and updateAmount. belritraPayResult sends whatever it holds at that moment.
     */
    private String mPayAmount;
    //折扣方式
    private static final int DISCOUNT_METHOD_PERCENTAGE = 0;//按比例折扣
    private PaidAdapter paidAdapter;
    private GridView gv_paid;
    /**
     * Member sent with the order; "0" with an empty name means no member, the same values
     * goToPayResult restores after payment.
     */
    private String mMemberId="0";
    private String mMemberName="";
    /**
     * Levels cached under "member_level"; it stays null when that cache is empty or "[]", and
     * updateDiscount then finds no rate.
     */
    private List<MemberLevelItem> mMemberLevelList;
    // 优惠券
    private static final int REQUEST_COUPON = 3;

    /**
     * Kept in a field so a coupon code scanned by the camera can be fed back into the dialog that
     * is still open.
     */
    private CouponDialog couponDialog;
    /**
     * Bill total after discounts as a number; payableAmount is derived from it by subtracting
     * paidAmount.
     */
    private double payAmount;
    /**
     * Method used when the order is settled; payByPayType, checkCode and queryPayType's listener
     * parse its payType as a number, so every configured payType must be numeric text.
     */
    private PaymentData mPayType;// 支付方式
    /**
     * Paid entries shown in gv_paid; the same list is handed to paidAdapter, and updateAmount
     * re-reads it from the adapter after a deletion.
     */
    private List<PaymentData> paidData = new ArrayList<>();

    private LinearLayout ll_go_pay;
    private RelativeLayout rl_animation;
    private ImageView mIvScan;
    Animation mTop2Bottom;
    Animation mBottom2Top;
    /**
     * Prepay id saved just before BelritraPay starts. The 4641 result's trade_no must equal it.
     */
    private String origPrepayId;
    /**
     * Set by both confirmOrder overloads and used by pay and belritraPayResult.
     */
    private String mPrepayId;// 正扫反扫返回的
    /**
     * Read by returnTempStock on the failure paths, so it names the order created most recently.
     */
    private String mShoppingId;// 正扫反扫返回的
    private LinearLayout ll_bottom;
    /**
     * Modes for confirmOrder(int): ADVANCE_PAYMENT settles through payByPayType, POSTPAID_PAYMENT
     * only creates the order, PAYFACE_PAYMENT hands the order to the face-pay presenter.
     */
    private static final int ADVANCE_PAYMENT = 1;// 预付款
    private static final int POSTPAID_PAYMENT = 2;// 后付款
    private static final String RETURN_CODE = "return_code";
    private static final String RETURN_MSG = "return_msg";
    /**
     * Line items handed to BelritraPay; buildItems clears and refills the list from mGoodsList
     * before each hand-off.
     */
    private List<Item> shoppingItems = new ArrayList<>();// Tlinx下单商品
    /**
     * pmtTag of the selected method; setPaidAmount clears it, and pay looks up the display name of
     * the configured method carrying this tag.
     */
    private String mPmtTag;//反扫条码支付
    private static final int PAYFACE_PAYMENT = 3;// 刷脸付
    private WxpayFacePresenter wxpayFacePresenter;
    private WxpayFaceModel wxpayFaceModel;
    private String phoneNumber;//平台商户号
    boolean isPay = false;// 刷脸支付进行中
    // 转换计算交易总金额
    DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Main-looper handler for delayed UI work and for moving scanner callbacks onto the main
     * thread.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Views come first because initData writes into them and queryPayType sets tv_pay_type;
        // face-pay init runs last and its presenter only arrives later through a callback.
        initView();
        initData();
        initWxpayface();
    }


    private void initView() {
        setTitle(R.string.confirm_order);
        lv_my_goods_list = (ScrollviewListView) findViewById(R.id.lv_my_goods_list);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        tv_total_amount_bottom = (TextView) findViewById(R.id.tv_total_amount_bottom);
        tv_total_num = (TextView) findViewById(R.id.tv_total_num);
        btn_buy = (Button) findViewById(R.id.btn_buy);

        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_member = (TextView) findViewById(R.id.tv_member);
        LinearLayout ll_member = (LinearLayout) findViewById(R.id.ll_member);
        LinearLayout ll_pay_type = (LinearLayout) findViewById(R.id.ll_pay_type);
        LinearLayout ll_pay_face=(LinearLayout) findViewById(R.id.ll_pay_face);

        // The face-pay entry is shown only when the face-pay app is installed; otherwise it keeps
        // its layout visibility.
        if (isCanFacePay()){
            ll_pay_face.setVisibility(View.VISIBLE);
        }

        btn_buy.setOnClickListener(this);
        ll_member.setOnClickListener(this);
        ll_pay_type.setOnClickListener(this);
        ll_pay_face.setOnClickListener(this);
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBack();
            }
        });

        ll_go_pay = (AutoLinearLayout) findViewById(R.id.ll_go_pay);
        // Pay bar height is a thirteenth of the screen height and the buy button a third of the
        // width; on a 1920 by 1080 screen that gives 147 and 360 pixels after integer division.
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.
                LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.getScreenHeight(this) / 13);
        ll_go_pay.setLayoutParams(params);

        ViewGroup.LayoutParams lp = btn_buy.getLayoutParams();
        lp.width = DimensUtil.getScreenWidth(this) / 3;
        btn_buy.setLayoutParams(lp);
        btn_buy.setLayoutParams(lp);

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        rl_animation = (RelativeLayout) findViewById(R.id.rl_animation);
        mIvScan = (ImageView) findViewById(R.id.scan_line);

        gv_paid = (GridView) findViewById(R.id.gv_paid);
        // Long press asks for confirmation, then drops that paid entry, rebuilds the amounts
        // through updateAmount and hides the grid once no entry is left.
        gv_paid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogManager.getInstance().showSingleDialog(ConfirmOrderActivity.this, StringUtil.getString(R.string.dialog_delete_paid_amount),
                        StringUtil.getString(R.string.unsure), StringUtil.getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                            @Override
                            public void onRightClick() {
                                paidAdapter.removeItem(position);
                                updateAmount();
                                if (paidAdapter.getCount() <= 0) {
                                    gv_paid.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        });
                return true;
            }
        });
        paidAdapter = new PaidAdapter(this, paidData);
        gv_paid.setAdapter(paidAdapter);
    }

    private void initData() {
        // Needs the "confirm_order_data" extra, and its pay amount must parse as a number.
        // payAmount and payableAmount both start at the full total because nothing is paid yet.
        ConfirmOrderIntentData mData = (ConfirmOrderIntentData) getIntent().getParcelableExtra("confirm_order_data");
        mMenuList = mData.getMemuList();
        mGoodsList = (ArrayList<TransListItem>) mData.getMyGoodsList();
        mPayAmount = mData.getPayAmount();
        payAmount = Double.parseDouble(mPayAmount);
        payableAmount = Double.parseDouble(mPayAmount);
        String num = mData.getTotalQuantity();
        tv_total_amount.setText(getString(R.string.total_colon_currency_char) + mPayAmount);
        tv_total_amount_bottom.setText(mPayAmount);
        adapter = new ConfirmOrderAdapter(this, mGoodsList);
        lv_my_goods_list.setAdapter(adapter);
        tv_total_num.setText(getString(R.string.sum_up) + num + getString(R.string.pieces));

        // Both read caches filled elsewhere; queryPayType also picks the method selected at start.
        queryPayType();
        queryMemberLevel();
    }

    private void queryPayType() {
        // Payment config comes from the cached "payment_type" JSON; the chooser dialog and the
        // default selection both read payTypeEntity.paymentData.
        String paymentType = CacheUtils.getStringData("payment_type", "");
        payTypeEntity = GsonManager.getInstance().fromJson(paymentType, PaymentTypeEntity.class);

        payTypeDialog = new ChoosePayTypeDialog(this).setData(payTypeEntity.paymentData).setOnChooseListener(new ChoosePayTypeDialog.OnOkClickListener() {
            @Override
            public void onOk(PaymentData paymentData) {// 支付方式
                // Codes of 200 and above: below 500000000 they open the amount dialog as a partial
                // payment; at or above it the amount dialog opens only while the current tag is
                // "Cash", otherwise the choice becomes the settling method. Example: "300" records
                // a partial payment, while "500000001" with a non-cash current tag becomes
                // mPayType.
                if (Double.parseDouble(paymentData.payType) >= 200.0) {
                    if (Double.parseDouble(paymentData.payType) < 500000000.0) {
                        MyLog.iModule("其它客户自定义支付");
                        setPaidAmount(paymentData);
                    } else if ("Cash".equals(mPmtTag)) {
                        setPaidAmount(paymentData);
                    } else {
                        mPayType = paymentData;
                        mPmtTag = paymentData.pmtTag;
                        tv_pay_type.setText(mPayType.payName);
                    }
                } else {
                    // Codes under 200: 1, 3 and 4 become the settling method, 2 and 7 record an
                    // amount, 6 opens the coupon flow and 5 is refused with a toast.
                    switch (paymentData.payType) {
                        case "1":
                        case "3":
                        case "4":
                            mPayType = paymentData;
                            mPmtTag = paymentData.pmtTag;
                            tv_pay_type.setText(mPayType.payName);
                            break;
                        case "2":// 现金支付
                            setPaidAmount(paymentData);
                            break;
                        case "5":
                            MyToast.makeText(R.string.do_not_support_operation);
                            break;
                        case "6":// 优惠券
                            setPaidCoupon(paymentData);
                            break;
                        case "7":// 积分支付
                            setPaidAmount(paymentData);
                            break;
                        default:
                            break;
                    }
                }
                // Button label follows the settling method: payType "0" shows confirm order, any
                // other value shows go to pay.
                if (mPayType.payType.equals("0")) {
                    btn_buy.setText(R.string.confirm_order);
                } else {
                    btn_buy.setText(R.string.go_pay);
                }
            }
        });
        // Default selection is the entry whose payType equals defaultPayType; the loop does not
        // stop at a match, so with duplicates the last one wins, and with no match the first entry
        // is used.
        if (!CollectionUtil.isEmpty(payTypeEntity.paymentData)) {
            boolean ok = false;
            for (int i = 0; i < payTypeEntity.paymentData.size(); i++) {
                if (payTypeEntity.defaultPayType.equals(payTypeEntity.paymentData.get(i).payType)) {
                    mPayType = payTypeEntity.paymentData.get(i);
                    mPmtTag = payTypeEntity.paymentData.get(i).pmtTag;
                    tv_pay_type.setText(payTypeEntity.paymentData.get(i).payName);
                    ok = true;
                }
            }
            if (!ok) {
                mPayType = payTypeEntity.paymentData.get(0);
                mPmtTag = payTypeEntity.paymentData.get(0).pmtTag;
                tv_pay_type.setText(payTypeEntity.paymentData.get(0).payName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_type:
                payTypeDialog.show();
                break;
            case R.id.btn_buy:
                // Creates the order and then settles it with the selected method through
                // payByPayType.
                confirmOrder(ADVANCE_PAYMENT);
                break;
            case R.id.ll_member:
                // Member lookup: a typed code goes straight to addChooseByCode, while the scan
                // button asks for camera permission and opens the capture screen under
                // REQUEST_MEMBER.
                inputNumberDialog = new InputNumberDialog(this).setOnOkListener(new InputNumberDialog.OnOkClickListener() {
                    @Override
                    public void onOk(String content) {
                        addChooseByCode(content);
                    }

                    @Override
                    public void onScan() {
                        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionListener() {
                            @Override
                            public void success() {
                                Intent intent = new Intent(ConfirmOrderActivity.this, CaptureActivity.class);
                                startActivityForResult(intent, REQUEST_MEMBER);
                            }
                        });
                    }
                }).show();
                break;
                case R.id.ll_pay_face:
                    // isPay blocks a second face-pay start. It is cleared in onStartFaceService,
                    // onGetAuthInfoSuccess and onFail, or when order creation fails.
                    if (isPay) {
                        return;
                    }
                    // The presenter exists only after initWxpayface's callback reported success;
                    // before that a tap just shows the init failure and leaves isPay false.
                    if (wxpayFacePresenter == null) {
                        MyToast.makeText(R.string.init_failed);
                        break;
                    }
                    isPay = true;
                    stopCodeScanner();
                    confirmOrder(PAYFACE_PAYMENT);
                    break;
            default:
                break;
        }
    }

    private void queryMemberLevel() {
        // 当前账户的会员等级信息
        String address = CacheUtils.getStringData("member_level", "");
        // An empty cache or the JSON text "[]" leaves mMemberLevelList null.
        if (!TextUtils.isEmpty(address) && !"[]".equals(address)) {
            mMemberLevelList = GsonManager.getInstance().fromJson(address, new TypeToken<List<MemberLevelItem>>() {
            }.getType());
        }

    }

    private void addChooseByCode(String content) {
        // Code type 0 means no format matched, so no lookup is sent and only a toast shows.
        int codeType = getCodeType(content);
        if (codeType > 0) {
            // 获取会员等级
            String memNo = "";
            String memBarCode = "";
            String pinCode = "";
            switch (codeType) {
                case 1://memBarCode
                    memBarCode = content;
                    break;
                case 2://memNo
                    memNo = content;
                    break;
                case 3://pinCode
                    pinCode = content;
                    break;
            }
            // Only the field matching the type carries the code, the other two go as empty
            // strings, and the type is sent as text; a phone number sends ("2", "", number, "").
            NetManager.getNetService().queryLevel(String.valueOf(codeType), memBarCode, memNo, pinCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ConfirmOrderActivity.this.<MemLevelEntity>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new EasyPaySubscriber<MemLevelEntity>(getLoadingDialog()) {
                        @Override
                        protected void onFail(String code, String message, Object obj) {
                            MyToast.makeText(message);
                        }

                        @Override
                        protected void onSuccess(MemLevelEntity entity) {
                            // An empty level means no member was found; otherwise the member id
                            // and name are kept for createOrder and the level's discount is
                            // applied.
                            if (!TextUtils.isEmpty(entity.level)) {// 查找到会员等级
                                mMemberId = entity.memberId;
                                mMemberName = entity.memberName;
                                tv_member.setText(entity.memberName);
                                updateDiscount(entity.level);
                            } else {
                                showAlert(R.string.member_not_found);
                            }
                        }
                    });
        } else {
            MyToast.makeText(R.string.member_not_found);
        }
    }
    /**
     * Takes the discountRate of the first cached level whose levelId matches and passes it to the
     * adapter. A missing level shows an alert but still applies rate 0. mMenuList is replaced with
     * the adapter's JSON at once, and the totals are refreshed 200 ms later on the main handler.
     */
    private void updateDiscount(String level) {
        boolean hasSet = false;
        double discount = 0.00d;
        if (mMemberLevelList != null && mMemberLevelList.size() > 0) {
            for (MemberLevelItem item : mMemberLevelList) {
                if (level.equals(item.levelId)) {
                    discount = Double.parseDouble(item.discountRate);
                    hasSet = true;
                    break;
                }
            }
        }
        if (!hasSet) {
            showAlert(StringUtil.getString(R.string.member_level_not_found)+ level);
        }

        MyLog.iModule("折扣率->" + discount);
        if (adapter != null) {
            adapter.setDiscountRate(discount, true);
            mMenuList = adapter.getMyFoodJson();
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateNumAndPrice();
                }
            }, 200);
        }
    }
    /**
     * Order matters: an 18-character code starting "31" is a member bar code even if PhoneUtil
     * would accept it; next comes a phone number; last a code of 8 to 20 characters starting "33".
     * Example: "33" followed by 10 digits, 12 characters in all, is type 3.
     */
    private int getCodeType(String content) {
        int type = 0;
        if (content.length() == 18 && "31".equals(content.substring(0, 2))) {
            type = 1;//memBarCode
        } else if (PhoneUtil.isPhoneNumber(content)){
            type = 2;//memNo
        } else if (content.length() >= 8 && content.length() <= 20 && "33".equals(content.substring(0, 2))) {
            type = 3;//pinCode
        }
        return type;
    }
    //刷新【数量】【金额】
    private void updateNumAndPrice() {
        // Takes the adapter's total as the new bill and keeps what was already paid, so a total of
        // 80.00 with 30.00 paid makes payableAmount 50.00; the labels show the full total, not the
        // remainder.
        mPayAmount = adapter.getTotalAmount();
        payAmount = Double.parseDouble(mPayAmount);
        payableAmount = payAmount - paidAmount;
        tv_total_amount.setText(getString(R.string.total_colon_currency_char)+df.format(Double.parseDouble(mPayAmount)));
        tv_total_amount_bottom.setText(df.format(Double.parseDouble(mPayAmount)));
    }

    /**
     * Opens the coupon dialog with the remainder. pmtTag packs coupon type, number and bill limit
     * as "type,no,limit", which addPaidAmount splits for its duplicate and count checks; prize
     * coupons append remark and value. Discount coupons, type 2, are not recorded as payments and
     * instead reprice the cart through discountHandler.
     */
    private void setPaidCoupon(final PaymentData paymentData) {
        payableAmount = payAmount - paidAmount;
        String money = df.format(payableAmount);
        couponDialog = new CouponDialog(ConfirmOrderActivity.this);
        couponDialog.builder().setMode(paymentData.payType, money).setOnOkClickListener(new CouponDialog.OnOkClickListener() {
            @Override
            public void onOk(String money, CouponEntity couponEntity) {
                String paymentTag = couponEntity.couponType + "," + couponEntity.couponNo + "," + couponEntity.billLimit;

                MyLog.iModule(paymentTag);

                if ("1".equals(couponEntity.couponType)) {// 满减券
                    // Full-reduction coupon: keeps the configured method's icons and amount but
                    // takes the coupon's name and member; addPaidAmount overwrites the amount with
                    // money when the entry is new.
                    PaymentData data = new PaymentData.Builder().payType(paymentData.payType).payIcon(paymentData.payIcon)
                            .unUsePayIcon(paymentData.unUsePayIcon).payName(couponEntity.couponName).amount(paymentData.amount)
                            .change("0").buyerUid(couponEntity.memberId).pmtTag(paymentTag).build();
                    addPaidAmount(data, money);
                } else if ("2".equals(couponEntity.couponType)) {// 餐饮折扣券
                    // 调整产品价格
                    discountHandler(money, DISCOUNT_METHOD_PERCENTAGE);
                } else if ("3".equals(couponEntity.couponType)) {// 奖品券
                    paymentTag = paymentTag + "," + couponEntity.remark + "," + couponEntity.couponValue;
                    // Prize coupon: recorded with amount "0"; its value only travels inside
                    // pmtTag.
                    PaymentData data = new PaymentData.Builder().payType(paymentData.payType).payIcon(paymentData.payIcon)
                            .unUsePayIcon(paymentData.unUsePayIcon).payName(StringUtil.getString(R.string.prize_coupon)).amount("0")
                            .change("0").buyerUid(couponEntity.memberId).pmtTag(paymentTag).build();
                    addPaidAmount(data, money);
                }
            }

            @Override
            public void onScan() {
                Intent intent = new Intent(ConfirmOrderActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_COUPON);
            }
        }).show();
    }
    /**
     * Prefills the amount dialog with the remainder, so a 50.00 bill with 20.00 paid shows
     * "30.00". The change the dialog reports is written into the configured PaymentData object
     * itself before it is recorded. mPmtTag is cleared first, so pay sends an empty tag until a
     * method is chosen again.
     */
    private void setPaidAmount(final PaymentData paymentData) {
        mPmtTag = "";
        payableAmount = payAmount - paidAmount;
        String money = df.format(payableAmount);

        new InputMoneyDialog(ConfirmOrderActivity.this).builder().
                setMode(paymentData.payType, money,paymentData.payName, paymentData.pmtTag)
                .setOnOkClickListener(new InputMoneyDialog.OnOkClickListener() {
                    @Override
                    public void onOk(String money, String change) {
                        paymentData.change = change;
                        addPaidAmount(paymentData, money);
                    }
                }).show();
    }

    /**
     * Records a payment of money for data. Empty text is ignored, and so is zero, except for cash
     * "2" and coupons "6". A method already in the list has the amount added, so 10.00 cash plus 5
     * more becomes "15.00"; coupons of the same coupon type are checked instead of summed. A new
     * entry is appended with the formatted amount, then updatePayableAmount may switch the method
     * or submit the order when nothing is left to pay.
     */
    private void addPaidAmount(PaymentData data, String money) {
        if ("".equals(money) || (Double.valueOf(money) == 0.00d && !"2".equals(data.payType) && !"6".equals(data.payType))) {
            return;
        }
        // Local formatter with the same pattern and symbols as the field it shadows.
        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The sum is rebuilt from scratch as the loop walks the list and stored in paidAmount
        // after it, so paidAmount always equals the sum of recorded entries plus the new one.
        double paidSum = 0.00d;
        boolean isNew = true;
        int couponCount = 0;
        int prizeCouponCount = 0;
        for (int i = 0; i < paidData.size(); i++) {
            if (paidData.get(i).payType.equals(data.payType)) {
                // Coupon entries are compared only with entries of the same coupon type, the first
                // pmtTag field.
                if ("6".equals(data.payType)) {// 券的校验
                    String[] paidAmounts = paidData.get(i).pmtTag.split(",");
                    String[] paiCurrentAmounts = data.pmtTag.split(",");
                    // 仅校验同一类型的券
                    if (paidAmounts[0].equals(paiCurrentAmounts[0])) {
                        // Full-reduction: a zero amount on the new coupon drops it. Each same-type
                        // entry seen raises couponCount; a repeated coupon number is refused, and
                        // so is reaching the limit in the third field. With limit 2, one existing
                        // coupon gives count 1 and passes, a second one gives 2 and refuses.
                        if ("1".equals(paidAmounts[0])) {// 满减券  需要校验券号是否重复

                            if (Double.valueOf(data.amount) == 0.00d) {
                                return;
                            }

                            couponCount++;
                            MyLog.iModule(paidAmounts[1]+","+paiCurrentAmounts[1]);
                            if (paidAmounts[1].equals(paiCurrentAmounts[1])) {
                                MyToast.makeText(R.string.double_input);
                                return;
                            } else {
                                if (couponCount >= Double.parseDouble(paiCurrentAmounts[2])) {
                                    MyToast.makeText(R.string.out_of_coupon_count_limit);
                                    return;
                                }
                            }
                        } else if ("2".equals(paidAmounts[0])) { // 餐饮折扣券  只需要取最后一张的金额就好

                            // Discount coupon: the existing entry is overwritten with the new
                            // amount, name, tag and member, so only the latest one is kept.
                            paidData.get(i).amount = df.format(Double.valueOf(money));
                            paidData.get(i).payName = data.payName;
                            paidData.get(i).pmtTag = data.pmtTag;
                            paidData.get(i).buyerUid = data.buyerUid;
                            isNew = false;
                        } else if ("3".equals(paidAmounts[0])) {// 奖品券
                            // Prize coupons get the same duplicate and limit checks with their own
                            // counter.
                            prizeCouponCount++;
                            if (paidAmounts[1].equals(paiCurrentAmounts[1])) {//重复券
                                MyToast.makeText(R.string.double_input);
                                return;
                            } else {
                                if (prizeCouponCount >= Double.parseDouble(paiCurrentAmounts[2])) {//超出数量
                                    MyToast.makeText(R.string.out_of_coupon_count_limit);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    // Other methods merge into one entry per payType by adding the amounts.
                    paidData.get(i).amount = df.format(Double.valueOf(paidData.get(i).amount) + Double.valueOf(money));
                    isNew = false;
                }
            }
            // The sum runs after any in-place update, so a merged entry counts with its new
            // amount.
            paidSum += Double.valueOf(paidData.get(i).amount);
        }
        paidAmount = paidSum;
        // Only a new entry still has to be added to the sum; merged ones were counted inside the
        // loop.
        if (isNew) {
            data.amount = df.format(Double.valueOf(money));
            paidData.add(data);
            paidAmount += Double.valueOf(money);
        }

        paidAdapter.setData(paidData);
        gv_paid.setVisibility(View.VISIBLE);
        updatePayableAmount(data);
    }
    /**
     * Turns a discount coupon's figure into a rate: values of 1 and up are read as percents, so
     * "85" and "0.85" both become 0.85 and the adapter gets 1 - 0.85 = 0.15. "0" only rounds
     * payAmount half-up to two places, while "100" and empty text change nothing. After the
     * adapter change, totals and remainder are refreshed 200 ms later, which can submit the order
     * when nothing is left to pay.
     */
    private void discountHandler(String discount, int discountMethod) {
        switch (discountMethod) {
            case DISCOUNT_METHOD_PERCENTAGE:
                if ("0".equals(discount)) {
                    BigDecimal finalDiscountPrice = new BigDecimal(payAmount);
                    payAmount = finalDiscountPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                } else if (!"".equals(discount)) {
                    double disCountDouble = Double.valueOf(discount);
                    if (disCountDouble >= 1) {
                        disCountDouble = Double.valueOf(String.valueOf(Double.valueOf(discount) / 100));
                    }
                    if (disCountDouble != 1.00d) {
                        if (adapter != null) {
                            adapter.setDiscountRate(1-disCountDouble, false);
                            mMenuList = adapter.getMyFoodJson();
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateNumAndPrice();
                                    updatePayableAmount(null);
                                }
                            }, 200);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Recomputes the remainder and submits when it is zero. Otherwise, if the payment just
     * recorded used the selected method, selection moves to the first configured method, or to the
     * second when the recorded one already is the first; with a single method only an alert shows.
     * If the recorded method differs and the label no longer names mPayType, mPayType is matched
     * again by label text.
     */
    private void updatePayableAmount(PaymentData currentData) {
        payableAmount = payAmount - paidAmount;
        mPayAmount = df.format(payableAmount);// 显示的总金额
        // DecimalFormat "#0.00" turns a tiny negative remainder such as -0.001 into "-0.00", so
        // both spellings mean the bill is fully covered. In that case the payment just recorded
        // (after a discount, the last one recorded) becomes the current method and the order is
        // submitted at once.
        if ("0.00".equals(mPayAmount) || "-0.00".equals(mPayAmount)) {
            if (null != currentData) {
                mPayType = currentData;
            } else if (!paidData.isEmpty()) {
                mPayType = paidData.get(paidData.size() - 1);
            }
            confirmOrder(ADVANCE_PAYMENT);
            return;
        }
        if (null != currentData) {
            if (currentData.payType.equals(mPayType.payType)) {
                if (!currentData.payType.equals(payTypeEntity.paymentData.get(0).payType)) {// 当次付款方式和默认不一样
                    mPayType = payTypeEntity.paymentData.get(0);
                    mPmtTag = payTypeEntity.paymentData.get(0).pmtTag;
                    tv_pay_type.setText(payTypeEntity.paymentData.get(0).payName);
                } else {
                    if (payTypeEntity.paymentData.size() > 1) {
                        mPayType = payTypeEntity.paymentData.get(1);
                        mPmtTag = payTypeEntity.paymentData.get(1).pmtTag;
                        tv_pay_type.setText(payTypeEntity.paymentData.get(1).payName);
                    } else {
                        showAlert(R.string.only_one_payment_just_pay_one_time);
                    }
                }
            } else if (!tv_pay_type.getText().toString().equals(mPayType.payName)) {
                for (PaymentData paymentData : payTypeEntity.paymentData) {
                    if (tv_pay_type.getText().toString().equals(paymentData.payName)) {  // 付款方式界面还剩下   付款方式
                        mPayType = paymentData;
                    }
                }
            }

        }
        tv_pay_type.setText(mPayType.payName);
    }
    /**
     * Re-reads the adapter's list after a deletion and rebuilds paidAmount from it; it never
     * changes the method or submits. Example: entries of 10.00 and 5.50 on a 40.00 bill leave
     * 24.50.
     */
    public void updateAmount() {
        paidData = paidAdapter.getData();
        if (CollectionUtil.isEmpty(paidData)) {
            paidAmount = 0.00d;
            payableAmount = payAmount;
        } else {
            paidAmount = 0.00d;
            for (int i = 0; i < paidData.size(); i++) {
                paidAmount += Double.valueOf(paidData.get(i).amount);
            }
            payableAmount = payAmount - paidAmount;
        }
        mPayAmount = df.format(payableAmount);
    }
    private void showAlert(int msg) {
        showAlert(StringUtil.getString(msg));
    }
    /**
     * Info-only dialog: the left button is hidden and the right one closes it with no further
     * action.
     */
    private void showAlert(String msg) {
        new CommonDialog(this).builder().setMsg(msg).setLeftBtnText("").setRightBtnText(StringUtil.getString(R.string.ok)).setLeftBtnVisibility(View.GONE).setRightBtnVisibility(View.VISIBLE).setOnBtnClick(new CommonDialog.OnBtnClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }
        }).show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera scan for settling: a code that passes checkCode is paid against the order already
        // created, while a rejected or cancelled scan releases that order's locked stock.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String barcode = data.getExtras().getString("qr_scan_result");
            if (checkCode(barcode)) {
                pay(barcode);
            } else {
                returnTempStock(mShoppingId);
                MyToast.makeText(R.string.input_barcode_not_match);
            }
        } else if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK) {
            // Member and coupon scans carry the code in the "qr_scan_result" extra.
            String code = data.getExtras().getString("qr_scan_result");
            addChooseByCode(code);
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_CANCELED) {
            returnTempStock(mShoppingId);
        } else if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
            String barcode = data.getExtras().getString("qr_scan_result");
            couponDialog.setBarcode(barcode);
        }

        // Checked on its own, not in the chain above. Only ret "00" with a matching trade_no and
        // status "1" reaches belritraPayResult; another ret releases stock and toasts msg, while a
        // status other than "1" does nothing.
        if (requestCode == TPayParams.REQUEST_FOR_BELRITRA) {
            MyLog.iModule("onActivityResult->CreateOrderActivity.this");
            // Backing out of the pay app gives no data; that counts as a failed payment.
            Bundle bundle = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
            String jason = bundle.getString("data");
            String msg = bundle.getString("msg");
            String ret = bundle.getString("ret");
            if ("00".equals(ret)) {
                try {
                    JSONObject obj = new JSONObject(jason);
                    String status = obj.optString("status");// 1：支付成功
                    String trade_no = obj.optString("trade_no");
                    // trade_no must equal the prepay id saved just before BelritraPay was started.
                    // Otherwise the stock lock is released and the result is dropped.
                    if (!origPrepayId.equals(trade_no)) {
                        // 交易号校验失败，取消锁定库存
                        returnTempStock(mShoppingId);
                        MyToast.makeText(R.string.trade_no_examine_fail);
                        return;
                    }
                    String ord_no = obj.optString("ord_no");
                    String pmtName = obj.optString("pmt_name");
                    String invoiceCode = "";
                    String invoiceModel = obj.optString("invoiceModel");
                    // The invoice reads "inv_char-inv_num" when both parts exist, so "A" and "123"
                    // give "A-123"; otherwise just inv_num is used.
                    if (!TextUtils.isEmpty(invoiceModel)) {
                        JSONObject invoiceObj = new JSONObject(invoiceModel);
                        String inv_char = invoiceObj.optString("inv_char");
                        invoiceCode = invoiceObj.optString("inv_num");
                        if (!TextUtils.isEmpty(inv_char) && !TextUtils.isEmpty(invoiceCode)) {
                            invoiceCode = inv_char + "-" + invoiceCode;
                        }
                    }
                    if ("1".equals(status)) {
                        belritraPayResult(mShoppingId, mPrepayId, ord_no, pmtName, invoiceCode);
                    }
                } catch (JSONException e) {
                    // Malformed result JSON releases the stock lock and shows nothing.
                    returnTempStock(mShoppingId);
                    e.printStackTrace();
                }
            } else {
                returnTempStock(mShoppingId);
                MyToast.makeText(msg);
            }
        }
    }


    /**
     * Reports the external payment to the server as one entry of the selected payType, with the
     * name from the result, mPayAmount as amount and change "0", plus the trade number and
     * invoice. On success it opens the result screen and requests print content; on failure only a
     * toast shows and no stock is released here.
     */
    private void belritraPayResult(final String shoppingId, final String prepayId, String tradeNoEasy, String pmtName, String invoice) {
        showLoading();
        List<PaymentListService> payments = new ArrayList<>();
        payments.add(new PaymentListService.Builder().payType(mPayType.payType).payName(pmtName).amount(mPayAmount)
                .change("0").buyerUid("").build());
        final String paymentList = GsonManager.getInstance().toJson(payments);
        String cashierNo = UserCenter.getEmployeeName();
        RetrofitServiceManager.getInstance().create(NetService.class)
                .merchantConfirmThirdPay(shoppingId, paymentList, tradeNoEasy, cashierNo, invoice, prepayId)//反查验证
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ConfirmOrderActivity.this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object obj) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        MyToast.makeText(R.string.pay_success);
                        goToPayResult(getString(R.string.pay_success), getString(R.string.pay_success_have_a_good_date));
                        queryPrintContent(shoppingId, prepayId, false);
                    }
                });
    }


    private void pay(String barcode) {
        // Sends the scanned code with the shopping and prepay ids stored by confirmOrder, so an
        // order must exist first. The payment name is that of the first configured method whose
        // pmtTag equals mPmtTag, or empty. payStatus "804" counts as paid; another status or a
        // failure releases the stock, then face-pay devices stop the SDK scanner while others
        // reopen the camera capture.
        showLoading();
        String cashierNo = UserCenter.getEmployeeName();
        String pmtName = "";
        if (!"".equals(mPmtTag)) {
            List<PaymentData> data = payTypeEntity.paymentData;
            for (int i = 0; i < data.size(); i++) {
                if (mPmtTag.equals(data.get(i).pmtTag)) {
                    pmtName = data.get(i).payName;
                    break;
                }
            }
        }
        RetrofitServiceManager.getInstance().create(NetService.class)
                .codePay(mShoppingId, barcode, paidAdapter.getPaymentJson(), cashierNo, mPrepayId, mPmtTag, pmtName, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ConfirmOrderActivity.this.<ScanPayEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<ScanPayEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object obj) {
                        returnTempStock(mShoppingId);// 取消订单
                        MyToast.makeText(message);
                        if (isCanFacePay()) {
                            stopCodeScanner();
                        }else{
                            startQrCode();
                        }
                    }

                    @Override
                    protected void onSuccess(ScanPayEntity entity) {
                        if ("804".equals(entity.payStatus)) {
                            //切换到支付成功页面
                            goToPayResult(getString(R.string.pay_success), getString(R.string.pay_success_have_a_good_date));
                            queryPrintContent(mShoppingId, mPrepayId, false);
                        } else {
                            // 取消订单
                            returnTempStock(mShoppingId);
                            MyToast.makeText(entity.statusMsg);
                            if (isCanFacePay()) {
                                stopCodeScanner();
                            }else{
                                startQrCode();
                            }
                        }
                    }
                });
    }
    private void confirmOrder(final int paymentType) {
        // Creates the order from the cart, stores its ids and dispatches by mode. The server's
        // payAmount replaces both the text and the numeric bill total, so settlement uses the
        // server figure. The member id and name go with it; the other arguments are fixed.
        showLoading();
        String cashierNo = UserCenter.getEmployeeName();
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        String labelCharsPerLine = CacheUtils.getStringData("label_chars_per_line", "24");
        // Base64.DEFAULT inserts line breaks into the output; the menu bytes use the platform
        // charset.
        String menuList = Base64.encodeToString(mMenuList.getBytes(), Base64.DEFAULT);
        String business_mode = CacheUtils.getStringData("business_mode", "");
        RetrofitServiceManager.getInstance().
                create(NetService.class).
                createOrder(mOrderType, menuList, "", "", cashierNo, "1", "0",
                        "", "", business_mode, "1", "", paperSupport, labelCharsPerLine, mMemberId, mMemberName,"0.00","0.00")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ConfirmOrderActivity.this.<OrderEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<OrderEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object obj) {
                        if (paymentType == PAYFACE_PAYMENT) {
                            isPay = false;
                        }
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(OrderEntity entity) {
                        mShoppingId = entity.shoppingId;// 下单成功后  保存订单号
                        mPrepayId = entity.prepayId;// 下单成功后  保存预支付id
                        mPayAmount = entity.payAmount;
                        payAmount = Double.parseDouble(entity.payAmount);
                        switch (paymentType) {
                            case ADVANCE_PAYMENT:
                                payByPayType(entity);
                                break;
                            case POSTPAID_PAYMENT:
                                break;
                            case PAYFACE_PAYMENT:
                                // Face payment gets the server amount and ids, the current tag and
                                // the paid entries' JSON; outcomes return through wxpayCallBack.
                                wxpayFacePresenter.setData(entity.payAmount, entity.shoppingId, entity.prepayId, mPmtTag, paidAdapter.getPaymentJson());
                                wxpayFacePresenter.setPhoneNumber(phoneNumber);
                                if (!wxpayFacePresenter.startFaceService(wxpayCallBack)) {
                                    // The face-pay config has not arrived yet: nothing started.
                                    MyToast.makeText(R.string.init_failed);
                                    wxpayCallBack.onFail("-1", getString(R.string.init_failed));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 反扫需要提前生成订单
     *
     * @param barcode
     */
    private void confirmOrder(final String barcode) {
        // Keyboard-entered codes run order creation and payment back to back. Only mPayAmount
        // takes the server amount here; payAmount keeps the local figure.
        showLoading();
        String cashierNo = UserCenter.getEmployeeName();
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        String labelCharsPerLine = CacheUtils.getStringData("label_chars_per_line", "24");
        String addr = Base64.encodeToString(mMenuList.getBytes(), Base64.DEFAULT);
        String business_mode = CacheUtils.getStringData("business_mode", "");
        RetrofitServiceManager.getInstance().
                create(NetService.class).
                createOrder(mOrderType, addr, "", "", cashierNo, "1", "0",
                        "", "", business_mode, "1", "", paperSupport, labelCharsPerLine, mMemberId, mMemberName,"0.00","0.00")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ConfirmOrderActivity.this.<OrderEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<OrderEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object obj) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(OrderEntity entity) {
                        mShoppingId = entity.shoppingId;// 下单成功后  保存订单号
                        mPrepayId = entity.prepayId;
                        mPayAmount = entity.payAmount;// 下单成功后  保存支付总金额
                        pay(barcode);
                    }
                });
    }

    /**
     * 获取不到二维码的时候  或者扫码失败 取消订单
     *
     * @param shoppingId
     */
    private void returnTempStock(String shoppingId) {
        // Skipped entirely when the cached "is_zero_stock_sale" is "1"; any other value, including
        // the default "0", sends the release request, and failures only toast.
        String isZeroStockSale = CacheUtils.getStringData("is_zero_stock_sale", "0");
        if (!"1".equals(isZeroStockSale)) {
            RetrofitServiceManager.getInstance().create(NetService.class).returnTempStock(shoppingId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ConfirmOrderActivity.this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                        @Override
                        protected void onFail(String code, String message, Object obj) {
                            MyToast.makeText(message);
                        }

                        @Override
                        protected void onSuccess(BaseResponseEntity entity) {
                            MyLog.iModule("取消锁定库存成功了");
                        }
                    });
        }
    }

    /**
     * 用餐后付款只需调用确认接口即可
     *
     * @param shoppingId
     * @param prepayId
     */
    private void confirmPostPaid(final String shoppingId, final String prepayId) {
        // Used for payType "0": confirms without collecting money. On success print content is
        // fetched with isPostPay true, which opens the result screen; failure releases the stock.
        showLoading();
        RetrofitServiceManager.getInstance()
                .create(NetService.class).merchantConfirmPostpaidOrder(shoppingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ConfirmOrderActivity.this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object obj) {
                        returnTempStock(shoppingId);
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        MyToast.makeText(R.string.apply_pay_after_consuming_success);
                        queryPrintContent(shoppingId, prepayId, true);
                    }
                });
    }

    /**
     * 查询打印内容,服务端推送
     */
    private void queryPrintContent(String shoppingId, String orderNo, final boolean isPostPay) {
        showLoading();
        // paperSupport and labelCharsPerLine default to "0" and "24", the same defaults
        // createOrder sends. The print outcome callbacks do nothing.
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        String labelCharsPerLine = CacheUtils.getStringData("label_chars_per_line", "24");
        MyLog.iModule("当前PaperSupport：" + paperSupport);
        NetManager.getNetService().queryPrintContent(shoppingId, orderNo, "", paperSupport, labelCharsPerLine)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ConfirmOrderActivity.this.<PrintContentEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<PrintContentEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object obj) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(PrintContentEntity entity) {
                        // Only the post-paid path opens the result screen here; the other callers
                        // opened it before asking for print content.
                        if (isPostPay) {
                            //切换到支付成功页面
                            goToPayResult(getString(R.string.apply_pay_after_consuming_success), getString(R.string.pay_after_consuming_notice));
                        }
                        PrintManager.getInstance().printServicePush(entity, new PrintManager.OnCookPrintListener() {
                            @Override
                            public void onCookSuccess() {

                            }

                            @Override
                            public void onCookFailed(String message) {

                            }
                        });
                    }
                });
    }
    private void goToPayResult(String title, String tips) {
        // The member is reset to the no-member defaults; the activity itself stays open underneath
        // the result screen.
        mMemberId="0";
        mMemberName="";
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("orderType", mOrderType);
        intent.putExtra("pay_result_title", title);
        intent.putExtra("pay_result_msg", tips);
        intent.putExtra("tableId", "");
        intent.putExtra("pay_result_type", "0");
        startActivity(intent);
    }

    private void payByPayType(OrderEntity entity) {
        // Routes the created order by mPayType. payType over 100 and below 500000000 settles at
        // once with cashPay; from 500000000, tag "Cash" prompts first and tags starting "Weixin"
        // or "Alipay" start a code scan. Lower codes: "0" post-paid, 1, 3, 4 and 5 code scan, "2"
        // cash after a prompt, "6" and "7" settle at once, "51" goes to BelritraPay. The prompt's
        // ignore button does nothing.
        String shoppingId = entity.shoppingId;
        String prepayId = entity.prepayId;
        if (Double.parseDouble(mPayType.payType) > 100.0) {
            if (Double.parseDouble(mPayType.payType) < 500000000.0) {
                MyLog.iModule("其它客户自定义支付");
                cashPay(mPayType, shoppingId, prepayId);
            } else {
                if ("Cash".equals(mPayType.pmtTag)) {
                    DialogManager.getInstance().showSingleDialog(this, getString(R.string.dialog_pay_cash),
                            getString(R.string.ignore), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                                @Override
                                public void onRightClick() {
                                    cashPay(mPayType, shoppingId, prepayId);
                                }

                                @Override
                                public void onLeftClick() {

                                }
                            });
                } else {
                    //微信/支付宝支付
                    if (mPayType.pmtTag.length() >= 6) {
                        switch (mPayType.pmtTag.substring(0, 6)) {
                            case "Weixin":
                            case "Alipay":
                                goToScanPay();
                                break;
                        }
                    }
                    if (mPayType.pmtTag.length() >= 7) {
                        switch (mPayType.pmtTag.substring(0, 7)) {
                            case "Unionpay":
                                goToScanPay();
                                break;
                        }
                    }
                }
            }
        } else {
            switch (mPayType.payType) {
                case "0":
                    confirmPostPaid(shoppingId, prepayId);
                    break;
                case "1":
                case "3":
                case "4":
                case "5":
                    goToScanPay();
                    break;
                case "2":// 现金支付
                    DialogManager.getInstance().showSingleDialog(this, getString(R.string.dialog_pay_cash),
                            getString(R.string.ignore), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                                @Override
                                public void onRightClick() {
                                    cashPay(mPayType, shoppingId, prepayId);
                                }

                                @Override
                                public void onLeftClick() {

                                }
                            });
                    break;
                case "6":// 优惠券
                case "7":// 积分支付
                    cashPay(mPayType, shoppingId, prepayId);
                    break;
                // payType "51" hands the order to BelritraPay. origPrepayId must be set before the
                // call, because the 4641 result is checked against it.
                case "51":
                    // Items are rebuilt from the current cart before the hand-off; the outcome
                    // returns in onActivityResult under REQUEST_FOR_BELRITRA.
                    buildItems();
                    this.origPrepayId = entity.prepayId;
                    BelritraPay.getInstance().setActivity(this);
                    BelritraPay.getInstance().belritraPay(entity.shoppingId, entity.prepayId, entity.payAmount, shoppingItems);
                    break;
                default:
                    break;
            }
        }
    }

    public String getJson(List<Item> items) {
        return GsonManager.getInstance().toJson(items);
    }

    private void buildItems() {
        // Clears the shared list first so a repeated attempt does not duplicate lines; each cart
        // entry becomes one item, with quantity formatted by formatWeight and prices taken from
        // discountedPrice.
        if (shoppingItems != null) {
            shoppingItems.clear();
        }
        for (int i = 0; i < mGoodsList.size(); i++) {
            Item item = new Item();
            item.setName(mGoodsList.get(i).goodsName);
            item.setQuantity(FormatUtils.formatWeight(mGoodsList.get(i).quantity));
            // Line amount is discounted unit price times quantity. Example: 12.50 × 2 gives 25.00
            // before belritraMoney formatting.
            item.setAmount(FormatUtils.belritraMoney(Double.parseDouble(mGoodsList.get(i).discountedPrice) * Double.parseDouble(mGoodsList.get(i).quantity)));//商品总额 折扣后*数量
            item.setUnitPrice(FormatUtils.belritraMoney(mGoodsList.get(i).discountedPrice));
            item.setRemark("");
            shoppingItems.add(item);
        }
    }

    private boolean checkCode(String barcode) {
        // Validates a scanned code against the selected method; with no method, or a method
        // without a rule, any code passes. Above payType 200, a "MbCardHZF" tag needs 12 to 50
        // characters starting "91", a "Weixin" tag exactly 18 starting 10 to 15, an "Alipay" tag
        // 16 to 25 starting 25 to 30. At 200 and below, "1" uses the Weixin rule and "3" the
        // Alipay rule. Example: an 18-digit code starting "13" passes for Weixin.
        boolean isMatch = true;
        if (mPayType != null) {
            if (Double.parseDouble(mPayType.payType) > 200.0) {
                if (mPayType.pmtTag.length() >= 9 && "MbCardHZF".equals(mPayType.pmtTag.substring(0, 9))) {
                    if (barcode.length() < 12 || barcode.length() > 50 || !"91".equals(barcode.substring(0, 2))) {
                        isMatch = false;
                    }
                }
                if (mPayType.pmtTag.length() >= 6) {
                    switch (mPayType.pmtTag.substring(0, 6)) {
                        case "Weixin":
                            // Prefix lists must stay sorted ascending for Arrays.binarySearch to
                            // find them.
                            String[] weixin = {"10", "11", "12", "13", "14", "15"};
                            if (barcode.length() != 18) {
                                isMatch = false;
                            } else {
                                boolean isFind = arraysBinarySearch(weixin, barcode.substring(0, 2));
                                if (!isFind) {
                                    isMatch = false;
                                }
                            }
                            break;
                        case "Alipay":
                            String[] alipay = {"25", "26", "27", "28", "29", "30"};// 支付宝
                            if (barcode.length() < 16 || barcode.length() > 25) {
                                isMatch = false;
                            } else {
                                boolean isFind = arraysBinarySearch(alipay, barcode.substring(0, 2));
                                if (!isFind) {
                                    isMatch = false;
                                }
                            }
                            break;
                    }
                } else if (mPayType.pmtTag.length() >= 5 && "Union".equals(mPayType.pmtTag.substring(0, 5))) {
                    if (barcode.length() < 16 || barcode.length() > 25 || !"62".equals(barcode.substring(0, 2))) {
                        isMatch = false;
                    }
                }
            } else {
                switch (mPayType.payType) {
                    case "1":
                        String[] weixin = {"10", "11", "12", "13", "14", "15"};
                        if (barcode.length() != 18) {
                            isMatch = false;
                        } else {
                            boolean isFind = arraysBinarySearch(weixin, barcode.substring(0, 2));
                            if (!isFind) {
                                isMatch = false;
                            }
                        }
                        break;
                    case "3":
                        String[] alipay = {"25", "26", "27", "28", "29", "30"};// 支付宝
                        if (barcode.length() < 16 || barcode.length() > 25) {
                            isMatch = false;
                        } else {
                            boolean isFind = arraysBinarySearch(alipay, barcode.substring(0, 2));
                            if (!isFind) {
                                isMatch = false;
                            }
                        }
                        break;
                }
            }
        }
        return isMatch;
    }

    private String getPmtTagHead() {
        String head = "";
        if (mPayType != null) {
            if (Double.parseDouble(mPayType.payType) > 100.0 && mPayType.pmtTag.length() >= 6) {
                switch (mPayType.pmtTag.substring(0, 6)) {
                    case "Weixin":
                        head = "Weixin";
                        break;
                    case "Alipay":
                        head = "Alipay";
                        break;
                }
            }
        }
        return head;
    }

    /**
     * True only when the exact two-character prefix is in the array; a negative index from
     * binarySearch means absent.
     */
    private static boolean arraysBinarySearch(String[] weixin, String id) {
        // 找到时返回 >=0 的下标，没有找到返回负数
        boolean isFind = false;
        int index = Arrays.binarySearch(weixin, id);
        if (index >= 0) {
            isFind = true;
        }
        return isFind;
    }

    /**
     * 二维码和刷脸合并
     */
    private void goToScanPay() {
        // Face-pay devices swap the bottom bars for the scan animation and restart the SDK code
        // scanner, waiting 200 ms on the main thread between stop and start; other devices open
        // the camera capture screen. The prompt sound plays in both cases.
        if (isCanFacePay()) {
            ll_bottom.setVisibility(View.GONE);
            ll_go_pay.setVisibility(View.GONE);
            rl_animation.setVisibility(View.VISIBLE);
            startScanAnimation();
            stopCodeScanner();
            try {
                Thread.sleep(200);
            } catch (Exception e) {
            }
            startCodeScanner();
        }else{
            startQrCode();
        }

        MediaPlayManager.getInstance().play(R.raw.m4);
    }

    private void startQrCode() {
        // Camera permission is requested first; the scan returns under REQUEST_CODE, where
        // onActivityResult either pays or releases stock.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionListener() {
            @Override
            public void success() {
                Intent intent = new Intent(ConfirmOrderActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /**
     * 现金支付
     *
     * @param paymentData
     * @param shoppingId
     */
    private void cashPay(final PaymentData paymentData, final String shoppingId, final String prepayId) {
        // Sends every recorded entry plus, while something is still owed, one entry of the given
        // method for the remainder. Example: a 50.00 bill with a 20.00 coupon entry adds 30.00 for
        // the chosen method; a zero remainder sends the list alone. Success opens the result
        // screen and requests print content; failure releases the stock.
        showLoading();
        List<PaymentListService> payments = paidAdapter.getPaymentList();
        // 仍有应付金额时追加当前支付方式
        String paymentAmount = df.format(payableAmount);
        if (!"0.00".equals(paymentAmount) && !"-0.00".equals(paymentAmount)) {
            payments.add(new PaymentListService.Builder().payType(paymentData.payType).payName(paymentData.payName)
                    .pmtTag(paymentData.pmtTag).amount(paymentAmount).change(paymentData.change)
                    .buyerUid(paymentData.buyerUid).build());
        }
        final String paymentList = GsonManager.getInstance().toJson(payments);
        String cashierNo = UserCenter.getEmployeeName();

        RetrofitServiceManager.getInstance().create(NetService.class)
                .merchantConfirmPay(shoppingId, paymentList, cashierNo, prepayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ConfirmOrderActivity.this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object obj) {
                        returnTempStock(shoppingId);
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        MyToast.makeText(paymentData.payName + getString(R.string.pay_success));
                        //切换到支付成功页面
                        goToPayResult(paymentData.payName + getString(R.string.pay_success), paymentData.payName + getString(R.string.pay_success_have_a_good_date));
                        queryPrintContent(shoppingId, prepayId, false);
                    }
                });
    }


    private void startScanAnimation() {
        // The scan line slides between the top and 31% of the parent's height, 2 seconds each way;
        // each animation's end starts the other, so the loop runs until clearAnimation in
        // startCodeScanner's success path, and fill-after holds the line at each end.
        mTop2Bottom = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.31f);
        mBottom2Top = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0.31f, Animation.RELATIVE_TO_PARENT, 0f);

        mBottom2Top.setRepeatMode(Animation.RESTART);
        mBottom2Top.setInterpolator(new LinearInterpolator());
        mBottom2Top.setDuration(2000);
        mBottom2Top.setFillEnabled(true);
        mBottom2Top.setFillAfter(true);
        mBottom2Top.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvScan.startAnimation(mTop2Bottom);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mTop2Bottom.setRepeatMode(Animation.RESTART);
        mTop2Bottom.setInterpolator(new LinearInterpolator());
        mTop2Bottom.setDuration(2000);
        mTop2Bottom.setFillEnabled(true);
        mTop2Bottom.setFillAfter(true);
        mTop2Bottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvScan.startAnimation(mBottom2Top);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvScan.startAnimation(mTop2Bottom);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows every key by returning true. Digits from the top row or numpad are appended as
        // the last character of the key name, so KEYCODE_NUMPAD_7 adds "7"; Enter or D-pad down
        // submits the collected code through confirmOrder(String) and clears it, and an empty
        // buffer submits nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doOnBack();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (!"".equals(input)) {
                confirmOrder(input);
                input = "";
            }
        } else if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) ||
                (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9)) {// 0~9   144~153
            String keyName = KeyEvent.keyCodeToString(keyCode);
            input += keyName.substring(keyName.length() - 1);
        }
        return true;
    }

    private void doOnBack() {
        finish();
    }

    public void setCompleteListener(CreateOrderActivity.OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * 是否可以使用刷脸
     * @return
     */
    private boolean isCanFacePay() {
        // Face payment is offered only when the face-pay app package is installed.
        if (InstallApkUtils.checkApkExist(this,InstallApkUtils.payfacePkgName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 处理页面输出数据，输出给用户
     *
     * @param str
     */
    public void sendMessageToUser(String str) {
        MyLog.iModule(str);
    }

    /**
     * Receives face-pay progress from the presenter. Starting the service or getting auth info
     * clears isPay so another attempt can begin; payStatus "804" opens the result screen with the
     * paid amount, while other statuses and failures release the stock of mShoppingId.
     */
    WxpayFacePresenter.WxpayFaceCallBack wxpayCallBack = new WxpayFacePresenter.WxpayFaceCallBack() {
        @Override
        public void onStartFaceService() {
            sendMessageToUser("onStartFaceService");
            isPay=false;
        }

        @Override
        public void onFaceSuccess(String rawdata, String openId) {
            sendMessageToUser("刷脸" + rawdata + "  " + openId);
        }

        @Override
        public void onGetAuthInfoSuccess(String orderId) {
            sendMessageToUser("获得authInfo成功" + orderId);
            isPay=false;
        }

        @Override
        public void onSuccess(ScanPayEntity entity) {
            if ("804".equals(entity.payStatus)) {
                //切换到支付成功页面
                goToPayResult(getString(R.string.pay_success), getString(R.string.pay_successfully) + entity.payAmount + getString(R.string.yuan));
            } else {
                // 取消订单
                returnTempStock(mShoppingId);
                MyToast.makeText(entity.statusMsg);
            }
        }

        @Override
        public void onFail(String code, String message) {
            returnTempStock(mShoppingId);
            sendMessageToUser("失败" + code + "  " + message);
            isPay = false;
        }

        @Override
        public void onGetRawData(String rawdata) {
        }
    };

    private void startCodeScanner() {
        // Starts the SDK scanner. On return_code "SUCCESS" the code in "code_msg" is paid 500 ms
        // later on the main handler, which also stops the scanner, restores the bottom bars and
        // ends the animation; a null map is ignored and other codes are only logged.
        MyLog.iModule("开始扫码");
        WxPayFace.getInstance().startCodeScanner(new IWxPayfaceCallback() {
            @Override
            public void response(final Map info) throws RemoteException {
                if (info == null) {
                    return;
                }

                String return_code = (String) info.get(RETURN_CODE);
                String return_msg = (String) info.get(RETURN_MSG);
                final String codeMsg = (String) info.get("code_msg");
                // 付款码不写入日志
                String msg = "startCodeScanner, return_code : " + return_code + " return_msg : " + return_msg;
                MyLog.iModule(msg);

                if ("SUCCESS".equals(return_code)) {

                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopCodeScanner();
                            pay(codeMsg);
                            ll_bottom.setVisibility(View.VISIBLE);
                            ll_go_pay.setVisibility(View.VISIBLE);
                            mIvScan.clearAnimation();
                            rl_animation.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            }
        });
    }

    private void stopCodeScanner() {
        MyLog.iModule("停止扫码");
        WxPayFace.getInstance().stopCodeScanner();
    }
    private boolean initWxpayface() {
        // Initialises only when the face-pay app is installed and returns whether it tried. The
        // presenter is created inside the callback and only on a SUCCESS reply, so
        // wxpayFacePresenter stays null until then and after a failed init.
        if (isCanFacePay()) {
            WxPayFace.getInstance().initWxpayface(this, new IWxPayfaceCallback() {
                @Override
                public void response(final Map info) throws RemoteException {
                    if (!isSuccessInfo(info)) {
                        MyToast.makeText(R.string.init_failed);
                        return;
                    }
                    wxpayFaceModel = new WxpayFaceModel();
                    wxpayFacePresenter = new WxpayFacePresenter(ConfirmOrderActivity.this, wxpayFaceModel);
                    wxpayFacePresenter.init();
                }
            });
        } else {
            return false;
        }

        return true;
    }

    private boolean isSuccessInfo(Map info) {
        // True only for a non-null map whose return_code is "SUCCESS"; other replies log a stack
        // trace without throwing.
        if (info == null) {
            MyLog.iModule("调用返回为空, 请查看日志");
            new RuntimeException("调用返回为空").printStackTrace();
            return false;
        }

        String return_code = (String) info.get(RETURN_CODE);
        String return_msg = (String) info.get(RETURN_MSG);
        MyLog.iModule("response | getWxpayfaceRawdata " + return_code + " | " + return_msg);

        if (return_code != null && return_code.equals("SUCCESS")) {
            MyLog.iModule("调用返回成功");
            return true;

        } else {
            MyLog.iModule("调用返回非成功信息, 请查看日志");
            new RuntimeException("调用返回非成功信息: " + return_msg).printStackTrace();
        }

        return false;
    }
    @Override
    public void finish() {
        // Every close, including the back key, stops the scanner, waits 200 ms on the main thread
        // and then releases the face-pay SDK; devices without the app just finish.
        super.finish();
        if (isCanFacePay()) {
            stopCodeScanner();
            try {
                Thread.sleep(200);
            } catch (Exception e) {
            }
            WxPayFace.getInstance().releaseWxpayface(this);
            MyLog.iModule("已经关闭刷脸");
        }
    }
    public interface OnCompleteListener {
        void onComplete(int position);

        void onScanPay(String input);

        void onCancel();

        void onSuccess(ScanPayEntity scanPayEntity);
    }
}
