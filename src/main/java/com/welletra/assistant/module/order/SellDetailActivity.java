/*
 * Runs a sales-order screen in one of three modes taken from the "sell_action" extra: view, add or
 * edit. Items reach the order list from the goods chooser, a camera scan, or hardware scanner
 * keystrokes buffered in onKeyDown. Each of these ends in updateChooseFood, which creates the
 * adapter on first use and keeps the totals current. At start, initData restores the cached goods
 * catalogue into the static SharedGoodsEntity.goods list used for code lookups, then
 * queryGoodsList refreshes it from the server with a full or incremental request. The OK button
 * passes the adapter's items and totals to ConfirmOrderActivity.
 */
package com.welletra.assistant.module.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.DateUtil;
import com.welletra.assistant.common.utils.KeyCodeUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.Helper.FormatHelper;
import com.welletra.assistant.module.food.ChooseGoodsActivity;
import com.welletra.assistant.module.food.entity.GoodsDataEntity;
import com.welletra.assistant.module.food.entity.GoodsEntity;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.food.entity.SharedGoodsEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.order.adapter.SellDetailAdapter;
import com.welletra.assistant.module.order.entity.ConfirmOrderIntentData;
import com.welletra.assistant.module.stock.ChooseVendorActivity;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售单
 */
public class SellDetailActivity extends BaseActivity {

    /**
     * Read from the "sell_action" extra and compared with equals() directly, so the extra must be
     * present; "1" and "2" pick add and edit titles, and every other value is handled as read-only
     * view mode in onCreate.
     */
    String actionType;//0--查看 1--新增 2--编辑

    private EditText et_ord_no;
    private TextView tv_buyer_name;
    private TextView tv_status;
    private TextView tv_contact;
    private TextView tv_phone;
    private TextView tv_employee;
    private TextView tv_date;
    private TextView tv_total_quantity;
    private TextView tv_total_amount;
    private ListView lv_details;
    private Button btn_ok;
    private RelativeLayout ll_bottom;
    private RelativeLayout ll_kbv;
    private EditText et_input_num;

    /**
     * Catalogue categories restored from the cache in initData; queryGoodsList uses them as the
     * base that an incremental reply is merged into.
     */
    private List<GoodsDataEntity> mGoodsData;

    /**
     * Stays null until the first item is added in updateChooseFood, which is why the OK, clear and
     * back handlers all check it for null first.
     */
    private SellDetailAdapter sellDetailAdapter;//销售明细中的订单数据

    /**
     * Set by every totals refresh and cleared by gotoPage; doOnBack asks for confirmation only
     * while it is true and rows exist.
     */
    private boolean isUpdated = false;
    String mStockInId = "";

    private static int mLimitStart = 0;
    private final static int mLimit = 1000000;

    /**
     * Filled from the vendor chooser's result in onActivityResult.
     */
    String mVendorId = "";
    /**
     * Characters typed by a hardware scanner or keyboard are collected here until Enter or
     * DPAD_DOWN, then looked up as a goods code.
     */
    private String input = "";
    /**
     * True between a Shift key's down and up events, so typed letters are converted with Shift
     * applied.
     */
    private boolean keycodeShift = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the order-number key listener uses it to hide the soft keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_sell_detail);
        actionType = getIntent().getStringExtra("sell_action");
        // Must run before the mode branch below, because the view-mode branch writes to btn_ok and
        // tv_status, which stay null until initView assigns them.
        initView();

        if(actionType.equals("1")){
            setTitle(R.string.add_sell);
        }else if(actionType.equals("2")){
            setTitle(R.string.sell_edit);
        }else{
            btn_ok.setText(R.string.back);
            tv_status.setText(R.string.completed);
            setTitle(R.string.sell_detail);
        }

        // Runs after initView because it writes default order number, employee and date into the
        // views found there.
        initData();
    }

    private void initView() {
        ImageView iv_scan_icon = findViewById(R.id.iv_scan_icon);
        ImageView iv_menu_icon = findViewById(R.id.iv_menu_icon);
        ImageView iv_clean_icon = findViewById(R.id.iv_clean_icon);
        et_ord_no = findViewById(R.id.et_ord_no);
        tv_buyer_name = findViewById(R.id.tv_buyer_name);
        tv_status = findViewById(R.id.tv_status);
        tv_contact = findViewById(R.id.tv_contact);
        tv_phone = findViewById(R.id.tv_phone);
        tv_employee = findViewById(R.id.tv_employee);
        tv_date = findViewById(R.id.tv_date);
        tv_total_quantity = findViewById(R.id.tv_total_quantity);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        lv_details = findViewById(R.id.lv_details);
        btn_ok = findViewById(R.id.btn_ok);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_kbv = findViewById(R.id.ll_kbv);
        et_input_num = findViewById(R.id.et_input_num);
        // Stops the system keyboard from opening for the quantity field, so quantities are typed
        // only on the MiniKeyboard.
        et_input_num.setShowSoftInputOnFocus(false);

        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBack();
            }
        });

        et_ord_no.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The action of the event is not checked, so both the down and up events of Enter
                // hide the keyboard and are consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputMethodManager.hideSoftInputFromWindow(et_ord_no.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view mode OK only closes the screen; otherwise an order with no item JSON is
                // refused, with the toast wording chosen by the cached business_mode (default
                // "1").
                if (actionType.equals("0")) {
                    finish();
                } else if (sellDetailAdapter == null || TextUtils.isEmpty(sellDetailAdapter.getMyFoodJson())) {
                    if ("3".equals(CacheUtils.getStringData("business_mode", "1"))) {
                        MyToast.makeText(R.string.choose_goods_please_r);
                    } else {
                        MyToast.makeText(R.string.choose_goods_please);
                    }
                } else {
                    gotoPage();
                }
            }
        });

        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen buyer comes back through onActivityResult under
                // REQUEST_CHOOSE_VENDOR_CODE.
                startActivityForResult(new Intent(SellDetailActivity.this,
                        ChooseVendorActivity.class), REQUEST_CHOOSE_VENDOR_CODE);
            }
        });

        iv_menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SellDetailActivity.this, ChooseGoodsActivity.class);
                // The chooser returns its pick as JSON in the "choose_data" extra, which
                // onActivityResult turns into a TransListItem.
                intent.putExtra("show_mode", Params.SHOW_MODE_SALES);
                startActivityForResult(intent, REQUEST_CHOOSE_ITEM_CODE);
            }
        });

        iv_scan_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanBarcode();
            }
        });

        iv_clean_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showSingleDialog(SellDetailActivity.this,
                        getString(R.string.are_you_sure_to_clear_details),
                        getString(R.string.cancel),
                        getString(R.string.ok),
                        new SingleDialog.OnBtnClickListener() {
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onRightClick() {
                                // Totals are reset directly instead of through updateNumAndPrice,
                                // so isUpdated keeps its current value after clearing.
                                if (sellDetailAdapter != null) {
                                    sellDetailAdapter.clear();
                                    tv_total_quantity.setText("0");
                                    tv_total_amount.setText(getString(R.string.currency_char) + "0.00");
                                }
                            }
                        });
            }
        });

        ((MiniKeyboard) (findViewById(R.id.kbv))).setOnClickListener(new MiniKeyboard.OnClickListener() {
            @Override
            public void onNum(String num) {
                String value = et_input_num.getText().toString();
                // The appended text is kept only if one of the two NumericUtil checks accepts the
                // whole new string; otherwise the field is left as it was and a toast is shown.
                if (NumericUtil.isDecimalHead((value + num)) || NumericUtil.isNumeric((value + num))) {
                    et_input_num.setText(value + num);
                    et_input_num.setSelection(et_input_num.getText().length());
                } else {
                    MyToast.makeText(R.string.please_input_numeric);
                }
            }

            @Override
            public void onDelete() {
                String value = et_input_num.getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    if (value.length() >= 1) {
                        // Removes one trailing character and moves the cursor back to the end,
                        // since setText resets the selection.
                        value = value.substring(0, value.length() - 1);
                        et_input_num.setText(value);
                        et_input_num.setSelection(et_input_num.getText().length());
                    }
                }
            }

            @Override
            public void onClear() {
                et_input_num.setText("");
            }

            @Override
            public void onCancel() {
                // Cancelling passes "0" for the row being edited, then forgets the row and
                // restores the bottom bar.
                if (mPosition != -1)
                    sellDetailAdapter.update(mPosition, "0", false);
                mPosition = -1;
                ll_bottom.setVisibility(View.VISIBLE);
                ll_kbv.setVisibility(View.GONE);
            }

            @Override
            public void onOk() {
                ll_bottom.setVisibility(View.VISIBLE);
                ll_kbv.setVisibility(View.GONE);
                // The keyboard panel is hidden first, so it closes on every OK press. Empty input
                // changes nothing, and mPosition is not reset here, unlike in onCancel.
                String num = et_input_num.getText().toString().trim();
                if (num.length() > 0) {
                    if (NumericUtil.isNumeric(num)) {
                        if (mPosition != -1)
                            sellDetailAdapter.update(mPosition, num, true);
                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }
            }
        });
    }

    /**
     * 更新商品
     *
     * @param item
     */
    public void updateChooseFood(TransListItem item) {
        // The first item creates the adapter around a one-item list and registers its listeners.
        // Later items are appended and the list scrolls to the new last row, and both paths end by
        // recomputing totals.
        Log.i("linken", "添加的购物数据为：" + GsonManager.getInstance().toJson(item));
        if (sellDetailAdapter == null) {
            List<TransListItem> items = new ArrayList<>();
            items.add(item);
            sellDetailAdapter = new SellDetailAdapter(this, items);
            lv_details.setAdapter(sellDetailAdapter);

            // Every add, subtract or update inside a row recomputes the totals, and therefore also
            // sets isUpdated.
            sellDetailAdapter.setOnAddSubClickListener(new SellDetailAdapter.OnAddSubClickListener() {
                @Override
                public void add() {
                    updateNumAndPrice();
                }

                @Override
                public void sub() {
                    updateNumAndPrice();
                }

                @Override
                public void update() {
                    updateNumAndPrice();
                }
            });

            sellDetailAdapter.setOnEditNumListener(new SellDetailAdapter.OnEditNumListener() {
                @Override
                public void onEditNum(int position) {
                    // Records which row the MiniKeyboard's onOk or onCancel will update, swaps the
                    // bottom bar for the keyboard panel and starts with an empty input.
                    mPosition = position;
                    ll_bottom.setVisibility(View.GONE);
                    ll_kbv.setVisibility(View.VISIBLE);
                    et_input_num.setText("");
                    et_input_num.requestFocus();
                }
            });
        } else {
            sellDetailAdapter.addNewItem(item);
            lv_details.setSelection(sellDetailAdapter.getCount() - 1);
        }

        updateNumAndPrice();
    }

    /**
     * Needs a non-null adapter. The total amount string is parsed as a double and formatted with
     * df, e.g. "12.5" becomes "12.50"; a non-numeric total would make parseDouble throw.
     */
    public void updateNumAndPrice() {
        tv_total_quantity.setText(sellDetailAdapter.getTotalNum());
        tv_total_amount.setText((getString(R.string.total_colon_currency_char)
                + df.format(Double.parseDouble(sellDetailAdapter.getTotalAmount()))));
        isUpdated = true;
    }

    private void scanBarcode() {
        // The camera activity opens only after the permission is granted; its result is recognized
        // in onActivityResult by result code, not by request code.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionListener() {
            @Override
            public void success() {
                Intent intent = new Intent(SellDetailActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    private final int REQUEST_CODE = 1;
    /**
     * Shadows Activity.RESULT_OK inside this class, so the scan branch in onActivityResult matches
     * the scanner's own result code of 161.
     */
    private int RESULT_OK = 161;
    /**
     * Request codes that tell the vendor and goods chooser results apart in onActivityResult.
     */
    private final int REQUEST_CHOOSE_VENDOR_CODE = 5656;
    private final int REQUEST_CHOOSE_ITEM_CODE = 5657;

    //处理选择供应商、扫码和选择商品的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an Intent, such as a back press in a chooser, is ignored entirely.
        if (data == null) return;

        // The three checks are independent ifs: the vendor and goods branches are chosen by
        // requestCode, while the scan branch is chosen by resultCode alone.
        if (requestCode == REQUEST_CHOOSE_VENDOR_CODE) {
            Bundle bundle = data.getExtras();
            mVendorId = bundle.getString("vendor_id");
            tv_buyer_name.setText(bundle.getString("vendor_name"));
            tv_contact.setText(bundle.getString("contact"));
            tv_phone.setText(bundle.getString("phone"));
        }

        if (resultCode == RESULT_OK) {
            //从bundle中拿取扫描结果
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            addChooseByCode(scanResult);
        }

        // The chooser's JSON is deserialized into a TransListItem and handed to the same path as
        // scanned items.
        if (requestCode == REQUEST_CHOOSE_ITEM_CODE) {
            String data1 = data.getStringExtra("choose_data");
            TransListItem item = GsonManager.getInstance().fromJson(data1, TransListItem.class);
            updateChooseFood(item);
        }
    }

    private void initData() {
        // Defaults are filled for every mode except edit and view; the order number is the current
        // date-time, and the cursor is placed at its end.
        if (!actionType.equals("2") && !actionType.equals("0")) {
            et_ord_no.setText(DateUtil.getNowDateTime());
            et_ord_no.setSelection(et_ord_no.length());
            tv_employee.setText(UserCenter.getEmployeeName());
            tv_date.setText(DateUtil.getDate());
        }
        NetService foodService = RetrofitServiceManager.getInstance().create(NetService.class);

        //从本地缓存中获取商品数据
        String localJsonData = CacheUtils.getStringData(getKey(), "");
        if (!TextUtils.isEmpty(localJsonData)) {
            GoodsEntity goodsEntity = GsonManager.getInstance().fromJson(localJsonData, GoodsEntity.class);
            // Restoring the cache first lets barcode lookups work before the network reply
            // arrives. It also gives the incremental merge in queryGoodsList a base to work from.
            mGoodsData = goodsEntity.data;

            //缓存一份，用于点餐界面获取数据
            SharedGoodsEntity.goods = new ArrayList<>();
            for (int i = 0; i < mGoodsData.size(); i++) {
                SharedGoodsEntity.goods.addAll(mGoodsData.get(i).goods);
            }

            // With a cache present, the stored start_time decides whether the server sends
            // everything or only changes.
            queryGoodsList(mOrderType, foodService, true);

        } else {
            // With no cache, start_time is forced to "0" so the query is a full download. This
            // also means the incremental branch, which needs mGoodsData, is reached only after a
            // cache was loaded.
            CacheUtils.cacheStringData("start_time", "0");
            queryGoodsList(mOrderType, foodService, true);
        }
    }

    /**
     * Single cache key shared by initData and both caching paths in queryGoodsList.
     */
    private String getKey() {
        return "goods_list";
    }

    /**
     * Assigned in onCreate before any listener can use it.
     */
    InputMethodManager inputMethodManager = null;

    /**
     * Linear search of the shared flat goods list for an exact goodsCode match; the first match is
     * added, and a missing list or no match shows a toast naming the code.
     */
    private void addChooseByCode(String scanResult) {
        //按商品编码在缓存的商品中查找并添加
        ArrayList<GoodsListEntity> goodsListEntities = com.welletra.assistant.module.food.entity.SharedGoodsEntity.goods;
        for (int i = 0; goodsListEntities != null && i < goodsListEntities.size(); i++) {
            if (scanResult.equals(goodsListEntities.get(i).goodsCode)) {
                addGoods(goodsListEntities.get(i));
                return;
            }
        }
        MyToast.makeText(getString(R.string.not_find_no_colon) + scanResult + getString(R.string.s_item));
    }

    /**
     * Builds a one-unit order line at the discounted price, which is used for the pay price and
     * the amount alike. The spec fields are fixed to "0" and "".
     */
    private void addGoods(GoodsListEntity goodsListBean) {

        String inputFlag = goodsListBean.inputFlag;
        int cancelFlag = 0;
        // cancelFlag is derived from inputFlag: "1" gives "2", and any other value, including
        // null, gives "1".
        if ("1".equals(inputFlag)) {
            cancelFlag = 2;
        } else {
            cancelFlag = 1;
        }

        TransListItem item = new TransListItem.Builder()
                .detailId("")
                .goodsId(goodsListBean.id)
                .goodsUniqid(goodsListBean.uniqid)
                .originalPrice(goodsListBean.originalPrice)
                .discountedPrice(goodsListBean.discountedPrice)
                .payPrice(goodsListBean.discountedPrice)
                .goodsName(goodsListBean.goodsName)
                .goodsPic(goodsListBean.goodsPic)
                .inputFlag(goodsListBean.inputFlag)
                .quantity("1")
                .costPrice(goodsListBean.costPrice)
                .bagCost(goodsListBean.bagCost)
                .cancelFlag(cancelFlag + "")
                .specUniqid("0")
                .specTitle("")
                .remarkList("")
                .stock(goodsListBean.stock)
                .intFrom(1)
                .goodsCode(goodsListBean.goodsCode)
                .unitName(goodsListBean.unitName)
                .categoryUniqid(goodsListBean.categoryUniqid)
                .amount(goodsListBean.discountedPrice)
                .discountRate(goodsListBean.discountRate)
                .isSetMenu(goodsListBean.isSetMenu)
                .isRulingPrice(goodsListBean.isRulingPrice)
                .isDiscountable(goodsListBean.isDiscountable)
                .setMenu(goodsListBean.setMenu)
                .build();
        updateChooseFood(item);
    }

    private String mOrderType = "2";

    /**
     * A stored start_time of "0" requests the full catalogue; any other value asks only for
     * changes since that time in epoch seconds. The request runs on the io scheduler, results are
     * handled on the main thread, and it is dropped when the activity is destroyed.
     */
    private void queryGoodsList(String orderTypePar, NetService foodService, boolean isFromLocal) {

        /**
         * 根据本地存储的开始时间，来判断进行全量更新还是增量更新
         */
        String startTime = CacheUtils.getStringData("start_time", "0");

        foodService.queryGoodsList(startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<GoodsEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(GoodsEntity goodsEntity) {

                        List<GoodsDataEntity> foodData = FormatHelper.formatFoodEntity(goodsEntity);
                        /**
                         * 获取分类字符串  判断是否删除了分类或者商品
                         */
                        String categoryString = "";
                        // Builds a category signature by joining the uniqid of each category and
                        // then its children in order, e.g. category "a" with children "b" and "c"
                        // followed by "d" gives "abcd". Any addition, removal or reordering
                        // changes it.
                        for (int i = 0; i < foodData.size(); i++) {
                            categoryString += foodData.get(i).uniqid;
                            if (foodData.get(i).children.size() > 0) {
                                for (int j = 0; j < foodData.get(i).children.size(); j++) {
                                    categoryString += foodData.get(i).children.get(j).uniqid;
                                }
                            }
                        }
                        //全量更新直接把数据缓存下来
                        if ("0".equals(startTime)) {
                            //存储分类字符串
                            CacheUtils.cacheStringData("category_string", categoryString);
                            //存储开始时间
                            CacheUtils.cacheStringData("start_time", (System.currentTimeMillis() / 1000) + "");

                            //缓存Json数据
                            goodsEntity.data = foodData;
                            // In a full update the formatted categories replace goodsEntity.data
                            // before caching, so initData can later restore them directly. The
                            // signature and the new start time are saved first.
                            CacheUtils.cacheStringData(getKey(), GsonManager.getInstance().toJson(goodsEntity));

                            //缓存一份，用于点餐界面获取数据
                            SharedGoodsEntity.goods = new ArrayList<>();
                            // Rebuilds the flat goods list from scratch so that goods dropped on
                            // the server disappear from code lookups.
                            for (int i = 0; i < foodData.size(); i++) {
                                SharedGoodsEntity.goods.addAll(foodData.get(i).goods);
                            }
                        } else {
                            //mGoodsData记录着上一次缓存的数据，用于与增量更新之后的数据做对比。
                            //将foodData与mGoodsData做更新和删除操作

                            String oldCateString = CacheUtils.getStringData("category_string", "");

                            // A changed signature, or any call not started from local data, turns
                            // the update into a full re-query. start_time is reset to "0", so the
                            // recursive call takes the full branch and stops there. An empty
                            // signature returns without touching start_time, so the next query
                            // repeats the same incremental request. The 100 ms sleep runs on the
                            // main thread.
                            if (!isFromLocal || !oldCateString.equals(categoryString)) {//分类有变化，重新全量查询
                                if ("".equals(categoryString)) { //不需要查询
                                    return;
                                } else {
                                    CacheUtils.cacheStringData("category_string", categoryString);
                                    CacheUtils.cacheStringData("start_time", "0");
                                    try {
                                        Thread.sleep(100);
                                    } catch (Exception ee) {
                                    }
                                    queryGoodsList(orderTypePar, foodService, false);
                                    return;
                                }

                            } else {//增量更新缓存数据
                                // Merges the changed categories into the cached ones, saves the
                                // result and moves start_time to now. The flat lookup list is then
                                // updated category by category.
                                mGoodsData = FormatHelper.updateGoodsData(mGoodsData, foodData);
                                goodsEntity.data = mGoodsData;
                                CacheUtils.cacheStringData(getKey(), GsonManager.getInstance().toJson(goodsEntity));
                                //设置新缓存的开始时间
                                CacheUtils.cacheStringData("start_time", ((System.currentTimeMillis() / 1000) + ""));

                                //更新缓存的商品数据
                                for (int i = 0; i < foodData.size(); i++) {
                                    FormatHelper.updateItemData(SharedGoodsEntity.goods, foodData.get(i).goods);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        // Only the server message is shown, and the cache and start_time are left
                        // as they were.
                        MyToast.makeText(msg);
                    }
                });
    }

    /**
     * Clears isUpdated so that returning here after confirmation does not prompt on back. Totals,
     * item JSON and item list go to ConfirmOrderActivity in one Parcelable-style extra, and this
     * screen stays open underneath.
     */
    private void gotoPage() {
        isUpdated = false;
        ConfirmOrderIntentData confirmOrderIntentData =
                new ConfirmOrderIntentData.Builder()
                        .tatolQuantity(sellDetailAdapter.getTotalNum())
                        .menuList(sellDetailAdapter.getMyFoodJson())
                        .myGoodsList(sellDetailAdapter.getData())
                        .payAmount(df.format(Double.parseDouble(sellDetailAdapter.getTotalAmount()))).build();

        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("confirm_order_data", confirmOrderIntentData);
        startActivity(intent);
    }

    /**
     * Always two decimals and at least one integer digit, e.g. 3 gives "3.00" and 0.5 gives
     * "0.50"; DecimalFormat rounds half-even by default.
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    private void doOnBack() {
        // A prompt appears only when totals changed since the last confirmation and the list still
        // has rows; otherwise the screen closes at once.
        if (isUpdated && sellDetailAdapter != null && sellDetailAdapter.getCount() > 0) {
            DialogManager.getInstance().showSingleDialog(SellDetailActivity.this,
                    getString(R.string.some_work_not_completed_are_you_sure_to_go_back_question_mark),
                    getString(R.string.cancel),
                    getString(R.string.ok),
                    new SingleDialog.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                        }

                        @Override
                        public void onRightClick() {
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key is swallowed, so the screen is left only through the back listener
        // set in initView or through the OK button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Enter or DPAD_DOWN ends a scanned code: the buffer is looked up and then cleared, and an
        // empty buffer is skipped.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (!input.isEmpty()) {
                addChooseByCode(input);
                input = "";
            }
        } else if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) || (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)
                || (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) || keyCode == KeyEvent.KEYCODE_APOSTROPHE
                || keyCode == KeyEvent.KEYCODE_LEFT_BRACKET || keyCode == KeyEvent.KEYCODE_RIGHT_BRACKET
                || keyCode == KeyEvent.KEYCODE_SLASH || keyCode == KeyEvent.KEYCODE_SEMICOLON
                || keyCode == KeyEvent.KEYCODE_EQUALS || keyCode == KeyEvent.KEYCODE_PERIOD
                || keyCode == KeyEvent.KEYCODE_MINUS) {
            // Digits, letters, numpad digits and a few punctuation keys are appended after
            // conversion with the current Shift state; other keys add nothing.
            input = input + KeyCodeUtil.toCharacter(keyCode, keycodeShift);
        }
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            keycodeShift = true;
        }
        // Every key event that reaches the activity is reported as handled.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a Shift release is consumed, ending the Shift state used for the next character.
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            keycodeShift = false;
            return true;
        }
        return false;
    }

    /**
     * Index of the row being edited with the MiniKeyboard, or -1 when no row is being edited.
     */
    private int mPosition = -1;
}
