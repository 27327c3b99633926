package com.welletra.assistant.module.food;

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
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.utils.PhoneUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.food.adapter.BillRemarkGvAdapter;
import com.welletra.assistant.module.food.adapter.CreateOrderFoodListAdapter;
import com.welletra.assistant.module.food.adapter.PaidAdapter;
import com.welletra.assistant.module.food.entity.CouponEntity;
import com.welletra.assistant.module.food.entity.CreateOrderIntentData;
import com.welletra.assistant.module.food.entity.MemLevelEntity;
import com.welletra.assistant.module.food.entity.MemberLevelItem;
import com.welletra.assistant.module.food.entity.OrderEntity;
import com.welletra.assistant.module.food.entity.PaymentData;
import com.welletra.assistant.module.food.entity.PaymentListService;
import com.welletra.assistant.module.food.entity.PaymentTypeEntity;
import com.welletra.assistant.module.food.entity.RemarkDataEntity;
import com.welletra.assistant.module.food.entity.RemarkEntity;
import com.welletra.assistant.module.food.entity.RemarkListItem;
import com.welletra.assistant.module.food.entity.ScanPayEntity;
import com.welletra.assistant.module.food.entity.TableStatusEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.food.view.ChoosePayTypeDialog;
import com.welletra.assistant.module.food.view.InputNumberDialog;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.entity.PrintContentEntity;
import com.welletra.assistant.module.view.AuthorizeDialog;
import com.welletra.assistant.module.view.CommonDialog;
import com.welletra.assistant.module.view.CouponDialog;
import com.welletra.assistant.module.view.InputMoneyDialog;
import com.welletra.assistant.module.view.RemarkDetailDialog;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.net.NetService;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hides Activity.RESULT_OK inside this class. Every resultCode == RESULT_OK test here compares
     * against 161.
     */
    private final static int RESULT_OK = 161;
    private String mBusinessMode;
    private View ll_select_table;
    private TextView tv_table;
    private TextView tv_total_num;
    private TextView tv_save_amount;
    private RelativeLayout rl_animation;
    private ImageView mIvScan;
    private LinearLayout ll_bottom;
    private LinearLayout ll_go_pay;
    private Button bnt_remark;
    private ImageView iv_reduce;
    private ImageView iv_add;
    private TextView tv_member;
    private Button btn_buy;
    private GridView gv_remark;
    private ScrollviewListView lv_my_food_list;
    private TextView tv_total_amount;
    private TextView tv_total_amount_bottom;
    private TextView tv_pay_type;
    private TextView tv_people_num;

    private CreateOrderFoodListAdapter adapter;
    private BillRemarkGvAdapter remarkGvAdapter;

    private String mPayAmount;

    private final static int REQUEST_CODE = 0x000001;
    private static final int REQUEST_MEMBER = 2;
    private static final int REQUEST_COUPON = 3;
    private static final int REQUEST_CODE_CHOOSE_TABLE = 22;

    // 刷脸接口返回字段
    private static final String RETURN_CODE = "return_code";
    private static final String RETURN_MSG = "return_msg";
    public OnCompleteListener completeListener = null;
    private static final int DISCOUNT_METHOD_PERCENTAGE = 0;
    private static final int ADVANCE_PAYMENT = 1;
    private static final int POSTPAID_PAYMENT = 2;
    private static final int PAYFACE_PAYMENT = 3;
    private int peopleNum = 1;
    boolean isPay = false;
    /**
     * mOriTableId is the table the order arrived with and is never changed here. mFinalTableId is
     * the table it will be placed on. dealwith compares them.
     */
    private String mOriTableId = "";   //最初的桌号ID
    private String mFinalTableId = ""; //最后的桌号ID
    private String mPostPaidFlag = "1";
    boolean isNeedTable = true;
    boolean isTableChangeable = true;
    boolean isPeopleChangeable = true;
    private WxpayFacePresenter wxpayFacePresenter;
    private WxpayFaceModel wxpayFaceModel;
    /**
     * Set only when this screen opened a table itself, so that doOnBack can set it back to status
     * "2".
     */
    private boolean isOpenTable = false;  //判断是否开台
    private double paidAmount = 0;        //已付款金额

    private LinearLayout ll_bag_cost;
    private LinearLayout ll_service_charge;
    private TextView tv_bag_cost;
    private TextView tv_service_charge;
    private double mBagCost = 0;
    private double mServiceCharge = 0;
    private double mServiceChargeRate = 0;

    /**
     * payableAmount is kept equal to payAmount minus paidAmount. paidAmount is the sum of the
     * amounts in paidData.
     */
    private double payAmount; // 总金额
    private double payableAmount; // 待付金额
    private List<PaymentData> paidData = new ArrayList<>(); // 已付款数据
    private PaidAdapter paidAdapter; // 已付款适配器
    private GridView gv_paid;
    private PaymentTypeEntity payTypeEntity; // 支付方式配置
    private PaymentData mPayType; // 支付方式
    private ChoosePayTypeDialog payTypeDialog; // 付款方式选择对话框
    private CouponDialog couponDialog;
    private String mMemberId = "0";
    private String mMemberName = "";
    private String mBookUniqid;
    private LinearLayout ll_save_amount;
    private List<RemarkDataEntity> billRemarkList;
    private ArrayList<TransListItem> mGoodsList; // 订单商品数据
    private String mOrderType; // 订单类型
    private String mReceiveId;
    private String mMenuList; // 订单商品列表字符串
    private String mTableNum; // 桌号
    private String mShoppingId; // 订单ID
    private String mPrepayId; // 预付款生成的tradeNo
    private String mPmtTag; // 支付标签
    private List<MemberLevelItem> mMemberLevelList;

    private String mTableName;
    private String phoneNumber;
    private String origPrepayId;
    Animation mBottom2Top;
    Animation mTop2Bottom;

    private String input = "";
    private String fillZero = "";
    /**
     * payFormat follows round_precision and is used for amounts to collect. df always shows two
     * decimals.
     */
    DecimalFormat payFormat;
    DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));

    private Handler myHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        mBusinessMode = CacheUtils.getStringData("business_mode", "1"); // 1 点餐 ，2 买单

        //判断收款金额类型  0:"整数",1:"一位小数",2:"两位小数"
        String roundPrecision = CacheUtils.getStringData("round_precision", "0");
        // round_precision sets how amounts to be collected are rounded. "0" formats to whole units
        // and appends ".00", so 12.4 becomes "12.00". "1" keeps one decimal and appends "0", so
        // 12.34 becomes "12.30". Anything else keeps two decimals. DecimalFormat rounds half-even
        // by default, so 12.5 at precision "0" becomes "12.00".
        switch (roundPrecision) {
            case "0":
                payFormat = new DecimalFormat("#0");
                fillZero = ".00";
                break;
            case "1":
                payFormat = new DecimalFormat("#0.0");
                fillZero = "0";
                break;
            default:
                payFormat = new DecimalFormat("#0.00");
                break;
        }
        initView();
        initData();
        initWxpayface();
    }

    private void initView() {
        setTitle(R.string.confirm_order);
        lv_my_food_list = findViewById(R.id.lv_my_food_list);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        tv_total_amount_bottom = findViewById(R.id.tv_total_amount_bottom);
        ll_select_table = findViewById(R.id.ll_select_table);
        ll_bag_cost = findViewById(R.id.ll_bag_cost);
        tv_bag_cost = findViewById(R.id.tv_bag_cost);
        ll_service_charge = findViewById(R.id.ll_service_charge);
        tv_service_charge = findViewById(R.id.tv_service_charge);
        tv_table = findViewById(R.id.tv_table);
        tv_total_num = findViewById(R.id.tv_total_num);
        tv_save_amount = findViewById(R.id.tv_save_amount);

        gv_remark = findViewById(R.id.gv_remark);
        gv_remark.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogManager.getInstance().showSingleDialog(CreateOrderActivity.this, getString(R.string.dialog_delete_remark), getString(R.string.unsure), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        remarkGvAdapter.removeItem(position);
                    }
                });
            }
        });
        bnt_remark = findViewById(R.id.bnt_remark);
        iv_reduce = findViewById(R.id.iv_reduce);
        tv_people_num = findViewById(R.id.tv_num);
        iv_add = findViewById(R.id.iv_add);
        btn_buy = findViewById(R.id.btn_buy);
        tv_member = findViewById(R.id.tv_member);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        LinearLayout ll_member = findViewById(R.id.ll_member);
        LinearLayout ll_pay_type = findViewById(R.id.ll_pay_type);
        LinearLayout ll_pay_face = findViewById(R.id.ll_pay_face);
        // The face-pay shortcut appears only when the face-pay app is installed and the business
        // mode is not "2".
        if (isCanFacePay() && !"2".equals(mBusinessMode)) {
            ll_pay_face.setVisibility(View.VISIBLE);
        }
        if ("2".equals(mBusinessMode)) {
            ll_pay_type.setVisibility(View.GONE); // 买单模式则隐藏支付方式点击事件
        }

        ll_select_table.setOnClickListener(this);
        iv_reduce.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
        ll_member.setOnClickListener(this);
        ll_pay_type.setOnClickListener(this);
        bnt_remark.setOnClickListener((View.OnClickListener) this);
        ll_pay_face.setOnClickListener((View.OnClickListener) this);
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBack();
            }
        });

        tv_people_num.setText("" + peopleNum);

        ll_save_amount = findViewById(R.id.ll_save_amount);
        ll_go_pay = findViewById(R.id.ll_go_pay);
        // The pay bar is one thirteenth of the screen height and the buy button one third of its
        // width. For example, 1920 px high gives 147 px after integer division.
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.getScreenHeight(this) / 13);
        ll_go_pay.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams params = btn_buy.getLayoutParams();
        params.width = DimensUtil.getScreenWidth(this) / 3;
        btn_buy.setLayoutParams(params);
        btn_buy.setLayoutParams(params);

        ll_bottom = findViewById(R.id.ll_bottom);
        rl_animation = findViewById(R.id.rl_animation);
        mIvScan = findViewById(R.id.scan_line);

        gv_paid = findViewById(R.id.gv_paid);
        gv_paid.setOnItemLongClickListener(new GridView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogManager.getInstance().showSingleDialog(CreateOrderActivity.this, StringUtil.getString(R.string.dialog_delete_paid_amount), StringUtil.getString(R.string.unsure), StringUtil.getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        paidAdapter.removeItem(position);
                        updateAmount();
                        // The paid grid is hidden once its last entry has been removed.
                        if (paidAdapter.getCount() <= 0) {
                            gv_paid.setVisibility(View.GONE);
                        }
                    }
                });
                return true;
            }
        });
        paidAdapter = new PaidAdapter(this, paidData);
        gv_paid.setAdapter(paidAdapter);
    }

    private void initData() {
        CreateOrderIntentData data = getIntent().getParcelableExtra("create_order_data");
        String consumersNum = data.getConsumersNum();   //人数
        mOriTableId = data.getTableId();
        mTableName = data.getTableName();
        mPostPaidFlag = data.getPostpaidFlag();
        String totalSaveAmount = data.getTotalSaveAmount(); // 总共差减金额
        String intentOrderType = data.getIntentOrderType(); // 订单权限类型
        mOrderType = data.getOrderType(); // 订单类型
        mReceiveId = data.getReceiveId();
        mMenuList = data.getMenuList();
        mTableNum = data.getTableNum();
        mGoodsList = (ArrayList<TransListItem>) data.getMyGoodsList();
        String payAmount = data.getPayAmount();                         //点餐付款金额
        String bagCost = data.getBagCost();
        if (!TextUtils.isEmpty(bagCost)) {
            mBagCost = Double.parseDouble(bagCost);
        }
        mBookUniqid = data.getBookUniqid();
        if (!TextUtils.isEmpty(data.getMemberName())) {
            tv_member.setText(data.getMemberName());
        }
        String totalNum = data.getTotalNum();                           //点餐数量
        // The two table ids start out equal. They differ only after a table is picked in
        // ChooseTableActivity.
        mFinalTableId = mOriTableId;

        tv_bag_cost.setText(getString(R.string.currency_char) + df.format(mBagCost));
        // Because this is an else-if, an order of type "6" with a zero bag cost takes this first
        // branch, so its table row is hidden only when assistant_table_flag is "2".
        if ("2".equals(mOrderType) || mBagCost == 0) {
            ll_bag_cost.setVisibility(View.GONE);
            if ("2".equals(CacheUtils.getStringData("assistant_table_flag", "1"))) {
                ll_select_table.setVisibility(View.GONE);
                isNeedTable = false;
            }
        } else if ("6".equals(mOrderType)) {
            ll_select_table.setVisibility(View.GONE);
            isNeedTable = false;
        }
        // The service charge applies only outside business mode "2" and for order types other than
        // "6". A non-numeric service_charge_rate would throw here.
        if (!"2".equals(mBusinessMode) && !"6".equals(mOrderType)) {
            // 收取服务费：非买单模式且订单类型不为 6
            mServiceChargeRate = Double.parseDouble(CacheUtils.getStringData("service_charge_rate", "0"));
            if (mServiceChargeRate > 0) {
                // The service charge is rounded with payFormat before it is stored. For example,
                // 88 at rate 0.1 gives 8.8, which at precision "0" becomes a stored charge of 9
                // and is shown as "9.00".
                String serviceCharge = payFormat.format(ArithUtils.mul(Double.parseDouble(payAmount), mServiceChargeRate)); // 服务费 = 支付的总价 * 服务费率
                mServiceCharge = Double.parseDouble(serviceCharge);
                if (mServiceCharge > 0) {
                    ll_service_charge.setVisibility(View.VISIBLE);
                    tv_service_charge.setText(getString(R.string.currency_char) + serviceCharge + fillZero);
                }
            }
        }
        // The service charge is added once here, on top of the amount passed in. Later totals
        // reuse mPServiceCharge unchanged.
        payableAmount = this.payAmount = ArithUtils.add(Double.parseDouble(payAmount), mServiceCharge); // 总金额加上服务费
        mPayAmount = payFormat.format(this.payAmount) + fillZero; // 补足两位小数

        // The top total always shows two decimals from df, while the bottom total shows the
        // rounded mPayAmount. At precision "0", 97.6 shows as "97.60" above and "98.00" below.
        tv_total_amount.setText(getString(R.string.total_colon_currency_char) + df.format(this.payAmount));
        tv_total_amount_bottom.setText(getString(R.string.full_currency_char) + mPayAmount);

        adapter = new CreateOrderFoodListAdapter(this, mGoodsList);
        lv_my_food_list.setAdapter(adapter);

        if (!TextUtils.isEmpty(totalSaveAmount)) {
            double doubleTotalSaveAmount = Double.parseDouble(totalSaveAmount);
            if (doubleTotalSaveAmount > 0) {
                tv_save_amount.setText(getString(R.string.currency_char) + df.format(doubleTotalSaveAmount));
                ll_save_amount.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mOriTableId)) {
            tv_table.setText(mTableName);
        }
        tv_total_num.setText(getString(R.string.sum_up) + totalNum + getString(R.string.pieces));
        // 1:完全权限,2:可换人数但不可换桌号,3:不可换桌号也不可换人数
        if ("1".equals(intentOrderType)) {
            isPeopleChangeable = true;
            isTableChangeable = true;
        } else if ("2".equals(intentOrderType)) {
            isPeopleChangeable = true;
            isTableChangeable = false;
        } else if ("3".equals(intentOrderType)) {
            isPeopleChangeable = false;
            isTableChangeable = false;
        }

        // 设置用餐人数 -> 如果餐饮人数不为空并且不为0
        if (!TextUtils.isEmpty(consumersNum) && !"0".equals(consumersNum)) {
            tv_people_num.setText(consumersNum);
            try {
                // An unparsable count falls back to 1 for the counter, but the label keeps the raw
                // text that was set above.
                peopleNum = Integer.parseInt(consumersNum);
            } catch (Exception e) {
                peopleNum = 1;
            }
        }

        // In pay-after mode with a table, the only method offered is post-paid (type "0"), and the
        // configured list is not loaded.
        if ("2".equals(mBusinessMode) && isNeedTable) {
            mPayType = new PaymentData.Builder().payType("0").payIcon("").payName(StringUtil.getString(R.string.pay_after_consuming)).build();
            tv_pay_type.setText(mPayType.payName);

            List<PaymentData> paymentList = new ArrayList<>();
            paymentList.add(mPayType);
            payTypeDialog = new ChoosePayTypeDialog(this).setData(paymentList).setOnChooseListener(new ChoosePayTypeDialog.OnOkClickListener() {
                @Override
                public void onOk(PaymentData paymentData) {
                    mPayType = paymentData;
                    mPmtTag = paymentData.pmtTag;
                    tv_pay_type.setText(mPayType.payName);
                }
            });
        } else {
            // 查询支付方式配置可用支付方式
            queryPayType();
        }

        queryRemarkList();
        queryMemberLevel();
    }

    /**
     * The two 2-second animations start each other from onAnimationEnd, so the scan line moves
     * over 31% of the parent's height until clearAnimation is called.
     */
    private void startScanAnimation() {
        //初始化动画
        mTop2Bottom = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, (float) 0.31);
        mBottom2Top = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, (float) 0.31, Animation.RELATIVE_TO_PARENT, 0);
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

    private void queryPayType() {
        String paymentType = CacheUtils.getStringData("payment_type", "");
        payTypeEntity = GsonManager.getInstance().fromJson(paymentType, PaymentTypeEntity.class);
        //  -> 是需要选择台位的订单
        if (isNeedTable) {
            try {
                // The post-paid choice is appended to the end of the list and only for orders that
                // need a table. Any failure here, such as a missing list, is logged as post-paid
                // not being supported.
                if (payTypeEntity.postPaid != null && !TextUtils.isEmpty(payTypeEntity.postPaid.payType)) {
                    PaymentData postPaid = new PaymentData.Builder().payType(payTypeEntity.postPaid.payType).payIcon(payTypeEntity.postPaid.payIcon).payName(payTypeEntity.postPaid.payName).build();
                    payTypeEntity.paymentData.add(postPaid);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.iModule("此订单不支持后付费");
            }
        }
        payTypeDialog = new ChoosePayTypeDialog(this).setData(payTypeEntity.paymentData).setOnChooseListener(new ChoosePayTypeDialog.OnOkClickListener() {
            @Override
            public void onOk(PaymentData paymentData) {

                // payType is parsed as a number, so every configured type must be numeric. From
                // 200 up to 500000000 the choice is recorded as a partial payment. From 500000000
                // up it is a partial payment only while the current mPmtTag is "Cash", otherwise
                // it becomes the main method.
                if (Double.parseDouble(paymentData.payType) >= 200) {
                    if (Double.parseDouble(paymentData.payType) < 500000000) {
                        MyLog.iModule("其它客户自定义支付");
                        setPaidAmount(paymentData);
                    } else {
                        // This reads mPmtTag, the tag of the method selected so far, not the tag
                        // of the tapped entry.
                        if ("Cash".equals(mPmtTag)) {
                            setPaidAmount(paymentData);
                        } else {
                            // 外接设备
                            mPayType = paymentData;
                            mPmtTag = paymentData.pmtTag;
                            tv_pay_type.setText(mPayType.payName);
                        }

                    }
                    return;
                }

                // Types "1", "3" and "4" become the main method that is settled at checkout. "2"
                // and "7" are entered as amounts now. "6" opens the coupon dialog. Any other type
                // below 200 does nothing.
                switch (paymentData.payType) {
                    case "1":
                    case "3":
                    case "4":
                        mPayType = paymentData;
                        mPmtTag = paymentData.pmtTag;
                        tv_pay_type.setText(mPayType.payName);
                        break;
                    case "2":  //现金
                    case "7":
                        setPaidAmount(paymentData);
                        break;
                    case "5":  //不支持的操作
                        MyToast.makeText(R.string.do_not_support_operation);
                        break;
                    case "6":  //优惠券
                        setPaidCoupon(paymentData);
                        break;
                }
            }
        });

        //默认选中的支付方式
        if (!CollectionUtil.isEmpty(payTypeEntity.paymentData)) {
            boolean isExistDefaultPayType = false;
            // The loop does not break, so if several entries match the default type, the last one
            // wins. If none match, the first entry is selected.
            for (int i = 0; i < payTypeEntity.paymentData.size(); i++) {
                if (payTypeEntity.defaultPayType.equals(payTypeEntity.paymentData.get(i).payType)) {
                    mPayType = payTypeEntity.paymentData.get(i);
                    mPmtTag = payTypeEntity.paymentData.get(i).pmtTag;
                    tv_pay_type.setText(payTypeEntity.paymentData.get(i).payName);
                    isExistDefaultPayType = true;
                }
            }
            if (!isExistDefaultPayType) {
                mPayType = payTypeEntity.paymentData.get(0);
                mPmtTag = payTypeEntity.paymentData.get(0).pmtTag;
                tv_pay_type.setText(payTypeEntity.paymentData.get(0).payName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reduce:
                if (isPeopleChangeable) {
                    // The count never goes below 1. There is no upper limit.
                    if (peopleNum != 1) {
                        peopleNum = peopleNum - 1;
                        tv_people_num.setText(peopleNum + "");
                    }

                } else {
                    MyToast.makeText(R.string.not_support_change_number_of_persons);
                }

                break;
            case R.id.iv_add:
                if (isPeopleChangeable) {
                    peopleNum++;
                    tv_people_num.setText(peopleNum + "");
                } else {
                    MyToast.makeText(R.string.not_support_change_number_of_persons);
                }
                break;

            case R.id.btn_buy:
                // When is_assistant_confirm is "1", payment waits for a merchant and cashier code
                // to be authorised by the server. If either code is empty, the dialog does
                // nothing.
                if ("1".equals(CacheUtils.getStringData("is_assistant_confirm", "0"))) {
                    new AuthorizeDialog(CreateOrderActivity.this).builder().setOnBtnClick(new AuthorizeDialog.OnBtnClickListener() {
                        @Override
                        public void onOkClick(String merchantCode, String cashierCode) {
                            if (!("".equals(merchantCode)) && !("".equals(cashierCode))) {
                                NetManager.getNetService().authorize(merchantCode, cashierCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                                    @Override
                                    protected void onFail(String code, String msg, Object obj) {
                                        MyToast.makeText(msg);
                                    }

                                    @Override
                                    protected void onSuccess(BaseResponseEntity entity) {
                                        gotoPay();
                                    }
                                });
                            }
                        }
                    }).show();
                } else {
                    gotoPay();
                }
                break;
            case R.id.bnt_remark:
                new RemarkDetailDialog(CreateOrderActivity.this).builder().setData(billRemarkList, 1).setOnOkClickListener(new RemarkDetailDialog.OnOkClickListener() {
                    @Override
                    public void onOk(RemarkListItem remarkListItem) {
                        MyLog.iModule("选择的备注：" + remarkListItem.remarkList);
                        showRemarkList(remarkListItem);
                    }
                }).show();
                break;
            case R.id.ll_member:
                inputNumberDialog = new InputNumberDialog(this).setOnOkListener(new InputNumberDialog.OnOkClickListener() {
                    @Override
                    public void onOk(String memberCode) {
                        addChooseByCode(memberCode);
                    }

                    @Override
                    public void onScan() {
                        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionListener() {
                            @Override
                            public void success() {
                                //扫描条码
                                Intent intent2 = new Intent(CreateOrderActivity.this, CaptureActivity.class);
                                startActivityForResult(intent2, REQUEST_MEMBER);
                            }
                        });
                    }
                }).show();
                break;
            // isPay blocks repeated taps. It is cleared by the face-service callbacks in
            // wxpayCallBack, or when order creation fails.
            case R.id.ll_pay_face:
                //微信刷脸支付快捷键
                if (isPay) {
                    return;
                }
                if (wxpayFacePresenter == null) {
                    MyToast.makeText(R.string.init_failed);
                    break;
                }
                isPay = true;
                stopCodeScanner();
                confirmOrder(PAYFACE_PAYMENT);
                break;
            case R.id.ll_pay_type:
                payTypeDialog.show();
                break;
            case R.id.ll_select_table:
                if (isTableChangeable) {
                    Intent intent1 = new Intent(CreateOrderActivity.this, ChooseTableActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE_CHOOSE_TABLE);
                } else {
                    MyToast.makeText(R.string.not_support_change_present_table);
                }
                break;
        }
    }

    private void gotoPay() {
        // Table orders need a chosen table and go through dealwith. All other orders are created
        // directly.
        if (isNeedTable) {
            if (TextUtils.isEmpty(mFinalTableId)) {
                MyToast.makeText(R.string.choose_table_no_first);
            } else {
                dealwith();
            }
        } else {
            confirmOrder(ADVANCE_PAYMENT);
        }
    }

    private void queryMemberLevel() {
        String memberLevel = CacheUtils.getStringData("member_level", "");
        if (!TextUtils.isEmpty(memberLevel) && !"[]".equals(memberLevel)) {
            Type type = new TypeToken<List<MemberLevelItem>>() {
            }.getType();
            mMemberLevelList = GsonManager.getInstance().fromJson(memberLevel, type);
        }
    }

    private InputNumberDialog inputNumberDialog;

    private void addChooseByCode(String memberCode) {
        int codeType = getCodeType(memberCode);
        if (codeType > 0) {
            String barcode = "", phone = "", memberCard = "";
            switch (codeType) {
                case 1:
                    barcode = memberCode;
                    break;
                case 2: //手机号码
                    phone = memberCode;
                    break;
                case 3:
                    memberCard = memberCode;
                    break;
            }
            NetManager.getNetService().queryLevel(String.valueOf(codeType), barcode, phone, memberCard)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new EasyPaySubscriber<MemLevelEntity>(getLoadingDialog()) {
                        @Override
                        protected void onFail(String code, String msg, Object obj) {
                            MyToast.makeText(msg);
                        }

                        @Override
                        protected void onSuccess(MemLevelEntity entity) {
                            if (!TextUtils.isEmpty(entity.level)) {
                                mMemberId = entity.memberId;
                                mMemberName = entity.memberName;
                                tv_member.setText(entity.memberName);
                                updateDiscount(entity);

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
     * An unknown level still goes through with a rate of 0 after the alert.
     */
    private void updateDiscount(MemLevelEntity entity) {
        boolean isFound = false;
        double discount = 0;
        if (mMemberLevelList != null && mMemberLevelList.size() > 0) {
            for (MemberLevelItem memberLevelItem : mMemberLevelList) {
                if (entity.level.equals(memberLevelItem.levelId)) {
                    discount = Double.parseDouble(memberLevelItem.discountRate);
                    isFound = true;
                    break;
                }
            }
        }
        if (!isFound) {
            showAlert(StringUtil.getString(R.string.member_level_not_found) + entity.level);
        }
        MyLog.iModule("折扣率->" + discount);
        if (adapter != null) {
            adapter.setDiscountRate(discount, true);
            mMenuList = adapter.getMyFoodJson(true);
            // Totals are refreshed 200 ms after the adapter receives the new rate, not
            // immediately.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateNumAndPrice();
                }
            }, 200);
        }

        if (!TextUtils.isEmpty(mOriTableId) && !TextUtils.isEmpty(mFinalTableId) && !TextUtils.isEmpty(mBookUniqid)) {
            String employeeName = UserCenter.getEmployeeName();
            NetManager.getNetService().updateTableMember(mOriTableId, mBookUniqid, entity.memberId, entity.memberName, entity.level, String.valueOf(discount), employeeName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {

                @Override
                protected void onFail(String code, String msg, Object obj) {
                    MyToast.makeText(msg);
                }

                @Override
                protected void onSuccess(BaseResponseEntity entity) {

                }
            });
        }
    }

    /**
     * Codes are tested in this order: 18 characters starting "31", then a phone number, then 8 to
     * 20 characters starting "33". The first match wins. 0 means none matched, and the caller
     * shows "member not found".
     */
    private int getCodeType(String code) {
        int codeType = 0;
        if (code.length() == 18 && "31".equals(code.substring(0, 2))) {
            codeType = 1;
        } else if (PhoneUtil.isPhoneNumber(code)) {
            codeType = 2;
        } else if (code.length() >= 8 && code.length() <= 20 && "33".equals(code.substring(0, 2))) {
            codeType = 3;
        }
        return codeType;
    }

    private void updateNumAndPrice() {
        String totalSaveAmount = adapter.getTotalSave();
        if (!TextUtils.isEmpty(totalSaveAmount) && Double.parseDouble(totalSaveAmount) > 0) {
            tv_save_amount.setText(getString(R.string.currency_char) + totalSaveAmount);
            ll_save_amount.setVisibility(View.VISIBLE);
        }
        // mServiceCharge is kept from initData and is not recalculated from the discounted item
        // total.
        payAmount = ArithUtils.add(adapter.getTotalAmount(), mServiceCharge);
        mPayAmount = payFormat.format(payAmount) + fillZero;
        // payableAmount is always derived as payAmount minus paidAmount. Both must be current
        // before it is read.
        payableAmount = payAmount - paidAmount;
        tv_total_amount.setText(getString(R.string.total_colon_currency_char) + df.format(payAmount));
        tv_total_amount_bottom.setText(getString(R.string.full_currency_char) + mPayAmount);

    }

    private void setPaidCoupon(PaymentData paymentData) {
        payableAmount = payAmount - paidAmount; // 待付金额（减去已付）
        String amount = df.format(payableAmount); // 待付

        couponDialog = new CouponDialog(this);
        couponDialog.builder().setMode(paymentData.payType, amount).setOnOkClickListener(new CouponDialog.OnOkClickListener() {
            @Override
            public void onOk(String couponAmount, CouponEntity couponEntity) {
                // This comma-joined tag is what addPaidAmount splits to find the coupon kind,
                // number and per-bill limit.
                String tag = couponEntity.couponType + "," + couponEntity.couponNo + "," + couponEntity.billLimit;
                MyLog.iModule(tag);
                if ("1".equals(couponEntity.couponType)) { // 优惠券
                    PaymentData paymentData1 = new PaymentData.Builder()
                            .payType(paymentData.payType)
                            .payIcon(paymentData.payIcon)
                            .unUsePayIcon(paymentData.unUsePayIcon)
                            .payName(couponEntity.couponName)
                            .amount(paymentData.amount)
                            .change("0")
                            .buyerUid(couponEntity.memberId)
                            .pmtTag(tag)
                            .build();
                    addPaidAmount(paymentData1, couponAmount);
                } else if ("2".equals(couponEntity.couponType)) { // "2"折扣券
                    discountHandler(couponAmount, DISCOUNT_METHOD_PERCENTAGE);
                } else if ("3".equals(couponEntity.couponType)) { // 企业抵用券
                    // Kind 3 adds the remark and value as fields 3 and 4 and is recorded with a
                    // template amount of "0".
                    String tag2 = tag + "," + couponEntity.remark + "," + couponEntity.couponValue;
                    PaymentData paymentData1 = new PaymentData.Builder()
                            .payType(paymentData.payType)
                            .payIcon(paymentData.payIcon)
                            .unUsePayIcon(paymentData.unUsePayIcon)
                            .payName(StringUtil.getString(R.string.prize_coupon))
                            .amount("0")
                            .change("0")
                            .buyerUid(couponEntity.memberId)
                            .pmtTag(tag2)
                            .build();
                    addPaidAmount(paymentData1, couponAmount);
                }

            }

            @Override
            public void onScan() {
                // 扫描优惠券码
                Intent intent2 = new Intent(CreateOrderActivity.this, CaptureActivity.class);
                startActivityForResult(intent2, REQUEST_COUPON);
            }
        }).show();
    }

    // 外接设备、现金支付
    private void setPaidAmount(final PaymentData paymentData) {
        // Clearing the tag means a later scan payment sends no tag and no tag name unless a method
        // is chosen again.
        mPmtTag = "";
        payableAmount = payAmount - paidAmount; // 待付金额（减去已付）
        String amount = df.format(payableAmount); // 待付

        new InputMoneyDialog(this).builder().setMode(paymentData.payType, amount, paymentData.payName, paymentData.pmtTag).setOnOkClickListener(new InputMoneyDialog.OnOkClickListener() {
            @Override
            public void onOk(String value, String change) {
                paymentData.change = change;
                addPaidAmount(paymentData, value);
            }
        }).show();
    }

    private void addPaidAmount(PaymentData newPayData, String amount) {
        if ("".equals(amount)) {
            return;
        }
        // An empty amount is ignored, and a zero amount is ignored unless the type is "2" or "6",
        // so zero-value cash or coupon entries can still be recorded.
        if (Double.valueOf(amount) == 0 && !"2".equals(newPayData.payType) && !"6".equals(newPayData.payType)) {
            return;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The sum is rebuilt from scratch over every entry in paidData in the loop below and
        // stored in paidAmount after it, so an early return leaves paidAmount as it was.
        double paidSum = 0;
        double couponCount = 0; // 优惠券
        double prizeCount = 0; // 抵用券
        boolean isFound = false;
        for (int i = 0; i < paidData.size(); i++) {
            // Entries of the same payType are merged rather than added as new rows. Type "6" is
            // the exception: it is compared per coupon kind, using the first comma-separated field
            // of pmtTag.
            if (paidData.get(i).payType.equals(newPayData.payType)) { // 为了现金支付多个累加而做的检测
                if ("6".equals(newPayData.payType)) {  //判断已存在的优惠券的张数
                    // pmtTag for coupons has the form "kind,couponNo,billLimit", with extra fields
                    // for kind 3 (see setPaidCoupon). Fields 1 and 2 are read by index, so a
                    // coupon number containing a comma would shift them.
                    String[] paidString = paidData.get(i).pmtTag.split(",");
                    String[] couponString = newPayData.pmtTag.split(",");
                    if (paidString[0].equals(couponString[0])) {
                        // 如果是优惠券(1)
                        if ("1".equals(paidString[0])) {
                            // The zero test reads newPayData.amount, which is the amount on the
                            // payment-type template, not the value entered for this coupon.
                            if (Double.valueOf(newPayData.amount) == 0.0) {
                                return;
                            }
                            // The counter goes up once for each kind-1 coupon already recorded,
                            // before the limit test. With billLimit 2 and one coupon recorded, 1
                            // >= 2 is false, so a second coupon is accepted. A third is refused
                            // because the count reaches 2.
                            couponCount = couponCount + 1;
                            MyLog.iModule(paidString[1] + "," + couponString[1]);
                            // The same coupon number cannot be recorded twice.
                            if (paidString[1].equals(couponString[1])) {
                                MyToast.makeText(R.string.double_input);
                                return;
                            }
                            if (couponCount >= Double.parseDouble(couponString[2])) {
                                MyToast.makeText(R.string.out_of_coupon_count_limit);
                                return;
                            }
                        }
                        // 如果是折扣券(2)
                        else if ("2".equals(paidString[0])) {
                            // Only one kind-2 (discount) coupon entry is kept. A new one
                            // overwrites the amount, name, tag and buyer of the existing entry
                            // instead of adding a row.
                            paidData.get(i).amount = decimalFormat.format(Double.valueOf(amount));
                            paidData.get(i).payName = newPayData.payName;
                            paidData.get(i).pmtTag = newPayData.pmtTag;
                            paidData.get(i).buyerUid = newPayData.buyerUid;
                            isFound = true;
                        }
                        // 如果是企业抵用券(3)
                        else if ("3".equals(paidString[0])) {
                            // Kind-3 coupons follow the same duplicate and count-limit rules as
                            // kind 1, but have no zero-amount test.
                            prizeCount = prizeCount + 1;
                            if (paidString[1].equals(couponString[1])) {
                                MyToast.makeText(R.string.double_input);
                                return;
                            }
                            if (prizeCount >= Double.parseDouble(couponString[2])) {
                                MyToast.makeText(R.string.out_of_coupon_count_limit);
                                return;
                            }
                        }
                    }
                } else {
                    // Cash and other non-coupon types accumulate into one row. For example, 20.00
                    // recorded and then 30 entered gives "50.00".
                    paidData.get(i).amount = decimalFormat.format(Double.valueOf(paidData.get(i).amount) + Double.valueOf(amount));
                    isFound = true;
                }
            }
            // This runs after any merge above, so the sum already includes the updated amount of a
            // merged entry.
            paidSum = paidSum + Double.valueOf(paidData.get(i).amount);
        }
        paidAmount = paidSum;

        // If no existing row absorbed the payment, it becomes a new row. Its amount is normalised
        // to two decimals, so 12.5 is stored as "12.50".
        if (!isFound) {
            newPayData.amount = decimalFormat.format(Double.valueOf(amount));
            paidData.add(newPayData);
            paidAmount += Double.valueOf(amount);
        }

        paidAdapter.setData(paidData);
        gv_paid.setVisibility(View.VISIBLE);

        // Passing the new entry lets updatePayableAmount either create the order when the bill is
        // covered, or move the selected method away from the one just used.
        updatePayableAmount(newPayData);
    }

    // 折扣处理
    private void discountHandler(String discountValue, int discountMethod) {
        // Only the percentage method is handled. "0" just rounds payAmount half-up to two
        // decimals.
        if (discountMethod == DISCOUNT_METHOD_PERCENTAGE) {
            if ("0".equals(discountValue)) {
                payAmount = new BigDecimal(payAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                if (!"".equals(discountValue)) {
                    double discount = Double.valueOf(discountValue);
                    // Values of 1 or more are read as percentages and values below 1 as fractions.
                    // For example, 85 and 0.85 both give 0.85, and the adapter receives 1 - 0.85 =
                    // 0.15. A result of exactly 1 changes nothing.
                    if (Double.valueOf(discountValue) >= 1) { // 折扣率大于等于一时按百分制处理
                        discount = Double.valueOf(String.valueOf(Double.valueOf(discountValue) / 100));
                    }
                    if (discount != 1) {
                        if (adapter != null) {
                            adapter.setDiscountRate(1 - discount, false);
                            mMenuList = adapter.getMyFoodJson(true);
                            // Totals are read back from the adapter 200 ms later on the main
                            // looper, after the rate change. Passing null keeps the selected
                            // method as it is.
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
            }
        }
    }

    // 更新已付、未付金额，根据未付金额作相应操作
    private void updatePayableAmount(PaymentData paymentData) {
        payableAmount = payAmount - paidAmount;
        mPayAmount = df.format(payableAmount);
        // The order is created only when the remainder formats to "0.00" or "-0.00", that is, when
        // it is within half a cent of zero. A remainder of -0.003 gives "-0.00" and triggers the
        // order. An overpayment such as -5.00 does not.
        if ("0.00".equals(mPayAmount) || "-0.00".equals(mPayAmount)) {
            // The payment that completed the bill becomes the main method that payByPayType acts
            // on. After a discount (paymentData null) the last recorded payment is used.
            if (paymentData != null) {
                mPayType = paymentData;
            } else if (!paidData.isEmpty()) {
                mPayType = paidData.get(paidData.size() - 1);
            }
            confirmOrder(ADVANCE_PAYMENT);
        } else {
            // 更新支付方式，若支付方式与支付数据相同，则需要切换支付方式
            if (paymentData != null) {
                // A method that was just recorded as a partial payment should not stay selected
                // for the remainder. Selection moves to the first configured entry, or to the
                // second one if the first is that same type.
                if (paymentData.payType.equals(mPayType.payType)) {
                    if (!paymentData.payType.equals(payTypeEntity.paymentData.get(0).payType)) {
                        mPayType = payTypeEntity.paymentData.get(0);
                        mPmtTag = payTypeEntity.paymentData.get(0).pmtTag;
                        tv_pay_type.setText(payTypeEntity.paymentData.get(0).payName);
                    } else {
                        if (payTypeEntity.paymentData.size() > 1) {
                            mPayType = payTypeEntity.paymentData.get(1);
                            mPmtTag = payTypeEntity.paymentData.get(1).pmtTag;
                            tv_pay_type.setText(payTypeEntity.paymentData.get(1).payName);
                        } else {
                            // With only one configured method, the selection cannot move, so the
                            // cashier is told the method can be used only once.
                            showAlert(R.string.only_one_payment_just_pay_one_time);
                        }
                    }
                } else if (!tv_pay_type.getText().toString().equals(mPayType.payName)) {
                    // When the label and mPayType disagree, the label is treated as correct and
                    // mPayType is set to the entry whose name matches it.
                    for (PaymentData paymentData1 : payTypeEntity.paymentData) {
                        if (tv_pay_type.getText().toString().equals(paymentData1.payName)) {
                            mPayType = paymentData1;
                        }
                    }
                }
            }
            tv_pay_type.setText(mPayType.payName);
        }
    }

    /**
     * 更新已付金额，待付金额
     */
    public void updateAmount() {
        // paidData is replaced by the adapter's list, so removals made in the grid carry through
        // to the totals.
        paidData = paidAdapter.getData();
        if (CollectionUtil.isEmpty(paidData)) {
            paidAmount = 0;
            payableAmount = payAmount;
        } else {
            paidAmount = 0;
            for (int i = 0; i < paidData.size(); i++) {
                paidAmount = paidAmount + Double.valueOf(paidData.get(i).amount);
            }
            payableAmount = payAmount - paidAmount;
        }
        mPayAmount = df.format(payableAmount);
    }

    private void showAlert(int msgId) {
        showAlert(StringUtil.getString(msgId));
    }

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
        MyLog.iModule("requestCode" + requestCode + "");
        MyLog.iModule("resultCode" + resultCode + "");
        // RESULT_OK here is the class constant 161, which hides Activity.RESULT_OK (-1). Scanner
        // results are compared against 161. RESULT_CANCELED is still the platform value.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) { // 支付码扫描返回
            String barcode = data.getExtras().getString("qr_scan_result");
            if (checkCode(barcode)) {
                pay(barcode);
            } else {
                returnTempStock(mShoppingId);
                MyToast.makeText(R.string.input_barcode_not_match);
            }
        } else if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK) {
            String barcode = data.getExtras().getString("qr_scan_result");
            StringBuilder stringBuilder = new StringBuilder();
            for (char c : barcode.toCharArray()) {
                if (NumericUtil.isNumeric(String.valueOf(c))) {
                    stringBuilder.append(c);
                }
            }
            // A code made only of digits is sent to the member lookup. Anything else, such as a
            // link, is only parsed for a mid parameter. An empty result also counts as all digits
            // and ends with "member not found".
            if (barcode.equals(stringBuilder.toString())) {
                addChooseByCode(barcode);
            } else {
                queryMember(barcode);
            }
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_CANCELED) {
            // Cancelling the payment scanner leaves an order whose stock is locked, so the lock is
            // released here.
            returnTempStock(mShoppingId); // 取消扫码时释放锁定库存
        } else if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
            String barcode = data.getExtras().getString("qr_scan_result");
            couponDialog.setBarcode(barcode);
        }
        // The table result is handled whatever the resultCode, as long as data is present. Only
        // mFinalTableId changes, which makes dealwith move the table before ordering.
        if (requestCode == REQUEST_CODE_CHOOSE_TABLE && data != null) {
            String tableNumber = data.getStringExtra("tableId");
            String tableName = data.getStringExtra("tableName");
            mFinalTableId = tableNumber;
            mTableName = tableName;
            tv_table.setText(tableName);
        } else if (requestCode == TPayParams.REQUEST_FOR_BELRITRA) { // Belritra 支付返回
            MyLog.iModule("onActivityResult->CreateOrderActivity.this");
            // Backing out of the pay app gives no data; that counts as a failed payment.
            Bundle bundle = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
            String payData = bundle.getString("data");
            String payMsg = bundle.getString("msg");
            String returnCode = bundle.getString("ret");
            // Any ret other than "00" counts as a failed payment and releases the locked stock.
            if (!"00".equals(returnCode)) {
                returnTempStock(mShoppingId); // 支付失败释放锁定库存
                MyToast.makeText(payMsg);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(payData);
                String payResult = jsonObject.optString("status");
                String trade_no = jsonObject.optString("trade_no");

                // The trade number returned by BelritraPay must match the prepay id recorded when the
                // payment was started in payByPayType.
                if (!origPrepayId.equals(trade_no)) {
                    returnTempStock(mShoppingId); // 交易号不一致时释放锁定库存
                    MyToast.makeText(R.string.trade_no_examine_fail);
                    return;
                }

                String ord_no = jsonObject.optString("ord_no");
                String transChanlName = jsonObject.optString("pmt_name");
                String invoiceModel = jsonObject.optString("invoiceModel");
                String invoiceNumber = "";
                // The invoice number becomes "char-number" when both parts are present, otherwise
                // it is just the number, or empty.
                if (!TextUtils.isEmpty(invoiceModel)) {
                    JSONObject invoice = new JSONObject(invoiceModel);
                    String invChar = invoice.optString("inv_char");
                    invoiceNumber = invoice.optString("inv_num");
                    if (!TextUtils.isEmpty(invChar) && !TextUtils.isEmpty(invoiceNumber)) {
                        invoiceNumber = invChar + "-" + invoiceNumber;
                    }
                }

                // Only status "1" confirms the payment. Any other status leaves the order as it
                // is, with no message.
                if ("1".equals(payResult)) {
                    belritraPayResult(mShoppingId, mPrepayId, ord_no, transChanlName, invoiceNumber);
                }
            } catch (JSONException e) {
                returnTempStock(mShoppingId); // 解析失败释放锁定库存
                e.printStackTrace();
            }
        }
    }

    private void queryMember(String source) {
        // Only the query part after "?" is read. The value of a "mid" pair, matched
        // case-insensitively, is logged and nothing is sent to the server.
        int pos = source.indexOf("?");
        if (pos != -1) {
            String params = source.substring(pos + 1);
            String[] pairs = params.split("&");
            for (String s : pairs) {
                String[] nv = s.split("=");
                if (nv[0].equalsIgnoreCase("mid")) {
                    MyLog.iModule("Member ID is " + nv[1]);
                    return;
                }
            }
        }

    }

    private void belritraPayResult(String orderId, String prepayId, String ord_no, String transChanlName, String invoiceNumber) {
        showLoading();
        List<PaymentListService> paymentList = new ArrayList<>();
        // The whole server amount is recorded as one payment under the selected type, named by the
        // channel name BelritraPay returned, with no change.
        PaymentListService listService = new PaymentListService.Builder().payType(mPayType.payType).payName(transChanlName).amount(mPayAmount).change("0").buyerUid("").build();
        paymentList.add(listService);
        String paymentJson = GsonManager.getInstance().toJson(paymentList);
        String userName = UserCenter.getEmployeeName();
        RetrofitServiceManager.getInstance().create(NetService.class).merchantConfirmThirdPay(orderId, paymentJson, ord_no, userName, invoiceNumber, prepayId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {

            @Override
            protected void onFail(String code, String msg, Object obj) {
                MyToast.makeText(msg);
            }

            @Override
            protected void onSuccess(BaseResponseEntity entity) {
                MyToast.makeText(R.string.pay_success);
                goToPayResult(getString(R.string.pay_success), getString(R.string.pay_success_have_a_good_date));
                queryPrintContent(orderId, prepayId, false);
            }
        });
    }

    private void pay(String barcode) {
        showLoading();
        String userName = UserCenter.getEmployeeName();
        // 获取支付方式名称
        String pmtName = "";
        // pmtName stays empty when mPmtTag is empty, which is the case after setPaidAmount clears
        // it, or when no configured entry has that tag.
        if (!"".equals(mPmtTag)) {
            List<PaymentData> paymentData = payTypeEntity.paymentData;
            for (int i = 0; i < paymentData.size(); i++) {
                if (mPmtTag.equals(paymentData.get(i).pmtTag)) {
                    pmtName = paymentData.get(i).payName;
                    break;
                }
            }
        }
        RetrofitServiceManager.getInstance().create(NetService.class).codePay(mShoppingId, barcode, paidAdapter.getPaymentJson(), userName, mPrepayId, mPmtTag, pmtName, "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<ScanPayEntity>(getLoadingDialog()) {
            @Override
            protected void onSuccess(ScanPayEntity entity) {
                // Only payStatus "804" counts as success. Anything else releases the locked stock
                // and lets the cashier scan again.
                if ("804".equals(entity.payStatus)) {
                    goToPayResult(getString(R.string.pay_success), getString(R.string.pay_success_have_a_good_date));
                    queryPrintContent(mShoppingId, mPrepayId, false);
                } else {
                    returnTempStock(mShoppingId); // 释放锁定库存
                    MyToast.makeText(entity.statusMsg);
                    // On devices with the face-pay app the code scanner is only stopped. Elsewhere
                    // the camera scanner is reopened for another try.
                    if (isCanFacePay()) {
                        stopCodeScanner();
                    } else {
                        startQrCode();
                    }
                }
            }

            @Override
            protected void onFail(String code, String msg, Object obj) {
                returnTempStock(mShoppingId); // 释放锁定库存
                MyToast.makeText(msg);
                if (isCanFacePay()) {
                    stopCodeScanner();
                } else {
                    startQrCode();
                }
            }
        });
    }

    /**
     * 台位状态修改
     */
    private void setTableStatus(String tableId, final String status) {
        showLoading();
        String resId = "";
        NetManager.getNetService().setTableStatus(tableId, status, resId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<TableStatusEntity>(getLoadingDialog()) {
            @Override
            protected void onSuccess(TableStatusEntity entity) {
                // Status "1" comes from dealwith and goes on to create the order. Status "2" comes
                // from doOnBack and closes the screen once the server accepts.
                if ("1".equals(status)) {
                    isOpenTable = true;
                    confirmOrder(ADVANCE_PAYMENT);
                } else if ("2".equals(status)) {
                    finish();
                }
            }

            @Override
            protected void onFail(String code, String msg, Object obj) {
                MyToast.makeText(msg);
            }
        });
    }

    /**
     * Moves the order from mOriTableId to the chosen table and only then creates the order.
     */
    private void changeTable(String tableId) {
        showLoading();
        String userName = UserCenter.getEmployeeName();
        String paperSupport = CacheUtils.getStringData("paper_support", "0"); // 打印纸规格
        String labelPrintWidth = CacheUtils.getStringData("label_chars_per_line", "24"); // 每行打印字符数
        NetManager.getNetService().updateTableNum(mOriTableId, tableId, userName, paperSupport, labelPrintWidth).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
            @Override
            protected void onSuccess(BaseResponseEntity entity) {
                confirmOrder(ADVANCE_PAYMENT);
            }

            @Override
            protected void onFail(String code, String msg, Object obj) {
                MyToast.makeText(msg);
            }
        });
    }

    /**
     * 下单前的台位处理
     */
    private void dealwith() {
        // With no starting table, the chosen table is opened first. An unchanged table goes
        // straight to the order. A different table is moved first. Each path ends in
        // confirmOrder(ADVANCE_PAYMENT).
        if (TextUtils.isEmpty(mOriTableId)) {
            setTableStatus(mFinalTableId, "1");
        } else {
            if (mFinalTableId.equals(mOriTableId)) {
                confirmOrder(ADVANCE_PAYMENT);
            } else {
                changeTable(mFinalTableId);
            }
        }

    }

    /**
     * 创建订单，成功后按支付方式付款或启动微信刷脸
     *
     * @param paymentMethod ADVANCE_PAYMENT 或 PAYFACE_PAYMENT
     */
    private void confirmOrder(final int paymentMethod) {
        showLoading();
        String bookRemarkList = "";
        if (remarkGvAdapter != null) {
            bookRemarkList = remarkGvAdapter.getRemarkNameList();
        }

        if (TextUtils.isEmpty(mPostPaidFlag)) {
            mPostPaidFlag = "1";
        }

        // The people count is read from the label text, not from peopleNum, so the label must be
        // kept in step with the counter.
        String peopleNum = tv_people_num.getText().toString();
        String userName = UserCenter.getEmployeeName();   //收款人员

        // Base64.DEFAULT inserts line breaks into the encoded menu, and those breaks are part of
        // what the server receives.
        String menuList = Base64.encodeToString(mMenuList.getBytes(), Base64.DEFAULT);
        String paperSupport = CacheUtils.getStringData("paper_support", "0"); // 打印纸规格
        String labelPrintWidth = CacheUtils.getStringData("label_chars_per_line", "24"); // 每行打印字符数

        String totalServiceCharge = df.format(mServiceCharge);
        String serviceChargeRate;
        // The rate is sent as "0.00" whenever no charge was added, even if a rate is configured.
        // This happens, for example, when rounding brought the charge to zero.
        if (0 == mServiceCharge) {
            serviceChargeRate = "0.00";
        } else {
            serviceChargeRate = df.format(mServiceChargeRate);
        }
        RetrofitServiceManager.getInstance().create(NetService.class).createOrder(mOrderType, menuList, mReceiveId, mTableNum, userName, peopleNum, "0", bookRemarkList, mFinalTableId, mBusinessMode, mPostPaidFlag, "", paperSupport, labelPrintWidth, mMemberId, mMemberName, totalServiceCharge, serviceChargeRate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<OrderEntity>(getLoadingDialog()) {

            @Override
            protected void onSuccess(OrderEntity entity) {
                mShoppingId = entity.shoppingId;
                mPrepayId = entity.prepayId;
                // After the order is created, the amount returned by the server replaces the local
                // total. It is what every payment path below charges.
                mPayAmount = entity.payAmount;
                payAmount = Double.parseDouble(entity.payAmount);
                switch (paymentMethod) {
                    case ADVANCE_PAYMENT:
                        payByPayType(entity);
                        break;
                    case PAYFACE_PAYMENT:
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

            @Override
            protected void onFail(String code, String msg, Object obj) {
                if (paymentMethod == PAYFACE_PAYMENT) {
                    isPay = false;
                }
                MyToast.makeText(msg);
            }
        });
    }

    /**
     * 释放锁定库存
     *
     * @param shoppingId 订单ID
     */
    private void returnTempStock(String shoppingId) {
        String isZeroStockSale = CacheUtils.getStringData("is_zero_stock_sale", "0");
        // No release call is made when is_zero_stock_sale is "1".
        if (!"1".equals(isZeroStockSale)) {
            RetrofitServiceManager.getInstance().create(NetService.class).returnTempStock(shoppingId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                @Override
                protected void onSuccess(BaseResponseEntity entity) {
                    MyLog.iModule("取消锁定库存成功了");
                }

                @Override
                protected void onFail(String code, String msg, Object obj) {
                    MyToast.makeText(msg);
                }
            });
        }
    }

    /**
     * 条码付款确认
     */
    private void confirmOrder(String barcode) {
        showLoading();
        String bookRemarkList = "";
        if (remarkGvAdapter != null) {
            bookRemarkList = remarkGvAdapter.getRemarkNameList();
        }

        String peopleNum = tv_people_num.getText().toString();
        String userName = UserCenter.getEmployeeName();//收款人员
        String menuList = Base64.encodeToString(mMenuList.getBytes(), Base64.DEFAULT);
        String businessMode = CacheUtils.getStringData("business_mode", "");
        String paperSupport = CacheUtils.getStringData("paper_support", "0"); // 打印纸规格

        String labelPrintWidth = CacheUtils.getStringData("label_chars_per_line", "24"); // 每行打印字符数
        String totalServiceCharge = df.format(mServiceCharge);
        String serviceChargeRate;
        if (0 == mServiceCharge) {
            serviceChargeRate = "0.00";
        } else {
            serviceChargeRate = df.format(mServiceChargeRate);
        }
        RetrofitServiceManager.getInstance().create(NetService.class).createOrder(mOrderType, menuList, mReceiveId, mTableNum, userName, peopleNum, "0", bookRemarkList, mFinalTableId, businessMode, "1", "", paperSupport, labelPrintWidth, mMemberId, mMemberName, totalServiceCharge, serviceChargeRate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<OrderEntity>(getLoadingDialog()) {

            @Override
            protected void onSuccess(OrderEntity entity) {
                mShoppingId = entity.shoppingId;
                mPrepayId = entity.prepayId;
                mPayAmount = entity.payAmount;
                pay(barcode);
            }

            @Override
            protected void onFail(String code, String msg, Object obj) {
                MyToast.makeText(msg);
            }
        });
    }

    /**
     * A failed post-paid confirmation releases the stock locked by the order. Success prints with
     * payBehind set, which also opens the result page.
     */
    private void confirmPostPaid(final String orderId, final String prepayId) {
        showLoading();
        RetrofitServiceManager.getInstance().create(NetService.class).merchantConfirmPostpaidOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {

            @Override
            protected void onFail(String code, String msg, Object obj) {
                returnTempStock(orderId);
                MyToast.makeText(msg);
            }

            @Override
            protected void onSuccess(BaseResponseEntity entity) {
                MyToast.makeText(R.string.apply_pay_after_consuming_success);
                queryPrintContent(orderId, prepayId, true);
            }
        });
    }

    private void queryPrintContent(String orderId, String prepayId, final boolean payBehind) {
        showLoading();
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        String pageStyle = CacheUtils.getStringData("label_chars_per_line", "24");
        MyLog.iModule("当前PaperSupport：" + paperSupport);
        NetManager.getNetService().queryPrintContent(orderId, prepayId, "", paperSupport, pageStyle).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<PrintContentEntity>(getLoadingDialog()) {
            @Override
            protected void onSuccess(PrintContentEntity entity) {
                // For post-paid orders the result page is opened here, after the print content
                // arrives. The other callers open it before calling this method.
                if (payBehind) { // 后付款
                    goToPayResult(getString(R.string.apply_pay_after_consuming_success), getString(R.string.pay_after_consuming_notice));
                }
                PrintManager.getInstance().printServicePush(entity, new PrintManager.OnCookPrintListener() {
                    @Override
                    public void onCookSuccess() {

                    }

                    @Override
                    public void onCookFailed(String msg) {

                    }
                });

            }

            @Override
            protected void onFail(String code, String msg, Object obj) {
                MyToast.makeText(msg);
            }
        });
    }

    /**
     * 检测扫到的条码是否与当前付款方式匹配
     */
    private boolean checkCode(String barcode) {
        // With no method selected, every scanned code is accepted.
        if (mPayType != null) {
            // Configured types above 200 are matched by the prefix of pmtTag. Types 200 and below
            // are matched by the payType code in the switch further down.
            if (Double.parseDouble(mPayType.payType) > 200) {
                if (mPayType.pmtTag.length() >= 9 && "MbCardHZF".equals(mPayType.pmtTag.substring(0, 9))) {
                    // The length tests come before substring(0, 2) in every check below, so
                    // short-circuit evaluation keeps substring from running on a code shorter than
                    // two characters.
                    if ((barcode.length() < 12 || barcode.length() > 50 || !"91".equals(barcode.substring(0, 2)))) {
                        return false;
                    }
                }
                if (mPayType.pmtTag.length() >= 6) {
                    String pmtTagHead = mPayType.pmtTag.substring(0, 6);
                    switch (pmtTagHead) {
                        case "Weixin":
                            String[] weixinPrefixes = new String[]{"10", "11", "12", "13", "14", "15"};  //微信
                            // A "Weixin" tag accepts only 18-character codes whose first two
                            // digits are 10 to 15.
                            if (barcode.length() != 18 || !arraysBinarySearch(weixinPrefixes, barcode.substring(0, 2))) {
                                return false;
                            }
                            return true;
                        case "Alipay": //支付宝
                            String[] alipayPrefixes = new String[]{"25", "26", "27", "28", "29", "30"};
                            // An "Alipay" tag accepts 16 to 25 characters with a first pair from
                            // 25 to 30.
                            if (barcode.length() < 16 || barcode.length() > 25 || !arraysBinarySearch(alipayPrefixes, barcode.substring(0, 2))) {
                                return false;
                            }
                            return true;
                    }
                    // Any other tag of six or more characters accepts every code.
                    return true;
                } else if (mPayType.pmtTag.length() >= 5 && "Union".equals(mPayType.pmtTag.substring(0, 5))) {
                    if (!(barcode.length() >= 16 && barcode.length() <= 25 && "62".equals(barcode.substring(0, 2)))) {
                        return false;
                    }
                }
            } else {
                // Without a pmtTag rule, type "1" uses the same 18-character, 10-to-15 rule and
                // type "3" uses the 16-to-25, 25-to-30 rule. Other types accept every code.
                switch (mPayType.payType) {
                    case "1":
                        String[] weixinPrefixes = new String[]{"10", "11", "12", "13", "14", "15"};
                        if ((barcode.length() != 18 || !arraysBinarySearch(weixinPrefixes, barcode.substring(0, 2)))) {
                            return false;
                        }
                        return true;
                    case "3":
                        String[] alipayPrefixes = new String[]{"25", "26", "27", "28", "29", "30"};
                        if (barcode.length() < 16 || barcode.length() > 25 || !arraysBinarySearch(alipayPrefixes, barcode.substring(0, 2))) {
                            return false;
                        }
                        return true;
                    default:
                        return true;
                }
            }
        }
        return true;
    }

    /**
     * 获取外接机具付款标签 ，付款标签头
     *
     * @return 付款标签头，无匹配时为空字符串
     */
    private String getPmtTagHead() {
        // Returns "Weixin" or "Alipay" only for types above 100 whose tag starts with that word.
        // Otherwise it returns an empty string.
        String pmtTagHead = "";
        if (mPayType != null && Double.parseDouble(mPayType.payType) > 100) {
            if (mPayType.pmtTag.length() >= 6) {
                switch (mPayType.pmtTag.substring(0, 6)) {
                    case "Weixin":
                        pmtTagHead = "Weixin";
                        break;
                    case "Alipay": //支付宝
                        pmtTagHead = "Alipay";
                        break;
                }
            }
        }
        return pmtTagHead;
    }

    /**
     * 二分查找
     *
     * @param strs  数字字符串数组
     * @param value 任意数字字符串
     * @return 数字字符数组是否包含与之同样的字符串
     */
    private static boolean arraysBinarySearch(String[] strs, String value) {
        // Arrays.binarySearch gives a defined result only on an array sorted ascending. The prefix
        // arrays passed in are in ascending string order and must stay that way.
        return Arrays.binarySearch(strs, value) >= 0;
    }

    /**
     * 跳转付款结果页
     */
    private void goToPayResult(String title, String msg) {
        // The member is cleared before leaving, so an order created later on this screen is not
        // tied to the same member. This screen is not finished here.
        mMemberId = "0";
        mMemberName = "";
        Intent intent = new Intent(CreateOrderActivity.this, PayResultActivity.class);
        intent.putExtra("orderType", mOrderType);
        intent.putExtra("pay_result_title", title);
        intent.putExtra("pay_result_msg", msg);
        intent.putExtra("tableId", mFinalTableId);
        intent.putExtra("pay_result_type", "0");
        startActivity(intent);
    }


    private void payByPayType(OrderEntity entity) {
        final String orderId = entity.shoppingId;
        final String prepayId = entity.prepayId;
        // In business mode "2" every order goes through post-paid confirmation, whatever method is
        // selected.
        if ("2".equals(mBusinessMode)) {  // 买单模式
            confirmPostPaid(orderId, prepayId);
        } else {
            // Types from 200 to 500000000 are settled through cashPay. At 500000000 and above, a
            // "Cash" tag asks for confirmation, and the Weixin, Alipay and Unionpay tag prefixes
            // open the scanner. Other tags start no payment.
            if (Double.parseDouble(mPayType.payType) >= 200) {
                if (Double.parseDouble(mPayType.payType) < 500000000) {
                    MyLog.iModule("其它客户自定义支付");
                    cashPay(mPayType, orderId, prepayId);
                } else {
                    if ("Cash".equals(mPayType.pmtTag)) {
                        DialogManager.getInstance().showSingleDialog(this, getString(R.string.dialog_pay_cash), getString(R.string.ignore), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                            @Override
                            public void onLeftClick() {
                                // Choosing ignore leaves an unpaid order, so its stock lock is
                                // released.
                                returnTempStock(orderId);  // 释放锁定库存
                            }

                            @Override
                            public void onRightClick() {
                                cashPay(mPayType, orderId, prepayId);  // 外接结算
                            }
                        });
                    } else {
                        if (mPayType.pmtTag.length() >= 6) {
                            switch (mPayType.pmtTag.substring(0, 6)) {
                                case "Weixin":
                                case "Alipay": //支付宝
                                    goToScanPay();
                                    break;
                            }
                            if (mPayType.pmtTag.length() >= 8) {
                                switch (mPayType.pmtTag.substring(0, 8)) {
                                    case "Unionpay": //银联
                                        goToScanPay();
                                        break;
                                }
                            }
                        }
                    }
                }
            } else {
                // Type "0" confirms post-paid, "2" asks for cash confirmation, "1" and "3" to "5"
                // open the scanner, "6" and "7" settle through cashPay, and "51" starts BelritraPay.
                // Any other type creates the order but starts no payment.
                switch (mPayType.payType) {
                    case "0":  //后付费
                        confirmPostPaid(orderId, prepayId);
                        break;
                    case "2":  //现金
                        DialogManager.getInstance().showSingleDialog(this, getString(R.string.dialog_pay_cash), getString(R.string.ignore), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                            @Override
                            public void onLeftClick() {
                                returnTempStock(orderId); // 释放锁定库存
                            }

                            @Override
                            public void onRightClick() {
                                cashPay(mPayType, orderId, prepayId);  // 外接结算
                            }
                        });
                        break;
                    case "1":
                    case "3":
                    case "4":
                    case "5":
                        goToScanPay();
                        break;
                    case "6": // 优惠券
                    case "7":
                        cashPay(mPayType, orderId, prepayId);   // 外接结算
                        break;
                    case "51":  // Belritra 支付
                        buildItems();
                        // Stored so the trade number returned to onActivityResult can be checked
                        // against it.
                        origPrepayId = entity.prepayId;
                        BelritraPay.getInstance().setActivity(this);
                        BelritraPay.getInstance().belritraPay(entity.shoppingId, entity.prepayId, entity.payAmount, shoppingItems);
                        break;
                }
            }
        }
    }


    public String getJson(List<Item> shoppingItems) {
        return GsonManager.getInstance().toJson(shoppingItems);
    }

    private List<Item> shoppingItems = new ArrayList<>();

    /**
     * 创建 Belritra 付款商品数据
     */
    private void buildItems() {

        // The list is cleared first so a repeated BelritraPay attempt does not send items twice.
        if (shoppingItems != null) {
            shoppingItems.clear();
        }
        MyLog.iModule("mFoodListJason->" + GsonManager.getInstance().toJson(mGoodsList));
        for (int i = 0; i < mGoodsList.size(); i++) {
            Item it = new Item();
            it.setName(mGoodsList.get(i).goodsName);
            it.setQuantity(FormatUtils.formatWeight(mGoodsList.get(i).quantity));
            // The line amount is unit price times quantity. For example, 12.5 × 2 gives 25.0
            // before belritraMoney formats it.
            it.setAmount(FormatUtils.belritraMoney(ArithUtils.mul(Double.parseDouble(mGoodsList.get(i).payPrice), Double.parseDouble(mGoodsList.get(i).quantity))));
            it.setUnitPrice(FormatUtils.belritraMoney(mGoodsList.get(i).payPrice));
            it.setRemark("");
            shoppingItems.add(it);
        }
        // A service charge is sent as its own item with quantity 1.
        if (mServiceCharge > 0) {
            String serviceCharge = FormatUtils.belritraMoney(mServiceCharge);
            Item it = new Item();
            it.setName(getString(R.string.service_charge));
            it.setQuantity("1");
            it.setAmount(serviceCharge);
            it.setUnitPrice(serviceCharge);
            it.setRemark("");
            shoppingItems.add(it);
        }

    }

    private void goToScanPay() {
        // On face-pay devices the code scanner is stopped and restarted with a 200 ms pause, which
        // blocks the main thread, and a scan line is shown instead of the pay bar. Other devices
        // open the camera scanner. The voice prompt plays in both cases.
        if (isCanFacePay()) {
            // 显示扫描动画，重启刷脸设备扫码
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
        } else {
            //扫描条码
            startQrCode();
        }
        // 播放扫描语音
        MediaPlayManager.getInstance().play(R.raw.m4);
    }

    /**
     * 启动条码扫描
     */
    private void startQrCode() {
        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionListener() {
            @Override
            public void success() {
                //扫描条码
                Intent intent = new Intent(CreateOrderActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    private void cashPay(final PaymentData paymentData, final String orderId, final String prepayId) {
        showLoading();
        List<PaymentListService> paymentList = paidAdapter.getPaymentList();
        String surplus = df.format(payableAmount);
        // Whatever is still unpaid is added as one more entry under the given method. For example,
        // with a 100.00 total and 30.00 cash recorded, an entry of "70.00" is added. When nothing
        // remains, only the recorded entries are sent.
        if (!"0.00".equals(surplus) && !"-0.00".equals(surplus)) {
            PaymentListService paymentListService = new PaymentListService.Builder().payType(paymentData.payType).payName(paymentData.payName).pmtTag(paymentData.pmtTag).amount(surplus).change(paymentData.change).buyerUid(paymentData.buyerUid).build();
            paymentList.add(paymentListService);
        }
        String paymentJson = GsonManager.getInstance().toJson(paymentList);
        String userName = UserCenter.getEmployeeName();

        RetrofitServiceManager.getInstance().create(NetService.class).merchantConfirmPay(orderId, paymentJson, userName, prepayId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {

            @Override
            protected void onSuccess(BaseResponseEntity entity) {
                MyToast.makeText(paymentData.payName + getString(R.string.pay_success));
                goToPayResult(paymentData.payName + getString(R.string.pay_success), paymentData.payName + getString(R.string.pay_success_have_a_good_date));
                queryPrintContent(orderId, prepayId, false);
            }

            @Override
            protected void onFail(String code, String msg, Object obj) {
                // A failed confirmation releases the stock locked by the order.
                returnTempStock(orderId);
                MyToast.makeText(msg);
            }
        });
    }

    private void showRemarkList(RemarkListItem remarkListItem) {
        String remarkList = remarkListItem.remarkList;
        // Empty pieces are dropped, so "a,,b" gives two remarks. A new adapter replaces the
        // previous one, so remarks chosen earlier are discarded.
        String[] remark = remarkList.split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < remark.length; i++) {

            if (!"".equals(remark[i])) {
                list.add(remark[i]);
            }
        }
        remarkGvAdapter = new BillRemarkGvAdapter(this, list, gv_remark);
        gv_remark.setAdapter(remarkGvAdapter);
    }

    private void queryRemarkList() {
        String subShopName = "";
        NetManager.getNetService().queryRemarkList(subShopName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<RemarkEntity>(getLoadingDialog()) {

            @Override
            protected void onSuccess(RemarkEntity entity) {
                billRemarkList = entity.billRemark;
                CacheUtils.cacheStringData("bill_remark_list", GsonManager.getInstance().toJson(entity.billRemark));
                CacheUtils.cacheStringData("shop_remark_list", GsonManager.getInstance().toJson(entity.shopRemark));
            }

            @Override
            protected void onFail(String code, String msg, Object obj) {
                MyToast.makeText(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                doOnBack();
                return true;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // ENTER or DPAD_DOWN ends a scan. An empty buffer is ignored, and the buffer is
                // cleared after the order request is sent.
                if (!"".equals(input)) {
                    confirmOrder(input); // 扫码枪输入的码值
                    input = "";
                }
                return true;

        }
        // A scanner gun types the code as digit key events. Each digit is taken from the key name,
        // for example "KEYCODE_7" or "KEYCODE_NUMPAD_7" gives '7', and appended to input.
        if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) || (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9)) {
            String s = KeyEvent.keyCodeToString(keyCode);
            char charr = s.charAt(s.length() - 1);

            input += charr;
        }

        // Every key is reported as handled, so no key reaches the default handling. Back is routed
        // through doOnBack.
        return true;
    }

    private void doOnBack() {
        // A table opened by this screen is set back to status "2" before leaving, and
        // setTableStatus finishes the screen on success. Otherwise the screen just finishes.
        if ((TextUtils.isEmpty(mOriTableId) && isOpenTable)) {
            setTableStatus(mFinalTableId, "2");
        } else {
            finish();
        }
    }

    /**
     * 订单支付状态回调接口
     */
    public interface OnCompleteListener {

        void onSuccess(ScanPayEntity entity); // 支付成功

        void onScanPay(String barcode); // 条码支付

        void onCancel(); // 支付取消

        void onComplete(int status); // 支付细节状态
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    WxpayFacePresenter.WxpayFaceCallBack wxpayCallBack = new WxpayFacePresenter.WxpayFaceCallBack() {
        @Override
        public void onStartFaceService() {
            //事件回调：刷脸服务启动
            sendMessageToUser("onStartFaceService");
            // isPay is cleared once the face service has started, or when it fails, so the
            // shortcut can be used again.
            isPay = false;
        }

        @Override
        public void onGetAuthInfoSuccess(String authInfo) {
            //事件回调：获取客户端权限信息成功
            sendMessageToUser("获得authInfo成功" + authInfo);
            isPay = false;
        }

        @Override
        public void onSuccess(ScanPayEntity entity) {
            //事件回调：支付结果
            if ("804".equals(entity.payStatus)) {
                String payMsg = getString(R.string.pay_successfully) + entity.payAmount + getString(R.string.yuan);
                goToPayResult(getString(R.string.pay_success), payMsg);
                queryPrintContent(mShoppingId, mPrepayId, false);
            } else {
                returnTempStock(mShoppingId);
                MyToast.makeText(entity.statusMsg);
            }
        }

        @Override
        public void onFaceSuccess(String a, String b) {
            //事件回调：刷脸成功
            sendMessageToUser("刷脸" + a + "  " + b);
        }

        @Override
        public void onGetRawData(String s) {
        }

        @Override
        public void onFail(String a, String b) {
            //事件回调：失败
            returnTempStock(mShoppingId);
            sendMessageToUser("失败" + a + "  " + b);
            isPay = false;
        }
    };

    private boolean isCanFacePay() {
        if (InstallApkUtils.checkApkExist(this, InstallApkUtils.payfacePkgName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示刷脸信息
     *
     * @param message 信息内容
     */
    public void sendMessageToUser(String message) {
        MyLog.iModule(message);
    }

    /**
     * 开始条码扫描
     */
    private void startCodeScanner() {
        MyLog.iModule("开始扫码");
        //事件回调：二维码扫描结果
        WxPayFace.getInstance().startCodeScanner(new IWxPayfaceCallback() {
            @Override
            public void response(Map info) throws RemoteException {
                if (info != null) {
                    String return_code = (String) info.get("return_code");
                    String return_msg = (String) info.get("return_msg");
                    final String codeMsg = (String) info.get("code_msg");
                    MyLog.iModule("startCodeScanner, return_code : " + return_code + " return_msg : " + return_msg + " code_msg: " + codeMsg);
                    // Only a SUCCESS result is acted on. Others are only logged. The follow-up is
                    // posted to myHandler so the view changes run on the main thread, 500 ms
                    // later.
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
            }
        });
    }

    /**
     * 停止条码扫描
     */
    private void stopCodeScanner() {
        MyLog.iModule("停止扫码");
        WxPayFace.getInstance().stopCodeScanner();
    }


    /**
     * 初始化微信人脸api
     *
     * @return true 有刷脸服务接口
     */
    private boolean initWxpayface() {
        if (isCanFacePay()) {
            WxPayFace.getInstance().initWxpayface(this, new IWxPayfaceCallback() {
                @Override
                public void response(Map info) throws RemoteException {
                    boolean isSuccess = isSuccessInfo(info);
                    if (!isSuccess) {
                        MyToast.makeText(R.string.init_failed);
                    } else {
                        // The presenter that PAYFACE_PAYMENT uses is created only after
                        // initialisation reports success.
                        wxpayFaceModel = new WxpayFaceModel();
                        wxpayFacePresenter = new WxpayFacePresenter(CreateOrderActivity.this, wxpayFaceModel);
                        wxpayFacePresenter.init();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查返回是否成功，通过info.return_code字段
     *
     * @param info 接口返回数据
     * @return 是否成功
     */
    private boolean isSuccessInfo(Map info) {
        // A call counts as successful only when return_code is exactly "SUCCESS". A null map
        // counts as failure.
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
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isCanFacePay()) {
            stopCodeScanner();
            // Every finish stops the code scanner, pauses 200 ms on the calling thread, and then
            // releases the face service.
            try {
                Thread.sleep(200);
            } catch (Exception e) {
            }
            WxPayFace.getInstance().releaseWxpayface(this);
            MyLog.iModule("已经关闭刷脸");
        }
    }
}
