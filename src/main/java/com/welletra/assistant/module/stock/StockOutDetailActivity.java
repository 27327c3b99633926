/*
 * Lets a user create, edit or view a stock-out bill: a header with order number, customer,
 * contact, employee and date, over a list of goods lines held in StockOutDetailAdapter. The
 * "stock_out_action" intent extra sets the mode. "1" starts a new bill, "2" edits one, and "0"
 * shows one with a back button; modes "2" and "0" load the bill from the server. Goods come from
 * ChooseItemActivity, from a barcode matched against the goods list cached under
 * "goods_item_list", or through GoodsDetailDialog. Every path ends in updateChooseFood, which
 * builds or extends the adapter and refreshes the totals. A mini keyboard edits the quantity of
 * the row the adapter reports, tracked in mPosition. saveInfo posts the header and Base64-encoded
 * lines; after a first successful create the mode becomes edit and the bill is reloaded.
 */
package com.welletra.assistant.module.stock;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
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
import com.welletra.assistant.common.base.GeneralResponseEntity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.DateUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.stock.adapter.StockOutDetailAdapter;
import com.welletra.assistant.module.stock.entity.BaseGoodsEntity;
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;
import com.welletra.assistant.module.stock.entity.StockOutDataEntity;
import com.welletra.assistant.module.view.GoodsDetailDialog;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockOutDetailActivity extends BaseActivity {

    /**
     * Set to true by every totals refresh in updateNumAndPrice and cleared after a successful
     * save; doOnBack asks for confirmation only while this is true and the list has rows.
     */
    private boolean isUpdated = false;

    private EditText et_ord_no;
    private TextView tv_customer;
    private TextView tv_status;
    private TextView tv_contact;
    private TextView tv_phone;
    private TextView tv_employee;
    private TextView tv_date;
    private TextView tv_total_quantity;
    private TextView tv_total_amount;

    private ListView lv_details;
    private Button btn_save;
    private RelativeLayout ll_bottom;
    private RelativeLayout ll_kbv;

    /**
     * Goods catalogue used by barcode lookup; goods is filled from the cached JSON in initData, or
     * from the server by queryGoods(true) when nothing is cached.
     */
    private BaseGoodsEntity baseGoodsEntity;
    private List<GoodsItemEntity> goods;
    private boolean isFinishLoadAll;

    /**
     * Page size for searchGoodsList; with start 0, a single request asks for up to 1,000,000 goods
     * so the whole catalogue arrives in one response.
     */
    private static final int mLimit = 1000000;
    private static int mLimitStart = 0;

    /**
     * Mode string read from the intent; it is also sent to stockOutOp as the operation and is
     * switched from "1" to "2" after the first successful save.
     */
    private String actionType;

    /**
     * Server identity of the bill; empty for a new bill until the save response or queryBill fills
     * it in.
     */
    private String mStockOutId = "";
    private String mStockOutUniqid = "";
    /**
     * Sent to stockOutOp unchanged unless queryBill replaces it with the stored bill's value.
     */
    private String mSupplyType = "1";
    /**
     * "0" or empty means no customer has been chosen, and saveInfo refuses to save in that state.
     */
    private String mCustomerId = "0";
    private String mCustomerUniqid = "";

    private EditText et_input_num;
    InputMethodManager inputMethodManager = null;

    /**
     * Index of the adapter row whose quantity the mini keyboard is editing; -1 means no row.
     */
    private int mPosition = -1;

    private StockOutDetailAdapter stockOutDetailAdapter;
    /**
     * Formats amounts to two decimals with at least one integer digit, e.g. 1234.5 becomes
     * "1234.50" and 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Search text for queryGoods; nothing in this class reassigns it, so the empty string is
     * always sent.
     */
    private String mSearchContent = "";

    /**
     * REQUEST_CODE starts the scanner. The field RESULT_OK hides Activity.RESULT_OK, so
     * onActivityResult treats only result code 161 as a scan result.
     */
    private int REQUEST_CODE = 1;
    private int RESULT_OK = 161;
    private int REQUEST_CHOOSE_CUSTOMER_CODE = 5664;
    private int REQUEST_CHOOSE_ITEM_CODE = 5657;

    /**
     * Reads the mode before anything else, because initView's listeners and initData both branch
     * on actionType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_stock_out_detail);

        actionType = getIntent().getStringExtra("stock_out_action");
        // Must run before the mode branch below, which writes to btn_save and tv_status and needs
        // them already found.
        initView();
        if (actionType.equals("1")) {
            setTitle(R.string.add_stock_out);
        }else if(actionType.equals("2")){
            setTitle(R.string.stock_out_edit);
        }else{
            btn_save.setText(R.string.back);
            tv_status.setText(R.string.completed);
            setTitle(R.string.stock_out_detail);
        }
        // Runs last because it fills views that initView has just looked up.
        initData();
    }

    /**
     * Looks up the views and wires every click and keyboard handler; no data is loaded here.
     */
    private void initView() {
        ImageView ivScanIcon = findViewById(R.id.iv_scan_icon);
        ImageView ivMenuIcon = findViewById(R.id.iv_menu_icon);
        ImageView ivCleanIcon = findViewById(R.id.iv_clean_icon);
        et_ord_no = findViewById(R.id.et_ord_no);
        tv_customer = findViewById(R.id.tv_customer);
        tv_status = findViewById(R.id.tv_status);
        tv_contact = findViewById(R.id.tv_contact);
        tv_phone = findViewById(R.id.tv_phone);
        tv_employee = findViewById(R.id.tv_employee);
        tv_date = findViewById(R.id.tv_date);
        tv_total_quantity = findViewById(R.id.tv_total_quantity);
        tv_total_amount = findViewById(R.id.tv_total_amount);

        lv_details = findViewById(R.id.lv_details);
        btn_save = findViewById(R.id.btn_save);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_kbv = findViewById(R.id.ll_kbv);

        et_input_num = findViewById(R.id.et_input_num);
        // Keeps the system keyboard away from the quantity field so the on-screen MiniKeyboard is
        // its only input.
        et_input_num.setShowSoftInputOnFocus(false);

        // The toolbar back action goes through doOnBack so unsaved changes can be confirmed.
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBack();
            }
        });

        et_ord_no.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes Enter, so it only hides
                // the soft keyboard and the order number field gets no further key handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(et_ord_no.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        // In view mode "0" the button only closes the screen; in every other mode it saves.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType.equals("0")) {
                    finish();
                } else {
                    saveInfo();
                }
            }
        });

        // Opens the customer chooser; its reply is handled by the REQUEST_CHOOSE_CUSTOMER_CODE
        // branch of onActivityResult.
        Button btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StockOutDetailActivity.this, ChooseCustomerActivity.class);
                startActivityForResult(intent, REQUEST_CHOOSE_CUSTOMER_CODE);
            }
        });

        // Opens the goods chooser in stock-out mode; the chosen line comes back as JSON in
        // "choose_data".
        ivMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StockOutDetailActivity.this, ChooseItemActivity.class);
                intent.putExtra("show_mode", Params.SHOW_MODE_STOCK_OUT);
                startActivityForResult(intent, REQUEST_CHOOSE_ITEM_CODE);
            }
        });

        ivScanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanBarcode();
            }
        });

        final MiniKeyboard keyboard = findViewById(R.id.kbv);
        ivCleanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After confirmation, empties the adapter and resets both totals by hand.
                // updateNumAndPrice is not used here, so isUpdated keeps its current value.
                DialogManager.getInstance().showSingleDialog(StockOutDetailActivity.this,
                        getString(R.string.are_you_sure_to_clear_details),
                        getString(R.string.cancel), getString(R.string.ok),
                        new SingleDialog.OnBtnClickListener() {
                            @Override
                            public void onRightClick() {
                                // Without an adapter there are no rows, so nothing is cleared.
                                if (stockOutDetailAdapter != null) {
                                    stockOutDetailAdapter.clear();

                                    tv_total_quantity.setText("0");
                                    tv_total_amount.setText(getString(R.string.currency_char) + "0.00");
                                }
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        });
            }
        });

        keyboard.setOnClickListener(new MiniKeyboard.OnClickListener() {
            @Override
            public void onNum(String val) {
                // Appends the key to the current text and keeps it only when NumericUtil accepts
                // the joined string as numeric or as a decimal head; otherwise the text stays as
                // it was and a toast asks for a number.
                String oldText = et_input_num.getText().toString();
                if (NumericUtil.isDecimalHead(oldText + val) || NumericUtil.isNumeric(oldText + val)) {
                    et_input_num.setText(oldText + val);
                    // Moves the caret to the end so the next key is appended after the last digit.
                    et_input_num.setSelection(et_input_num.getText().length());
                } else {
                    MyToast.makeText(R.string.please_input_numeric);
                }
            }

            @Override
            public void onDelete() {
                String oldText = et_input_num.getText().toString();
                // Removes the last character; an empty field is left as it is.
                if (!TextUtils.isEmpty(oldText) && oldText.length() >= 1) {
                    String str = oldText.substring(0, oldText.length() - 1);
                    et_input_num.setText(str);
                    et_input_num.setSelection(et_input_num.getText().length());
                }
            }

            @Override
            public void onClear() {
                et_input_num.setText("");
            }

            @Override
            public void onCancel() {
                // Hands the edited row back to the adapter with quantity 0 and a false flag, then
                // drops the selection and swaps the keyboard panel back for the bottom bar.
                if (mPosition != -1) {
                    stockOutDetailAdapter.update(mPosition, 0, false);
                }
                mPosition = -1;
                ll_bottom.setVisibility(View.VISIBLE);
                ll_kbv.setVisibility(View.GONE);
            }

            @Override
            public void onOk() {
                // The panel closes before validation, so empty or invalid input also dismisses the
                // keyboard. Empty input changes nothing, non-numeric input only shows a toast, and
                // e.g. "2.5" is parsed and passed to the adapter as 2.5 with a true flag.
                ll_bottom.setVisibility(View.VISIBLE);
                ll_kbv.setVisibility(View.GONE);
                String num = et_input_num.getText().toString().trim();
                if (num.length() > 0) {
                    if (NumericUtil.isNumeric(num)) {
                        double numDouble = Double.parseDouble(num);
                        if (mPosition != -1) {
                            stockOutDetailAdapter.update(mPosition, numDouble, true);
                        }
                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }
            }
        });
    }

    /**
     * Single entry point for adding a line. The first line creates the adapter and its listeners;
     * later lines are appended, the list scrolls to the end, and the totals are refreshed in both
     * cases.
     */
    public void updateChooseFood(GoodsItemEntity goodsItemEntity) {
        // Logs the added line as JSON at info level.
        Log.i("linken", "添加的食物数据为：" + GsonManager.getInstance().toJson(goodsItemEntity));
        if (stockOutDetailAdapter == null) {
            List<GoodsItemEntity> items = new ArrayList<>();
            items.add(goodsItemEntity);
            stockOutDetailAdapter = new StockOutDetailAdapter(this, items);
            lv_details.setAdapter(stockOutDetailAdapter);

            // Every add, subtract and direct update inside a row recomputes the footer totals and
            // marks the bill as changed.
            stockOutDetailAdapter.setOnAddSubClickListener(new StockOutDetailAdapter.OnAddSubClickListener() {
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
            // When a row starts editing, its index is stored for the keyboard's onOk and onCancel,
            // the bottom bar is swapped for the keyboard panel, and the field is cleared and
            // focused.
            stockOutDetailAdapter.setOnEditingListener(new StockOutDetailAdapter.OnEditingListener() {
                @Override
                public void onEditing(int position) {
                    mPosition = position;
                    ll_bottom.setVisibility(View.GONE);
                    ll_kbv.setVisibility(View.VISIBLE);
                    et_input_num.setText("");
                    et_input_num.requestFocus();
                }
            });
        } else {
            stockOutDetailAdapter.addNewItem(goodsItemEntity);
            // 刷新数据后，需要滚动到指定位置
            lv_details.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the selection runs after the ListView has taken in the new count;
                    // getCount() - 1 is the row just appended.
                    lv_details.setSelection(stockOutDetailAdapter.getCount() - 1);
                }
            });
        }
        updateNumAndPrice();
    }

    /**
     * The quantity total is shown exactly as the adapter returns it, while the amount string is
     * parsed and reformatted, e.g. "12.5" becomes the currency character followed by "12.50".
     */
    public void updateNumAndPrice() {
        tv_total_quantity.setText(stockOutDetailAdapter.getTotalNum());
        tv_total_amount.setText(getString(R.string.currency_char) + (df.format(Double.parseDouble(stockOutDetailAdapter.getTotalAmount()))));

        isUpdated = true;
    }

    private void scanBarcode() {
        // CaptureActivity is started only from the success callback, i.e. after the camera
        // permission is granted.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionListener() {
            @Override
            public void success() {
                Intent intent = new Intent(StockOutDetailActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /**
     * The three checks below are independent ifs, not else-ifs. A reply without data returns at
     * once and changes no state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_CHOOSE_CUSTOMER_CODE) {
            // Copies the chosen customer's id and uniqid for the save request, and shows the name,
            // contact and phone from the same extras.
            Bundle bundle = data.getExtras();
            mCustomerId = bundle.getString("customer_id");
            mCustomerUniqid = bundle.getString("customer_uniqid");
            tv_customer.setText(bundle.getString("customer_name"));
            tv_contact.setText(bundle.getString("contact"));
            tv_phone.setText(bundle.getString("phone"));
        }

        //扫一扫结果返回
        if (resultCode == RESULT_OK) {
            // The scan branch is selected by the result code alone, not by the request code.
            Bundle bundle = data.getExtras();
            String code = bundle.getString("qr_scan_result");

            //按编码查找商品并添加到选择的商品列表当中
            addChooseByCode(code);
        }

        //选择的商品返回
        if (requestCode == REQUEST_CHOOSE_ITEM_CODE) {
            // Turns the chooser's JSON into a new line with an empty detailId. Quantity arrives as
            // a string and is parsed to a double; unlike the dialog path in addGoods, cost,
            // original price and popUpFlag are not copied.
            String choose_data = data.getStringExtra("choose_data");
            TransListItem transListItem = GsonManager.getInstance().fromJson(choose_data, TransListItem.class);
            GoodsItemEntity goodsItemEntity = new GoodsItemEntity.Builder()
                    .detailId("")
                    .goodsUniqid(transListItem.goodsUniqid)
                    .categoryUniqid(transListItem.categoryUniqid)
                    .goodsCode(transListItem.goodsCode)
                    .goodsName(transListItem.goodsName)
                    .unitName(transListItem.unitName)
                    .specUniqid(transListItem.specUniqid)
                    .specTitle(transListItem.specTitle)
                    .remarkList(transListItem.remarkList)
                    .price(transListItem.discountedPrice)
                    .quantity(Double.parseDouble(transListItem.quantity))
                    .amount(transListItem.amount)
                    .discountRate(transListItem.discountRate)
                    .build();
            updateChooseFood(goodsItemEntity);
        }
    }

    /**
     * Modes "2" and "0" read the bill id and uniqid from the intent and load the bill. Mode "1"
     * fills defaults instead: an order number from the current date-time with the caret at its
     * end, the signed-in employee and today's date.
     */
    private void initData() {
        if (actionType.equals("2") || actionType.equals("0")) {
            mStockOutId = getIntent().getStringExtra("stock_out_id");
            mStockOutUniqid = getIntent().getStringExtra("stock_out_uniqid");
            queryBill(mStockOutId, mStockOutUniqid);
        } else {
            et_ord_no.setText(DateUtil.getNowDateTime());
            et_ord_no.setSelection(et_ord_no.length());
            tv_employee.setText(UserCenter.getEmployeeName());
            tv_date.setText(DateUtil.getDate());
        }

        // With a cached catalogue, goods is used at once and queryGoods(false) only refreshes the
        // cache in the background. Without one, queryGoods(true) shows a loading dialog and fills
        // goods.
        String content = CacheUtils.getStringData(getKey(), "");
        if (!TextUtils.isEmpty(content)) {
            baseGoodsEntity = GsonManager.getInstance().fromJson(content, BaseGoodsEntity.class);
            goods = baseGoodsEntity.data;

            queryGoods(false);
        } else {
            queryGoods(true);
        }
    }

    /**
     * Shared by the cache read in initData and the cache write in queryGoods, so both must use the
     * same key.
     */
    private String getKey() {
        return "goods_item_list";
    }

    /**
     * Scans the catalogue in order and adds the first goods whose goodsCode equals the scanned
     * code. If goods is still null or nothing matches, a toast reports that the code was not
     * found.
     */
    private void addChooseByCode(String code) {
        for (int i = 0; goods != null && i < goods.size(); i++) {
            if (code.equals(goods.get(i).goodsCode)) {
                //找到商品并添加
                addGoods(goods.get(i));
                return;
            }
        }
        MyToast.makeText(getString(R.string.not_find_no_colon) + code + getString(R.string.s_item));
    }

    /**
     * Goods with popUpFlag "1" open GoodsDetailDialog, and the line built from its reply carries
     * cost, original price and inputFlag as popUpFlag. Other goods are added directly as one unit
     * with no spec, e.g. a price of "8.00" gives quantity 1.0 and amount "8.00".
     */
    private void addGoods(GoodsItemEntity goodsItem) {
        //需要弹出选择框
        if ("1".equals(goodsItem.popUpFlag)) {
            new GoodsDetailDialog(this).builder()
                    .setData(goodsItem, Params.SHOW_MODE_STOCK_OUT)
                    .setOnOkClickListener(new GoodsDetailDialog.OnOkClickListener() {
                        @Override
                        public void onOk(TransListItem transListItem) {
                            GoodsItemEntity goodsItemEntity = new GoodsItemEntity.Builder()
                                    .detailId("")
                                    .goodsUniqid(transListItem.goodsUniqid)
                                    .categoryUniqid(transListItem.categoryUniqid)
                                    .goodsCode(transListItem.goodsCode)
                                    .goodsName(transListItem.goodsName)
                                    .unitName(transListItem.unitName)
                                    .specUniqid(transListItem.specUniqid)
                                    .specTitle(transListItem.specTitle)
                                    .remarkList(transListItem.remarkList)
                                    .cost(transListItem.costPrice)
                                    .price(transListItem.discountedPrice)
                                    .originalPrice(transListItem.originalPrice)
                                    .quantity(Double.parseDouble(transListItem.quantity))
                                    .amount(transListItem.amount)
                                    .discountRate(transListItem.discountRate)
                                    .popUpFlag(transListItem.inputFlag)
                                    .build();
                            updateChooseFood(goodsItemEntity);
                        }
                    }).show();
        } else {
            GoodsItemEntity goodsItemEntity = new GoodsItemEntity.Builder()
                    .detailId("")
                    .goodsUniqid(goodsItem.goodsUniqid)
                    .categoryUniqid(goodsItem.categoryUniqid)
                    .goodsCode(goodsItem.goodsCode)
                    .goodsName(goodsItem.goodsName)
                    .unitName(goodsItem.unitName)
                    .specUniqid("0")
                    .specTitle("")
                    .remarkList("")
                    .price(goodsItem.price)
                    .quantity(1.0)
                    .amount(goodsItem.price)
                    .discountRate("0")
                    .build();
            updateChooseFood(goodsItemEntity);
        }
    }

    /**
     * Only edit mode "2" sends the stored id and uniqid; a create sends both empty. A missing
     * customer or an empty list stops the save with a toast before any request is made.
     */
    private void saveInfo() {
        String id = "";
        String uniqid = "";
        if (actionType.equals("2")) {
            id = mStockOutId;
            uniqid = mStockOutUniqid;
        }

        if (mCustomerId.isEmpty() || mCustomerId.length() == 0 || "0".equals(mCustomerId)) {
            MyToast.makeText(R.string.please_choose_customer);
            return;
        }

        if (stockOutDetailAdapter != null && stockOutDetailAdapter.getCount() > 0) {
            showLoading();
            String ordNo = et_ord_no.getText().toString();
            String employee = UserCenter.getEmployeeName();
            String itemJson = stockOutDetailAdapter.getItemJson();
            // The line JSON is sent Base64-encoded; getBytes uses the platform default charset,
            // which is UTF-8 on Android.
            itemJson = Base64.encodeToString(itemJson.getBytes(), Base64.DEFAULT);
            String shopId = UserCenter.getShopId();
            // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so no
            // callback touches views after that. The loading dialog from showLoading is handed to
            // the subscriber.
            NetManager.getNetService().stockOutOp(actionType, shopId, id, uniqid, mSupplyType, mCustomerId, mCustomerUniqid,
                            tv_customer.getText().toString(), ordNo, employee, itemJson,
                            stockOutDetailAdapter.getDeletedRows())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new EasyPaySubscriber<GeneralResponseEntity>(getLoadingDialog()) {
                        @Override
                        protected void onFail(String errorCode, String error, Object o) {
                            MyToast.makeText(error);
                        }

                        @Override
                        protected void onSuccess(GeneralResponseEntity generalResponseEntity) {
                            MyToast.makeText(R.string.save_success);
                            // Clearing the flag lets doOnBack leave without asking until the next
                            // edit.
                            isUpdated = false;
                            if (actionType.equals("1")) {
                                // Later saves of this bill go out as edits instead of creating
                                // another bill.
                                actionType = "2";

                                // Reloads only when no id was known and the response carries one;
                                // queryBill then rebuilds the list from the server's copy.
                                if (TextUtils.isEmpty(mStockOutId) && !TextUtils.isEmpty(generalResponseEntity.attach.id)) {
                                    mStockOutId = generalResponseEntity.attach.id;
                                    mStockOutUniqid = generalResponseEntity.attach.uniqid;
                                    queryBill(mStockOutId, mStockOutUniqid);
                                }
                            }
                        }
                    });
        } else {
            MyToast.makeText(R.string.input_not_allow_null);
        }
    }

    /**
     * The loading dialog is shown only when isNeedUpdate is true. Every successful response is
     * written to the cache, but goods is replaced only when isNeedUpdate is true, so a background
     * refresh takes effect the next time initData runs.
     */
    private void queryGoods(final boolean isNeedUpdate) {
        NetManager.getNetService().searchGoodsList(mSearchContent, 0, mLimit, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseGoodsEntity>(isNeedUpdate ? getLoadingDialog() : null) {
                    @Override
                    protected void onFail(String errorCode, String error, Object o) {
                        MyToast.makeText(error);
                    }

                    @Override
                    protected void onSuccess(BaseGoodsEntity result) {
                        if (isNeedUpdate) {
                            goods = result.data;
                        }
                        CacheUtils.cacheStringData(getKey(), GsonManager.getInstance().toJson(result));
                    }
                });
    }

    /**
     * Fills the header and totals from the server and replaces any existing adapter with one built
     * from the bill's lines, then re-attaches the same listeners as updateChooseFood.
     */
    private void queryBill(String id, String uniqid) {
        NetManager.getNetService().stockOutDetails(id, uniqid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<StockOutDataEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errorCode, String error, Object o) {
                        MyToast.makeText(error);
                    }

                    @Override
                    protected void onSuccess(StockOutDataEntity result) {
                        mStockOutId = result.stockOutId;
                        mSupplyType = result.supplyType;
                        mCustomerId = result.customerId;
                        mCustomerUniqid = result.customerUniqid;
                        et_ord_no.setText(result.ordNo);
                        et_ord_no.setSelection(result.ordNo.length());
                        tv_employee.setText(result.employee);
                        String tmpDate = "";
                        // The date arrives in seconds and is multiplied by 1000 for millisecond
                        // formatting, e.g. "86400" becomes 86400000 ms; an empty string leaves the
                        // date blank.
                        if (!"".equals(result.date)) {
                            long date = Long.parseLong(result.date);
                            date = date * 1000;
                            tmpDate = TimeUtils.stampToDate(date, "yyyy-MM-dd");
                        }
                        tv_date.setText(tmpDate);
                        tv_customer.setText(result.customerName);
                        tv_contact.setText(result.contact);
                        tv_phone.setText(result.phone);
                        tv_total_quantity.setText(FormatUtils.formatDouble(result.totalQuantity));
                        // Server totals are shown directly here; later row changes recompute them
                        // through updateNumAndPrice.
                        tv_total_amount.setText(getString(R.string.currency_char) + df.format(Double.parseDouble(result.totalAmount)));

                        List<GoodsItemEntity> items = result.data;

                        stockOutDetailAdapter = new StockOutDetailAdapter(StockOutDetailActivity.this, items);
                        lv_details.setAdapter(stockOutDetailAdapter);

                        stockOutDetailAdapter.setOnAddSubClickListener(new StockOutDetailAdapter.OnAddSubClickListener() {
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
                        stockOutDetailAdapter.setOnEditingListener(new StockOutDetailAdapter.OnEditingListener() {
                            @Override
                            public void onEditing(int position) {
                                mPosition = position;
                                ll_bottom.setVisibility(View.GONE);
                                ll_kbv.setVisibility(View.VISIBLE);
                                et_input_num.setText("");
                                et_input_num.requestFocus();
                            }
                        });
                    }
                });
    }

    /**
     * Asks before leaving only when there are unsaved changes and at least one row. Confirming
     * with the right button closes the screen, and the left button keeps it open.
     */
    private void doOnBack() {
        if (isUpdated && stockOutDetailAdapter != null && stockOutDetailAdapter.getCount() > 0) {
            DialogManager.getInstance().showSingleDialog(this,
                    getString(R.string.some_work_not_completed_are_you_sure_to_go_back_question_mark),
                    getString(R.string.cancel), getString(R.string.ok),
                    new SingleDialog.OnBtnClickListener() {
                        @Override
                        public void onRightClick() {
                            finish();
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });
        } else {
            finish();
        }
    }
}
