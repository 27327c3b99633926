/*
 * Lets a cashier settle one order with one or more payment methods, then opens the result screen.
 * initData parses the cached method list and asks the server for a prepay order, which supplies
 * the prepay id and the amounts. Rows in lv_pay_type either select a method or add an entry to
 * paidData, which gv_paid shows and which reduces the remaining amount. The OK button dispatches
 * on the selected payType to a cash confirmation, a post-paid confirmation, a barcode scan or the
 * BelritraPay SDK. Shared fields carry the state: payableAmount is payAmount minus paidAmount, and
 * mPayAmount holds its two-decimal string.
 */
package com.welletra.assistant.module.food;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.food.adapter.PaidAdapter;
import com.welletra.assistant.module.food.adapter.PayTypeAdapter;
import com.welletra.assistant.module.food.entity.CouponEntity;
import com.welletra.assistant.module.food.entity.PaymentData;
import com.welletra.assistant.module.food.entity.PaymentListService;
import com.welletra.assistant.module.food.entity.PaymentTypeEntity;
import com.welletra.assistant.module.food.entity.PrepayEntity;
import com.welletra.assistant.module.food.entity.ScanPayEntity;
import com.welletra.assistant.module.food.entity.UpdateTransEntity;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.entity.PrintContentEntity;
import com.welletra.assistant.module.view.CommonDialog;
import com.welletra.assistant.module.view.CouponDialog;
import com.welletra.assistant.module.view.InputMoneyDialog;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.net.NetService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式
 */
public class ChoosePayTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Request code for the camera scan whose result is passed to pay() as the payment barcode.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Request code for the camera scan whose result goes into the open coupon dialog as its
     * barcode.
     */
    private static final int REQUEST_COUPON = 2;
    /**
     * onActivityResult compares resultCode with this class's own value, 161, not with
     * Activity.RESULT_OK, so a scan result is used only when the scanning activity returns 161.
     */
    private static final int RESULT_OK = 161;
    /**
     * Keys read from the Map that every WxPayFace callback in this class receives.
     */
    private static final String RETURN_CODE = "return_code";
    private static final String RETURN_MSG = "return_msg";

    /**
     * Callback contract for the outcomes of a payment screen: cancellation, completion with a type
     * code, a scanned barcode and a successful scan-pay result.
     */
    public interface OnCompleteListener {
        void onCancel();

        void onComplete(int type);

        void onScanPay(String barcode);

        void onSuccess(ScanPayEntity entity);
    }

    /**
     * Order type taken from the Intent and passed unchanged to PayResultActivity.
     */
    private String mOrderType;
    private GridView gv_paid;
    private TextView tv_trade_no;
    private TextView tv_total_amount;
    private TextView tv_payable_amount;
    private ScrollviewListView lv_pay_type;

    private LinearLayout ll_service_charge;
    private TextView tv_service_charge;

    private PaidAdapter paidAdapter;
    private PayTypeAdapter payTypeAdapter;

    private String shoppingId;
    private String mTableId;
    private String mPostPaidFlag;

    /**
     * Cached payment methods plus the default payType; row positions in lv_pay_type are indexes
     * into its paymentData list.
     */
    private PaymentTypeEntity payTypeEntity;

    /**
     * Digits collected by onKeyDown until Enter or DPAD_DOWN submits them to pay() as a barcode.
     */
    private String input = "";

    /**
     * Guard against starting the face service twice. It is set just before startFaceService and
     * cleared by the start, auth-info and failure callbacks, or when the start returns false.
     */
    boolean isPay = false;

    /**
     * Read from the "is_member" extra and sent to editOrder as memberFlag "1" or "0".
     */
    private boolean mIsMember = false;


    /**
     * Amount the order costs after discounts. Every recomputation subtracts paidAmount from it,
     * and only a discount response replaces it.
     */
    private double payAmount;
    /**
     * String form of the amount still owed. It starts as the prepay payAmount, is replaced by
     * editOrder responses, and is reformatted whenever payableAmount is recomputed. BelritraPay,
     * face pay and belritraPayResult send it.
     */
    private String mPayAmount;
    /**
     * Sum of the amounts in paidData. addPaidAmount and updateAmount rebuild it.
     */
    private double paidAmount = 0.00;
    /**
     * payAmount minus paidAmount. It can be negative when the paid entries exceed the total.
     */
    private double payableAmount;
    private double mServiceCharge = 0.00;
    /**
     * Discount rate as a string, where "1" means no discount. discountHandler sets it, and
     * editOrder sends it as the rate.
     */
    private String mCountRate = "1";
    /**
     * Prepay order id from createPrepayOrder. Every confirm call and codePay send it, and a
     * BelritraPay result counts only if its trade_no equals it.
     */
    private String mPrepayId;
    /**
     * pmtTag of the method in play. pay() and face pay send it. setPaidAmount clears it, so a
     * barcode paid after an amount entry goes out with an empty tag.
     */
    private String mPmtTag;

    private CouponDialog couponDialog;

    /**
     * Entries already paid in this session, shown through paidAdapter. addPaidAmount appends to
     * and updates this list, and updateAmount reloads it from the adapter.
     */
    private List<PaymentData> paidData = new ArrayList<>();
    /**
     * Method selected when OK was pressed. belritraPayResult later reads its payType, so it must
     * be set before the BelritraPay result arrives.
     */
    private PaymentData mPayType;

    /**
     * Order lines handed to BelritraPay. The prepay response may append a service-charge line to
     * them.
     */
    private List<Item> shoppingItems = new ArrayList<>();

    /**
     * Together with mPosition, this blocks a second click on the same row within 2 seconds. A
     * click on a different row always goes through.
     */
    private boolean mClickable = true;
    private int mPosition = -1;
    private LinearLayout ll_bg;
    private RelativeLayout rl_animation;
    private ImageView mIvScan;
    /**
     * Bound to the main looper, so the delayed runnables for the click guard and for scan
     * submission run on the UI thread.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());

    /**
     * Always formats with two decimals and a '.' separator whatever the device locale, because
     * results are compared with the literals "0.00" and "-0.00" and sent to the server. For
     * example, 12.5 becomes "12.50" and -0.001 becomes "-0.00".
     */
    DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private static final int DISCOUNT_METHOD_PERCENTAGE = 0;

    /**
     * Both stay null until initWxpayface's callback reports success. The face-pay click checks the
     * presenter for null before using it.
     */
    private WxpayFaceModel wxpayFaceModel;
    private WxpayFacePresenter wxpayFacePresenter;
    private LinearLayout ll_pay_face;
    private View vw_pay_face;
    private String phoneNumber;

    /**
     * Set only through setCompleteListener.
     */
    public CreateOrderActivity.OnCompleteListener completeListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData because the prepay callback writes into the views it
        // looks up. initWxpayface comes last and only acts when the face-pay package is installed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pay_type);
        setTitle(R.string.choose_payment);

        initView();
        initData();

        initWxpayface();
    }

    private void initView() {
        tv_trade_no = findViewById(R.id.tv_trade_no);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        tv_payable_amount = findViewById(R.id.tv_payable_amount);
        lv_pay_type = findViewById(R.id.lv_pay_type);
        ll_service_charge = findViewById(R.id.ll_service_charge);
        tv_service_charge = findViewById(R.id.tv_service_charge);
        ll_bg = findViewById(R.id.ll_bg);
        Button btn_ok = findViewById(R.id.btn_ok);
        ll_pay_face = findViewById(R.id.ll_pay_face);
        vw_pay_face = findViewById(R.id.vw_pay_face);
        // The face-pay entry and its divider appear only when the face-pay package is present on
        // the device.
        if (isCanFacePay()){
            ll_pay_face.setVisibility(View.VISIBLE);
            vw_pay_face.setVisibility(View.VISIBLE);
        }
        rl_animation = findViewById(R.id.rl_animation);
        mIvScan = findViewById(R.id.scan_line);
        gv_paid = findViewById(R.id.gv_paid);
        // A long press on a paid entry asks for confirmation, then removes that entry and
        // recalculates the totals.
        gv_paid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                DialogManager.getInstance().showSingleDialog(ChoosePayTypeActivity.this,
                        StringUtil.getString(R.string.dialog_delete_paid_amount),
                        StringUtil.getString(R.string.unsure),
                        StringUtil.getString(R.string.ok),
                        new SingleDialog.OnBtnClickListener() {
                            @Override
                            public void onRightClick() {
                                // updateAmount rereads paidData from the adapter after the
                                // removal, so paidAmount and payableAmount reflect the shortened
                                // list.
                                paidAdapter.removeItem(position);
                                updateAmount();

                                // Hides the paid grid once the last entry is gone. addPaidAmount
                                // makes it visible again.
                                if (paidAdapter.getCount() <= 0) {
                                    gv_paid.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        });
                // Returning true consumes the long press.
                return true;
            }
        });
        paidAdapter = new PaidAdapter(this, paidData);
        gv_paid.setAdapter(paidAdapter);

        btn_ok.setOnClickListener(this);
        ll_pay_face.setOnClickListener(this);
    }

    private void initData() {
        mOrderType = getIntent().getStringExtra("orderType");
        shoppingId = getIntent().getStringExtra("shoppingId");
        mPostPaidFlag = getIntent().getStringExtra("postpaidFlag");
        mTableId = getIntent().getStringExtra("tableId");
        /**
         * 是否是会员，通过Intent传过来
         */
        mIsMember = getIntent().getBooleanExtra("is_member", false);
        // A JSON array of Item, turned into shoppingItems by fromJson.
        String payOrderData =getIntent().getStringExtra("pay_order_data");

        // These items are later passed to BelritraPay. A service-charge line is appended once the
        // prepay order arrives.
        shoppingItems = fromJson(payOrderData);

        NetService netService = RetrofitServiceManager.getInstance().create(NetService.class);

        /**
         * 支付方式和默认支付方式通过CacheUtils读取
         */
        String payment_type = CacheUtils.getStringData("payment_type", "");
        // The method list comes from the cache, not the network. payTypeEntity.paymentData and
        // defaultPayType are dereferenced below without a null check.
        payTypeEntity = GsonManager.getInstance().fromJson(payment_type, PaymentTypeEntity.class);

        payTypeAdapter = new PayTypeAdapter(this, payTypeEntity.paymentData);
        lv_pay_type.setAdapter(payTypeAdapter);
        lv_pay_type.setOnItemClickListener(this);
        // Selects the row whose payType equals defaultPayType. The loop does not stop at the first
        // match, so if two rows share that payType the later one ends up selected and supplies
        // mPmtTag.
        if (!CollectionUtil.isEmpty(payTypeEntity.paymentData)) {
            for (int i = 0; i < payTypeEntity.paymentData.size(); i++) {
                if (payTypeEntity.defaultPayType.equals(payTypeEntity.paymentData.get(i).payType)) {
                    payTypeAdapter.setSelect(i);
                    mPmtTag = payTypeAdapter.getSelect().pmtTag;
                }
            }
        }

        // Cached paper settings, with defaults "0" and "24", are passed through to the prepay
        // request and later to the print-content query.
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        String contentWidth = CacheUtils.getStringData("label_chars_per_line", "24");

        /**
         * 生成Prepay订单
         */
        netService.createPrepayOrder(shoppingId, "", paperSupport, contentWidth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<PrepayEntity>(null) {
                    // A failed prepay request closes the screen, because without mPrepayId none of
                    // the confirm calls can be made.
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                        finish();
                    }

                    @Override
                    protected void onSuccess(PrepayEntity data) {
                        // All amounts arrive as strings and are parsed here. For example,
                        // payAmount "30.00" sets payableAmount and payAmount to 30.0, and the
                        // later subtractions start from that.
                        mPrepayId = data.prepayId;
                        mPayAmount = data.payAmount;
                        double asTotalAmount = Double.parseDouble(data.tradeAmount);
                        mServiceCharge = Double.parseDouble(data.serviceCharge);
                        payableAmount = Double.parseDouble(data.payAmount);
                        payAmount = payableAmount;

                        tv_trade_no.setText(mPrepayId);
                        tv_total_amount.setText(StringUtil.getString(R.string.currency_char) + df.format(asTotalAmount));
                        tv_payable_amount.setText(StringUtil.getString(R.string.full_currency_char) + df.format(payableAmount));
                        // A positive service charge is shown and also appended to shoppingItems as
                        // a single line of quantity 1, so BelritraPay receives it with the goods.
                        if(mServiceCharge > 0){
                            tv_service_charge.setText(StringUtil.getString(R.string.currency_char) + df.format(mServiceCharge));
                            ll_service_charge.setVisibility(View.VISIBLE);
                            String amountStr = FormatUtils.belritraMoney(mServiceCharge);
                            Item item = new Item();
                            item.setName(getString(R.string.service_charge));
                            item.setQuantity("1");
                            item.setAmount(amountStr);
                            item.setUnitPrice(amountStr);
                            item.setRemark("");
                            shoppingItems.add(item);
                        }
                    }
                });
    }


    /**
     * Runs only for lv_pay_type rows. For example, clicking row 2 and then row 2 again within 2
     * seconds shows a toast, while clicking row 3 instead is handled and moves mPosition to 3.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (!mClickable && mPosition == position) {
            MyToast.makeText(R.string.click_after_2_seconds);
            return;
        }
        mClickable = false;
        mPosition = position;
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mClickable = true;
            }
        }, 2000);

        // The row is looked up in payTypeEntity.paymentData by the clicked position, so this
        // object is the shared list entry itself, and dialogs later write change and amount onto
        // it.
        final PaymentData paymentData = payTypeEntity.paymentData.get(position);
        if (parent.getAdapter() == payTypeAdapter) {
            mPmtTag = paymentData.pmtTag;
            // payType is parsed as a number. Codes of 200 or more bypass the switch below, so the
            // numeric ranges decide their handling.
            if (Double.parseDouble(paymentData.payType) >= 200){
                // Codes from 200 up to but not including 500000000 always open the amount dialog.
                // For example, "300" goes to setPaidAmount.
                if (Double.parseDouble(paymentData.payType) < 500000000){
                    MyLog.iModule("其它客户自定义支付");
                    setPaidAmount(paymentData);
                    return;
                }
                // For codes of 500000000 and above, a "Cash" tag opens the amount dialog and any
                // other tag only selects the row, leaving payment to the OK button.
                if ("Cash".equals(mPmtTag)) {
                    setPaidAmount(paymentData);
                } else {
                    payTypeAdapter.setSelect(position);
                    mPmtTag = payTypeAdapter.getSelect().pmtTag;
                }
                return;
            }
            // Codes below 200 are matched exactly as strings, so "01" or "1.0" would reach the
            // default branch and do nothing.
            switch (paymentData.payType) {
                case "1":
                case "3":
                case "4":
                    /**
                     * 选中该支付方式
                     */
                    payTypeAdapter.setSelect(position);
                    mPmtTag = payTypeAdapter.getSelect().pmtTag;
                    break;
                case "2":
                case "7":
                    /**
                     * 输入已付金额
                     */
                    setPaidAmount(paymentData);
                    break;
                case "5":
                    /**
                     * 不支持直接操作
                     */
                    MyToast.makeText(R.string.do_not_support_operation);
                    break;
                case "6":
                    /**
                     * 使用优惠券
                     */
                    setPaidCoupon(paymentData);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the OK button and the face-pay entry. Everything OK does depends on the row
     * currently selected in payTypeAdapter.
     */
    @Override
    public void onClick(View view) {
        int view_id = view.getId();
        switch (view_id) {
            case R.id.btn_ok:
                mPayType = payTypeAdapter.getSelect();

                // On this path the threshold is "above 100", and codes below 500000000 go straight
                // to cashPay without a confirmation dialog.
                if (Double.parseDouble(mPayType.payType) > 100){
                    if (Double.parseDouble(mPayType.payType) < 500000000){
                        MyLog.iModule("其它客户自定义支付");
                        cashPay(mPayType);
                        break;
                    }
                    // Codes of 500000000 and above with a "Cash" tag get the same confirmation
                    // dialog as payType "2" before cashPay.
                    if ("Cash".equals(mPayType.pmtTag)){
                        DialogManager.getInstance().showSingleDialog(ChoosePayTypeActivity.this,
                                getString(R.string.dialog_pay_cash),
                                getString(R.string.ignore),
                                getString(R.string.ok),
                                new SingleDialog.OnBtnClickListener() {
                                    @Override
                                    public void onRightClick() {
                                        cashPay(mPayType);
                                    }

                                    @Override
                                    public void onLeftClick() {

                                    }
                                });
                    } else {
                        // Other high codes start a scan only by tag prefix. "Weixin…" and
                        // "Alipay…" match the first six characters, and "Unionpay…" matches the
                        // first eight. The length checks keep substring from throwing on short
                        // tags, and any other tag does nothing.
                        if (mPayType.pmtTag.length() >= 6){
                            switch (mPayType.pmtTag.substring(0,6)){
                                case "Weixin":
                                case "Alipay":
                                    goToScanPay(mPayType);
                                    break;
                            }
                            if (mPayType.pmtTag.length() >= 8 && "Unionpay".equals(mPayType.pmtTag.substring(0,8)) ){
                                goToScanPay(mPayType);
                            }
                        }
                    }
                    break;
                }

                // Codes of 100 and below are matched exactly as strings.
                switch (mPayType.payType) {
                    case "0":
                        /**
                         * 挂账
                         */
                        confirmPostPaid();
                        break;
                    case "1":
                    case "3":
                    case "4":
                    case "5":
                        /**
                         * 打开扫码进行支付
                         */
                        goToScanPay(mPayType);
                        break;
                    case "2":
                        /**
                         * 弹出现金支付确认框
                         */
                        DialogManager.getInstance().showSingleDialog(ChoosePayTypeActivity.this,
                                getString(R.string.dialog_pay_cash),
                                getString(R.string.ignore),
                                getString(R.string.ok),
                                new SingleDialog.OnBtnClickListener() {
                                    @Override
                                    public void onRightClick() {
                                        cashPay(mPayType);
                                    }

                                    @Override
                                    public void onLeftClick() {

                                    }
                                });
                        break;
                    case "6":
                        /**
                         * 使用优惠券
                         */
                        setPaidCoupon(mPayType);
                        break;
                    case "7":
                        cashPay(mPayType);
                        break;
                    // Hands the order to the BelritraPay SDK with the prepay id, the remaining
                    // amount string and the order lines. The outcome comes back through
                    // onActivityResult under TPayParams.REQUEST_FOR_BELRITRA.
                    case "51":
                        BelritraPay.getInstance().setActivity(this);
                        BelritraPay.getInstance().belritraPay(shoppingId,mPrepayId,mPayAmount, shoppingItems);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_pay_face:
                /**
                 * 启动刷脸支付
                 */
                if (isPay){
                    return;
                }
                // The presenter exists only after WxPayFace initialisation succeeded. Before that,
                // or when init failed, the click only shows a toast.
                if (wxpayFacePresenter == null) {
                    MyToast.makeText(R.string.init_failed);
                    break;
                }
                isPay = true;

                // The device code scanner is stopped before the face service starts.
                WxPayFace.getInstance().stopCodeScanner();

                // Face pay receives the remaining amount, the order and prepay ids, the current
                // tag and the already-paid entries as JSON, so it settles only the rest.
                wxpayFacePresenter.setData(mPayAmount,shoppingId,mPrepayId,mPmtTag,paidAdapter.getPaymentJson());
                wxpayFacePresenter.setPhoneNumber(phoneNumber);
                // A false return means nothing was started, so isPay is cleared here because no
                // callback will do it.
                if (!wxpayFacePresenter.startFaceService(wxayCallBack)) {
                    // The face-pay config has not arrived yet, so nothing was started.
                    isPay = false;
                    MyToast.makeText(R.string.init_failed);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses a Gson TypeToken so the JSON array becomes a List<Item> rather than a list of maps.
     */
    public List<Item> fromJson(String json){
        return GsonManager.getInstance().fromJson(json, new TypeToken<List<Item>>(){}.getType());
    }

    /**
     * Confirms the whole order with the server. The already-paid entries are sent, plus one entry
     * for whatever is still payable under this method. paymentData may be null when called from a
     * discount response, which is only safe because then nothing is left to add.
     */
    private void cashPay(final PaymentData paymentData) {
        showLoading();
        String amount = df.format(payableAmount);
        // The list comes from paidAdapter, so the request includes every entry shown in the paid
        // grid.
        List<PaymentListService> paymentListService = paidAdapter.getPaymentList();
        // No extra entry is added when the remainder formats to zero. For example, a payable of
        // 0.004 gives "0.00" and -0.003 gives "-0.00", and both are skipped.
        if (!("0.00".equals(amount) || "-0.00".equals(amount))) {
            paymentListService.add(new PaymentListService.Builder()
                    .payType(paymentData.payType)
                    .payName(paymentData.payName)
                    .pmtTag(paymentData.pmtTag)
                    .amount(amount)
                    .change(paymentData.change)
                    .buyerUid(paymentData.buyerUid)
                    .build());
        }
        String payment = GsonManager.getInstance().toJson(paymentListService);
        String employeeName = UserCenter.getEmployeeName();
        NetService netService = RetrofitServiceManager.getInstance().create(NetService.class);
        netService.merchantConfirmPay(shoppingId, payment, employeeName, mPrepayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity data) {
                        // Printing is requested before the result screen opens. queryPrintContent
                        // returns at once for post-paid flag "2".
                        queryPrintContent();
                        MyToast.makeText((paymentData != null ? paymentData.payName : "") + getString(R.string.pay_success));

                        goToPayResult(getString(R.string.pay_success), getString(R.string.pay_success_have_a_good_date));
                    }
                });
    }

    /**
     * On devices with the face-pay package, the built-in code scanner is used behind a scan-line
     * animation. Elsewhere the camera activity is opened. The sound plays in both cases.
     */
    private void goToScanPay(PaymentData paymentData) {
        /**
         * 有刷脸设备时用设备扫码，否则打开相机扫码
         */
        if (isCanFacePay()) {

            // Hides the payment layout and shows the scan animation. The scanner's success
            // runnable restores both.
            ll_bg.setVisibility(View.GONE);
            rl_animation.setVisibility(View.VISIBLE);
            startScanAnimation();

            // The scanner is restarted from a stopped state, with a 200 ms pause on the calling
            // thread between stop and start.
            stopCodeScanner();
            /**
             * 停止扫码后稍等再重新启动
             */
            try {
                Thread.sleep(200);
            }catch (Exception e){ }
            startCodeScanner();
        } else {
            startQrCode();
        }
        MediaPlayManager.getInstance().play(R.raw.m4);
    }

    /**
     * Confirms the order as post-paid with only the shopping id. No payment list or prepay id is
     * sent.
     */
    private void confirmPostPaid() {
        showLoading();
        NetService netService = RetrofitServiceManager.getInstance().create(NetService.class);
        netService.merchantConfirmPostpaidOrder(shoppingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity data) {
                        queryPrintContent();

                        goToPayResult(getString(R.string.pay_success), getString(R.string.pay_success_have_a_good_date));
                    }
                });
    }

    private void startQrCode() {
        // The camera is opened only after the CAMERA permission is granted. If it is refused,
        // nothing happens here.
        requestPermission(new String[]{"android.permission.CAMERA"}, new OnPermissionListener() {
            @Override
            public void success() {
                Intent intent = new Intent(ChoosePayTypeActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

    }

    /**
     * 所有的按键事件都会进入这个方法
     *
     * @param keyCode
     * @param event
     * @return true 表示不让系统继续处理事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed, so this screen cannot be left with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Enter or DPAD_DOWN submits the collected digits as a barcode and clears the buffer. An
        // empty buffer is ignored.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (!"".equals(input)) {
                pay(input);
                input = "";
            }
        } else if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
                || (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9)) {
            // keyCodeToString gives names such as "KEYCODE_7" or "KEYCODE_NUMPAD_7", so the last
            // character is the digit: KEYCODE_NUMPAD_7 appends "7".
            String s = KeyEvent.keyCodeToString(keyCode);
            input += s.substring(s.length() - 1);
        }
        // Every key is reported as handled, so no key reaches the default handling.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of 161 with this request code counts. The barcode is read from the
        // "qr_scan_result" extra and paid at once.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("qr_scan_result");

            pay(result);

        } else if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
            // A coupon scan fills the barcode of the coupon dialog opened in setPaidCoupon.
            Bundle bundle = data.getExtras();
            String result = bundle.getString("qr_scan_result");
            couponDialog.setBarcode(result);
        } else if (requestCode == TPayParams.REQUEST_FOR_BELRITRA && data != null && data.getExtras() != null) {
            // The SDK result is used only when ret is "00". Any other ret just shows msg.
            Bundle extras = data.getExtras();
            String responseData = extras.getString("data");
            String msg = extras.getString("msg");
            String ret = extras.getString("ret");
            if (!"00".equals(ret)) {
                MyToast.makeText(msg);
                return;
            }

            try {
                JSONObject responseObj = new JSONObject(responseData);
                String status = responseObj.optString("status");
                String trade_no = responseObj.optString("trade_no");
                // Rejects a result whose trade_no is not this screen's prepay id.
                if (!mPrepayId.equals(trade_no)){
                    MyToast.makeText(R.string.trade_no_examine_fail);
                    return;
                }
                String ord_no = responseObj.optString("ord_no");
                String pmt_name = responseObj.optString("pmt_name");
                String invoiceModel = responseObj.optString("invoiceModel");
                String inv_num = "";
                // The invoice number becomes "inv_char-inv_num" when both parts are present. For
                // example, "AB" and "123" give "AB-123". Otherwise it stays as inv_num alone, or
                // empty.
                if (!TextUtils.isEmpty(invoiceModel)) {
                    JSONObject invoiceObj = new JSONObject(invoiceModel);
                    String inv_char = invoiceObj.optString("inv_char");
                    inv_num = invoiceObj.optString("inv_num");
                    if (!TextUtils.isEmpty(inv_char) && !TextUtils.isEmpty(inv_num)){
                        inv_num = inv_char + "-" + inv_num;
                    }
                }
                // Only status "1" is confirmed with the server. Other statuses end here without a
                // message.
                if ("1".equals(status)) {
                    belritraPayResult(shoppingId, ord_no, pmt_name, inv_num);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a completed BelritraPay payment as one entry under the method chosen at OK. It uses
     * the SDK's payment name and the remaining amount, with zero change. Unlike cashPay, no print
     * request is made here.
     */
    private void belritraPayResult(String shoppingId, String ord_no, String pmt_nam, String inv_num) {
        showLoading();
        List<PaymentListService> paymentListService = new ArrayList<>();
        paymentListService.add(new PaymentListService.Builder()
                .payType(mPayType.payType)
                .payName(pmt_nam)
                .amount(mPayAmount)
                .change("0")
                .buyerUid("")
                .build());
        String payment = GsonManager.getInstance().toJson(paymentListService);
        String employeeName = UserCenter.getEmployeeName();
        NetService netService = RetrofitServiceManager.getInstance().create(NetService.class);
        // The SDK's order number and the invoice number go with the prepay id so the server can
        // link the third-party payment.
        netService.merchantConfirmThirdPay(shoppingId, payment, ord_no, employeeName, inv_num, mPrepayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity data) {
                        MyToast.makeText(R.string.pay_success);
                        goToPayResult(getString(R.string.pay_success), getString(R.string.pay_success_have_a_good_date));
                    }
                });
    }

    /**
     * Opens the coupon dialog prefilled with the amount still owed. The coupon type chosen there
     * decides whether a paid entry is added or a discount request is made.
     */
    private void setPaidCoupon(final PaymentData paymentData) {
        payableAmount = payAmount - paidAmount;
        final String amount = df.format(payableAmount);

        couponDialog = new CouponDialog(this);
        couponDialog.builder().setMode(paymentData.payType, amount)
                .setOnOkClickListener(new CouponDialog.OnOkClickListener() {
                    @Override
                    public void onOk(String amount, CouponEntity memberCardEntity) {
                        // The tag is built as "type,number,limit". addPaidAmount splits it on
                        // commas and uses index 0 as the coupon type, 1 as the coupon number and 2
                        // as the per-bill limit.
                        String pmtTag = memberCardEntity.couponType + "," + memberCardEntity.couponNo + "," + memberCardEntity.billLimit;
                        MyLog.iModule(pmtTag);
                        // Coupon type "1" adds a paid entry named after the coupon. It carries the
                        // method's own amount field, and the dialog's amount becomes the entry
                        // amount.
                        if ("1".equals(memberCardEntity.couponType)){
                            //代金券
                            PaymentData paidData = new PaymentData.Builder()
                                    .payType(paymentData.payType)
                                    .payIcon(paymentData.payIcon)
                                    .unUsePayIcon(paymentData.unUsePayIcon)
                                    .payName(memberCardEntity.couponName)
                                    .amount(paymentData.amount)
                                    .change("0")
                                    .buyerUid(memberCardEntity.memberId)
                                    .pmtTag(pmtTag)
                                    .build();
                            addPaidAmount(paidData, amount);
                        } else if ("2".equals(memberCardEntity.couponType)){
                            //折扣券
                            String discount = amount;
                            // Coupon type "2" adds no entry. The dialog's value is treated as a
                            // discount rate.
                            discountHandler(discount,DISCOUNT_METHOD_PERCENTAGE);
                        } else if("3".equals(memberCardEntity.couponType)){
                            //礼品券
                            pmtTag = pmtTag + "," + memberCardEntity.remark + "," + memberCardEntity.couponValue;
                            // Coupon type "3" adds an entry with amount "0" and extends the tag
                            // with remark and value. addPaidAmount still receives the dialog
                            // amount.
                            PaymentData paidData = new PaymentData.Builder()
                                    .payType(paymentData.payType)
                                    .payIcon(paymentData.payIcon)
                                    .unUsePayIcon(paymentData.unUsePayIcon)
                                    .payName(StringUtil.getString(R.string.prize_coupon))
                                    .amount("0")
                                    .change("0")
                                    .buyerUid(memberCardEntity.memberId)
                                    .pmtTag(pmtTag)
                                    .build();
                            addPaidAmount(paidData, amount);
                        }
                    }

                    @Override
                    public void onScan() {
                        Intent intent = new Intent(ChoosePayTypeActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_COUPON);
                    }
                }).show();
    }

    /**
     * Prompts for an amount paid with this method, prefilled with the remainder, and records it
     * through addPaidAmount.
     */
    private void setPaidAmount(final PaymentData paymentData) {
        // Clears the tag, so a later barcode payment sends an empty pmtTag unless a row selection
        // sets it again.
        mPmtTag = "";
        payableAmount = payAmount - paidAmount;
        String amount = df.format(payableAmount);

        InputMoneyDialog inputMoneyDialog = new InputMoneyDialog(ChoosePayTypeActivity.this);
        inputMoneyDialog.builder().setMode(paymentData.payType, amount, paymentData.payName, paymentData.pmtTag)
                .setOnOkClickListener(new InputMoneyDialog.OnOkClickListener() {
                    @Override
                    public void onOk(String amount, String change) {
                        // The change is written onto the shared method object from payTypeEntity,
                        // and that same object may then be appended to paidData.
                        paymentData.change = change;
                        addPaidAmount(paymentData, amount);
                    }
                })
                .show();
    }

    /**
     * Merges an amount into paidData, recomputes paidAmount and then updates the payable amount.
     * An empty amount is ignored.
     */
    private void addPaidAmount(PaymentData paymentData, String amount) {
        if ("".equals(amount)) {
            return;
        }
        // A zero amount is accepted only for payType "2" and "6". For any other method, "0" adds
        // nothing.
        if (Double.valueOf(amount) == 0) {
            if (!"2".equals(paymentData.payType) && !"6".equals(paymentData.payType)) {
                return;
            }
        }
        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The sum is rebuilt from scratch on every pass over paidData and stored in paidAmount
        // only after the loop, so an early return leaves paidAmount as it was.
        double paidSum = 0;
        boolean isFind = false;
        double couponCount = 0;
        double prizeCount = 0;
        // Each existing entry with the same payType is either merged into or checked for
        // duplicates. A non-coupon method therefore keeps a single entry whose amount grows: an
        // existing "10.00" plus "5" becomes "15.00".
        for (int i = 0; i < paidData.size(); i++) {
            if (paidData.get(i).payType.equals(paymentData.payType)) {
                if ("6".equals(paymentData.payType)){
                    // Coupon entries compare the type field of their comma-separated tags, so only
                    // coupons of the same kind are checked against each other.
                    String[] pmtTagArray = paidData.get(i).pmtTag.split(",");
                    String[] pmtTagArray2 = paymentData.pmtTag.split(",");
                    if (pmtTagArray[0].equals(pmtTagArray2[0])){
                        if ("1".equals(pmtTagArray[0])){
                            //代金券
                            if (Double.valueOf(paymentData.amount) == 0){
                                return;
                            }
                            // couponCount counts the vouchers already listed. With a limit of 2,
                            // the first existing voucher gives 1 and passes, and the second gives
                            // 2 and rejects the new one, so at most 2 are kept.
                            couponCount++;
                            MyLog.iModule(pmtTagArray[1] + "," + pmtTagArray2[1]);
                            // The same coupon number cannot be entered twice.
                            if (pmtTagArray[1].equals(pmtTagArray2[1])){
                                MyToast.makeText(R.string.double_input);
                                return;
                            }

                            //超出使用张数
                            if (couponCount >= Double.parseDouble(pmtTagArray2[2])){
                                MyToast.makeText(R.string.out_of_coupon_count_limit);
                                return;
                            }
                        } else if ("2".equals(pmtTagArray[0])){
                            //折扣券同支付方式只要输入一次
                            paidData.get(i).amount = df.format(Double.valueOf(amount));
                            // A discount coupon replaces the existing discount entry in place
                            // rather than adding a second one.
                            paidData.get(i).payName = paymentData.payName;
                            paidData.get(i).pmtTag = paymentData.pmtTag;
                            paidData.get(i).buyerUid = paymentData.buyerUid;
                            isFind = true;
                        } else if ("3".equals(pmtTagArray[0])){
                            //礼品券
                            prizeCount++;
                            if (pmtTagArray[1].equals(pmtTagArray2[1])){
                                MyToast.makeText(R.string.double_input);
                                return;
                            }

                            //超出使用张数
                            if (prizeCount >= Double.parseDouble(pmtTagArray2[2])){
                                // Gift coupons use the same duplicate-number and per-bill limit
                                // checks as vouchers, counted separately in prizeCount.
                                MyToast.makeText(R.string.out_of_coupon_count_limit);
                                return;
                            }
                        }
                    }
                } else {
                    paidData.get(i).amount = df.format(Double.valueOf(paidData.get(i).amount) + Double.valueOf(amount));
                    isFind = true;
                }
            }
            // The sum includes each entry's updated amount, so a merged amount is already counted
            // when paidAmount is set from it.
            paidSum += Double.valueOf(paidData.get(i).amount);
        }
        paidAmount = paidSum;
        // No entry was merged, so the new entry is appended with its formatted amount and added to
        // the total. For example, with cash at 10.00, adding card 5 gives a paidAmount of 15.
        if (!isFind) {
            paymentData.amount = df.format(Double.valueOf(amount));
            paidData.add(paymentData);
            paidAmount += Double.valueOf(amount);
        }

        paidAdapter.setData(paidData);
        gv_paid.setVisibility(View.VISIBLE);
        // Recalculating also moves the selection off the method just used, or settles the order if
        // nothing is left to pay.
        updatePayableAmount(paymentData);
    }

    /**
     * Only the percentage method exists. "0" clears the discount and rounds payAmount half-up to
     * two decimals, and an empty string changes nothing.
     */
    private void discountHandler(String discount,int method) {
        switch (method) {
            case DISCOUNT_METHOD_PERCENTAGE:
                if ("0".equals(discount)) {
                    mCountRate = "1";
                    /**
                     * 保留两位小数
                     */
                    payAmount = new BigDecimal(payAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                } else if (!"".equals(discount)) {
                    // Values of 1 or more are read as percentages: "85" becomes "0.85". Values
                    // below 1, such as "0.9", are used as they are.
                    if (Double.valueOf(discount) >= 1) {
                        String result = String.valueOf(Double.valueOf(discount) / 100);
                        discount = result;
                    }
                    mCountRate = discount;
                    // A rate that works out to exactly 1, such as "100" or "1", sends no request.
                    // Any other rate is sent to editOrder with the current mPayAmount.
                    if (Double.valueOf(discount) != 1) {
                        String employeeName = UserCenter.getEmployeeName();
                        String memberFlag = mIsMember ? "1" : "0";
                        NetManager.getNetService().editOrder("0", shoppingId, mCountRate, mPayAmount, "", employeeName, memberFlag)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new EasyPaySubscriber<UpdateTransEntity>(getLoadingDialog()) {
                                    @Override
                                    protected void onFail(String errCode, String errMsg, Object data) {
                                        MyToast.makeText(errMsg);
                                    }

                                    @Override
                                    protected void onSuccess(UpdateTransEntity data) {
                                        // The server's new payAmount replaces both the number and
                                        // its string, and the remainder is recalculated without a
                                        // method. A zero remainder therefore calls cashPay with
                                        // null.
                                        mPayAmount = data.payAmount;
                                        payAmount = Double.parseDouble(data.payAmount);
                                        updatePayableAmount(null);
                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes the remainder after a paid entry or a discount and decides the next step. A zero
     * remainder settles immediately through cashPay. Otherwise, if the method just used is still
     * selected, the selection moves to another row.
     */
    private void updatePayableAmount(PaymentData paymentData) {
        payableAmount = payAmount - paidAmount;
        mPayAmount = df.format(payableAmount);
        /**
         * 判断应付款是否为0，并且选中的支付方式跟当前使用支付方式是同一个支付方式
         */
        if ("0.00".equals(mPayAmount) || "-0.00".equals(mPayAmount)) {
            // paymentData is null when called after a discount, and cashPay then adds no entry of
            // its own.
            cashPay(paymentData);
        } else if (paymentData != null && paymentData.payType.equals(payTypeAdapter.getSelect().payType)) {
            // If the used method is not the first row, the first row is selected. Otherwise the
            // second row is, when there is one. For example, with rows [cash, card] and cash used,
            // card becomes selected.
            if (!paymentData.payType.equals(payTypeEntity.paymentData.get(0).payType)) {
                /**
                 * 如果不等于第一个支付方式，默认选中列表第一个
                 */
                payTypeAdapter.setSelect(0);
                mPayType = payTypeAdapter.getSelect();
            } else {
                /**
                 * 如果等于第一个支付方式，且支付方式大于1个，则默认选中第二个支付方式
                 */
                if (payTypeEntity.paymentData.size() > 1) {
                    payTypeAdapter.setSelect(1);
                    mPayType = payTypeAdapter.getSelect();
                } else {
                    /**
                     * 如果只有一个支付方式，选中后无法继续支付，不允许操作
                     */
                    payTypeAdapter.setSelect(-1);
                    // With a single method there is no other row to move to, so the selection is
                    // cleared and the user is told only one payment is possible.
                    showAlert(R.string.only_one_payment_just_pay_one_time);
                }
            }
        }
        tv_payable_amount.setText(StringUtil.getString(R.string.payable_colon_currency_char) + df.format(payableAmount));
    }

    /**
     * 从paidAdapter重新读取已支付数据，并重新计算paidAmount和应付款
     */
    public void updateAmount() {
        // The list is reloaded through paidAdapter.getData after a removal, and both totals are
        // recomputed from it.
        paidData = paidAdapter.getData();
        // An empty list makes the whole payAmount payable again. Unlike updatePayableAmount, this
        // path never triggers cashPay and does not change the selected row.
        if (CollectionUtil.isEmpty(paidData)) {
            paidAmount = 0.00;
            payableAmount = payAmount;
        } else {
            paidAmount = 0;
            for (int i = 0; i < paidData.size(); i++) {
                /**
                 * 累计全部已支付金额
                 */
                paidAmount += Double.valueOf(paidData.get(i).amount);
            }
            payableAmount = payAmount - paidAmount;
        }
        /**
         * 更新应付款
         */
        mPayAmount = df.format(payableAmount);
        // The label uses the "payable:" prefix resource, while the prepay response used the
        // full-currency prefix.
        tv_payable_amount.setText(StringUtil.getString(R.string.payable_colon_currency_char) + df.format(payableAmount));
    }

    /**
     * Resolves the string resource and shows it through the String overload.
     */
    private void showAlert(int msgRes) {
        showAlert(StringUtil.getString(msgRes));
    }

    /**
     * A single-button dialog showing msg. Both button handlers do nothing of their own.
     */
    private void showAlert(String msg) {
        new CommonDialog(this).builder()
                .setMsg(msg)
                .setLeftBtnText("")
                .setRightBtnText(StringUtil.getString(R.string.ok))
                .setLeftBtnVisibility(View.GONE)
                .setRightBtnVisibility(View.VISIBLE)
                .setOnBtnClick(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {

                    }
                })
                .show();
    }

    /**
     * Submits a barcode payment from any source: the camera, the device scanner or typed digits.
     * The server receives the barcode, the paid entries as JSON, the prepay id, the tag and its
     * display name.
     */
    private void pay(String barcode) {
        showLoading();
        String employeeName = UserCenter.getEmployeeName();
        /**
         * 提交支付
         */
        String tagName = "";
        // The display name is the payName of the first listed method whose pmtTag equals mPmtTag.
        // It stays empty when the tag is empty or not found.
        if (!"".equals(mPmtTag)) {
            List<PaymentData> payTypes = payTypeEntity.paymentData;
            for (int i = 0; i < payTypes.size(); i++) {
                if (mPmtTag.equals(payTypes.get(i).pmtTag)){
                    tagName = payTypes.get(i).payName;
                    break;
                }
            }
        }

        RetrofitServiceManager.getInstance().create(NetService.class).codePay(shoppingId, barcode, paidAdapter.getPaymentJson(), employeeName, mPrepayId, mPmtTag, tagName, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<ScanPayEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        // After a failed request, a face-pay device stops its scanner, while other
                        // devices reopen the camera so the customer can scan again.
                        MyToast.makeText(errMsg);
                        if (isCanFacePay()) {
                            stopCodeScanner();
                        } else {
                            startQrCode();
                        }
                    }

                    @Override
                    protected void onSuccess(ScanPayEntity data) {
                        // Only payStatus "804" leads to printing and the success screen. Any other
                        // status shows statusMsg and goes through the same retry handling as a
                        // failure.
                        if ("804".equals(data.payStatus)) {
                            queryPrintContent();

                            goToPayResult(getString(R.string.pay_success), getString(R.string.pay_success_have_a_good_date));
                        } else {
                            MyToast.makeText(data.statusMsg);
                            if (isCanFacePay()) {
                                stopCodeScanner();
                            } else {
                                startQrCode();
                            }
                        }
                    }
                });
    }

    /**
     * Opens the result screen without finishing this one. The result type is the payType of the
     * row selected at that moment, not necessarily the method that paid.
     */
    private void goToPayResult(String title, String msg) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("orderType", mOrderType);
        intent.putExtra("pay_result_title", title);
        intent.putExtra("pay_result_msg", msg);
        intent.putExtra("tableId", mTableId);
        intent.putExtra("pay_result_type", payTypeAdapter.getSelect().payType);
        startActivity(intent);
    }

    private void queryPrintContent() {
        // Post-paid flag "2" skips printing entirely.
        if ("2".equals(mPostPaidFlag)) {
            return;
        }
        showLoading();
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        String contentWidth = CacheUtils.getStringData("label_chars_per_line", "24");

        NetManager.getNetService().queryPrintContent(shoppingId, mPrepayId, "", paperSupport, contentWidth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<PrintContentEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    // The print content is pushed to PrintManager. Print success or failure is not
                    // acted on.
                    @Override
                    protected void onSuccess(PrintContentEntity data) {
                        /**
                         * 推送打印内容
                         */
                        PrintManager.getInstance().printServicePush(data, new PrintManager.OnCookPrintListener() {
                            @Override
                            public void onCookSuccess() {

                            }

                            @Override
                            public void onCookFailed(String msg) {
                            }
                        });
                    }
                });
    }

    /**
     * The two halves of the scan-line loop. Each starts the other when it ends.
     */
    Animation mTop2Bottom;
    Animation mBottom2Top;

    /**
     * The scan line moves from the top of its parent to 31% of the parent's height and back, 2
     * seconds each way at constant speed. The pair keeps looping until clearAnimation stops it in
     * the scanner's success runnable.
     */
    private void startScanAnimation() {
        // 扫描线在父布局中上下往返移动
        mTop2Bottom = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.31f);
        mBottom2Top = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_PARENT, 0.31f, Animation.RELATIVE_TO_PARENT, 0.00f);
        mBottom2Top.setRepeatMode(Animation.RESTART);

        mBottom2Top.setInterpolator(new LinearInterpolator());
        mBottom2Top.setDuration(2000);// 动画持续时间2s
        mBottom2Top.setFillEnabled(true);// 是否使用fillBefore,fillAfter,fillDuration等属性
        mBottom2Top.setFillAfter(true);
        mBottom2Top.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the upward pass restarts the downward one, which keeps the loop running
                // with no repeat count.
                mIvScan.startAnimation(mTop2Bottom);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTop2Bottom.setRepeatMode(Animation.RESTART);
        mTop2Bottom.setInterpolator(new LinearInterpolator());
        mTop2Bottom.setDuration(2000);// 动画持续时间2s
        mTop2Bottom.setFillEnabled(true);// 是否使用fillBefore,fillAfter,fillDuration等属性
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

    /**
     * 设置操作完成监听
     *
     * @param completeListener
     */
    public void setCompleteListener(CreateOrderActivity.OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /********
     * 判断设备是否安装刷脸包
     ****/
    private boolean isCanFacePay() {
        // Checks the package on every call rather than caching the answer, so the layout, scan
        // path and finish logic follow the device's current state.
        if (InstallApkUtils.checkApkExist(this, InstallApkUtils.payfacePkgName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives the face-pay presenter's events. isPay is cleared on start, on auth-info and on
     * failure, which allows another face-pay attempt.
     */
    WxpayFacePresenter.WxpayFaceCallBack wxayCallBack = new WxpayFacePresenter.WxpayFaceCallBack() {

        /* *开始支付
         */
        @Override
        public void onStartFaceService() {
            sendMessageToUser("onStartFaceService");
            isPay = false;
        }

        /*
         * 刷脸信息采集成功
         */
        @Override
        public void onFaceSuccess(String xcxAppId, String xcxOpenId) {
            sendMessageToUser("刷脸" + xcxAppId + "  " + xcxOpenId);
        }

        /*
         * 支付成功
         */
        @Override
        public void onSuccess(ScanPayEntity data) {
            // The same "804" success status as pay(). The result message includes the amount
            // reported by the face-pay response.
            if ("804".equals(data.payStatus)) {
                goToPayResult(getString(R.string.pay_success),getString(R.string.pay_successfully)+data.payAmount + getString(R.string.yuan));
            } else {
                MyToast.makeText(data.statusMsg);
            }
        }

        /*
         * 获取authInfo成功
         */
        @Override
        public void onGetAuthInfoSuccess(String authinfo) {
            sendMessageToUser("获得authInfo成功" + authinfo);
            isPay = false;
        }

        /**
         * 支付失败回调
         */
        @Override
        public void onFail(String code, String msg) {
            sendMessageToUser("失败" + code + "  " + msg);
            isPay = false;
        }

        @Override
        public void onGetRawData(String rawData){

        }
    };

    /**
     * 打印信息接口
     *
     * @param text
     */
    public void sendMessageToUser(String text) {
        // Only writes to the module log. Nothing is shown on screen.
        MyLog.iModule(text);
    }

    /********
     * 启动扫码
     ****/
    private void startCodeScanner() {
        String msg = new String("开始扫码");
        sendMessageToUser(msg);
        // Starts the device code scanner. A response is acted on only when return_code is
        // "SUCCESS"; other codes are only logged.
        WxPayFace.getInstance().startCodeScanner(new IWxPayfaceCallback() {
            @Override
            public void response(Map info) throws RemoteException {
                if (info == null)
                    return;
                String return_code = (String) info.get(RETURN_CODE);
                String return_msg = (String) info.get(RETURN_MSG);
                final String code_msg = (String) info.get("code_msg");
                String msg = new String("startCodeScanner, return_code : " + return_code + " return_msg : " + return_msg);
                sendMessageToUser(msg);

                if ("SUCCESS".equals(return_code)) {
                    /**
                     * 延时500毫秒后提交扫码结果
                     */
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The scanner is stopped before the code is submitted, then the
                            // payment layout comes back and the animation is cleared.
                            stopCodeScanner();
                            pay(code_msg);
                            ll_bg.setVisibility(View.VISIBLE);
                            mIvScan.clearAnimation();
                            rl_animation.setVisibility(View.GONE);
                        }
                    },500);
                }
            }
        });
    }

    /********
     * 停止扫码
     ****/
    private void stopCodeScanner() {
        String msg = new String("停止扫码");
        sendMessageToUser(msg);
        WxPayFace.getInstance().stopCodeScanner();
    }

    /*******
     * 初始化
     ****/
    private boolean initWxpayface() {
        // Initialises the face-pay service only when its package is installed. The presenter is
        // built in the callback after a successful response, so it stays null until then or after
        // a failure.
        if (isCanFacePay()) {
            WxPayFace.getInstance().initWxpayface(this, new IWxPayfaceCallback() {
                @Override
                public void response(Map info) throws RemoteException {
                    // A failed init shows a toast and leaves the presenter null, which the
                    // face-pay click then reports.
                    if (!isSuccessInfo(info)) {
                        MyToast.makeText(R.string.init_failed);
                        return;
                    }
                    wxpayFaceModel = new WxpayFaceModel();
                    wxpayFacePresenter = new WxpayFacePresenter(ChoosePayTypeActivity.this, wxpayFaceModel);
                    wxpayFacePresenter.init();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /*******
     * 判断信息是否调用成功
     ****/
    private boolean isSuccessInfo(Map info) {
        // A null map or any return_code other than "SUCCESS" counts as failure. The exception is
        // created only to print its stack trace and is never thrown.
        if (info == null) {
            sendMessageToUser("调用返回为空, 请查看日志");
            (new RuntimeException("调用返回为空")).printStackTrace();
            return false;
        }
        String return_code = (String) info.get(RETURN_CODE);
        String return_msg = (String) info.get(RETURN_MSG);
        MyLog.iModule("response | getWxpayfaceRawdata " + return_code + " | " + return_msg);

        if (null == return_code || !return_code.equals("SUCCESS")) {
            sendMessageToUser("调用返回非成功信息, 请查看日志");
            (new RuntimeException("调用返回非成功信息: " + return_msg)).printStackTrace();
            return false;
        } else {
            sendMessageToUser("调用返回成功");
            return true;
        }
    }

    @Override
    public void finish(){
        // super.finish runs first. On face-pay devices the scanner is then stopped and, after a
        // 200 ms pause, the face service is released. This also happens when a failed prepay
        // request closes the screen.
        super.finish();
        if (isCanFacePay()){
            stopCodeScanner();
            try {
                Thread.sleep(200);
            }catch (Exception e){ }
            WxPayFace.getInstance().releaseWxpayface(this);
            MyLog.iModule("已经关闭刷脸");
        }
    }
}
