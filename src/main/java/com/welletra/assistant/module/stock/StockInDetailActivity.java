/*
 * Drives a single stock-in (goods receipt) bill, either creating it, editing an existing one, or
 * showing a stored one as read-only, depending on the "stock_in_action" intent extra. Rows reach
 * the list from the item picker, from a barcode scan matched against a cached goods catalogue, or
 * from the goods detail dialog, and all of them pass through updateChooseFood. Quantities are
 * typed on an in-page MiniKeyboard that replaces the bottom bar. The totals shown on screen are
 * recomputed from the adapter after every change. Saving Base64-encodes the adapter's row JSON and
 * posts it with the vendor and bill ids; a first save of a new bill switches it into edit mode and
 * reloads it from the server.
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
import com.welletra.assistant.module.stock.adapter.StockInDetailAdapter;
import com.welletra.assistant.module.stock.entity.BaseGoodsEntity;
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;
import com.welletra.assistant.module.stock.entity.StockInDataEntity;
import com.welletra.assistant.module.view.GoodsDetailDialog;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Mode lives in actionType: "1" adds, "2" edits, and any other value (initData loads the bill for
 * "0") only views and closes. The adapter is created lazily and is replaced whenever a bill is
 * loaded. mPosition links the keypad to the row being edited.
 */
public class StockInDetailActivity extends BaseActivity {

    private EditText et_ord_no;
    private TextView tv_vendor, tv_status, tv_contact, tv_phone, tv_employee, tv_date, tv_total_quantity,
            tv_total_amount;
    private ListView lv_details;
    private Button btn_save;
    private RelativeLayout ll_bottom, ll_kbv;
    private EditText et_input_num;

    /**
     * Changes from "1" to "2" after a successful first save, so later saves resend the ids the
     * server returned instead of empty ones.
     */
    private String actionType;
    /**
     * Set by every total refresh and cleared only by a successful save. doOnBack uses it to decide
     * whether to ask before leaving.
     */
    private boolean isUpdated = false;
    private String mStockInId = "";
    private String mStockInUniqid = "";
    /**
     * Sent unchanged to stockInOp; only queryBill replaces it, with the loaded bill's supply type.
     */
    private String mSupplyType = "1";
    /**
     * "0" means no vendor has been chosen yet, and saveInfo refuses to submit in that state. It is
     * filled from the vendor picker result or from a loaded bill.
     */
    private String mVendorId = "0";
    private String mVendorUniqid = "";
    InputMethodManager inputMethodManager = null;

    private StockInDetailAdapter stockInDetailAdapter;
    /**
     * Index of the adapter row whose quantity the keypad is editing; -1 means no row, so the
     * keypad's OK and cancel do not touch the adapter.
     */
    private int mPosition = -1;

    /**
     * The "#0" integer part keeps a leading zero and ".00" forces two decimals, so 0.5 shows as
     * "0.50" and 12 as "12.00".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    private BaseGoodsEntity baseGoodsEntity;
    private List<GoodsItemEntity> goods;
    private String mSearchContent = "";
    /**
     * Together with a start of 0, this page size asks searchGoodsList for the whole catalogue in
     * one call, so barcode lookups can run locally.
     */
    private static final int mLimit = 1000000;
    /**
     * Static, so its value is shared by every instance of this screen; nothing shown here changes
     * it from 0.
     */
    private static int mLimitStart = 0;

    private int REQUEST_CODE = 1;
    /**
     * Compared against resultCode, not requestCode, in onActivityResult to detect a scanner
     * result. Inside this class the name hides Activity.RESULT_OK.
     */
    private int RESULT_OK = 161;
    /**
     * Both request codes are matched in onActivityResult to tell the vendor picker's result from
     * the item picker's.
     */
    private int REQUEST_CHOOSE_VENDOR_CODE = 5656;
    private int REQUEST_CHOOSE_ITEM_CODE = 5657;

    private boolean isFinishLoadAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_stock_in_detail);
        // The extra must be present: it is compared with equals here, in initData, in the save
        // button handler and in saveInfo.
        actionType = getIntent().getStringExtra("stock_in_action");
        initView();
        if (actionType.equals("1")) {
            setTitle(R.string.add_stock_in);
        } else if (actionType.equals("2")) {
            setTitle(R.string.stock_in_edit);
        } else {
            btn_save.setText(R.string.back);
            tv_status.setText(R.string.completed);
            setTitle(R.string.stock_in_detail);
        }
        // Runs after initView, because initData writes into the views that initView looks up.
        initData();
    }

    private void initView() {
        ImageView main_right_add = findViewById(R.id.iv_scan_icon);
        ImageView main_right_reduce = findViewById(R.id.iv_menu_icon);
        ImageView main_right_delete = findViewById(R.id.iv_clean_icon);

        et_ord_no = findViewById(R.id.et_ord_no);
        tv_vendor = findViewById(R.id.tv_vendor);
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
        // Keeps the system keyboard from opening when this field gains focus, so the MiniKeyboard
        // below is the only way to type into it.
        et_input_num.setShowSoftInputOnFocus(false);

        // The back handler registered with BaseActivity goes through doOnBack so that unsaved rows
        // trigger a confirmation first.
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBack();
            }
        });
        et_ord_no.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 隐藏软键盘
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputMethodManager.hideSoftInputFromWindow(et_ord_no.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning true consumes the Enter key, so the order number field gets no
                    // line break or editor action from it.
                    return true;
                }
                return false;
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only view mode ("0") finishes here; add and edit modes both go through saveInfo,
                // which picks create or update ids by actionType.
                if (actionType.equals("0")) {
                    finish();
                } else {
                    saveInfo();
                }
            }
        });
        Button btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vendor choice comes back in onActivityResult under
                // REQUEST_CHOOSE_VENDOR_CODE and fills the vendor id, uniqid, name, contact and
                // phone.
                Intent intent = new Intent(StockInDetailActivity.this, ChooseVendorActivity.class);
                startActivityForResult(intent, REQUEST_CHOOSE_VENDOR_CODE);
            }
        });

        // 添加
        main_right_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加
                Intent intent = new Intent(StockInDetailActivity.this, ChooseItemActivity.class);
                intent.putExtra("show_mode", Params.SHOW_MODE_STOCK_IN);// 所开启的模式
                // The picked item comes back as JSON under "choose_data" and is turned into a new
                // row in onActivityResult.
                startActivityForResult(intent, REQUEST_CHOOSE_ITEM_CODE);
            }
        });
        main_right_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for camera permission first; the scanner only opens if it is granted.
                scanBarcode();
            }
        });

        MiniKeyboard kbv = findViewById(R.id.kbv);
        main_right_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing needs confirmation; the left button does nothing, so cancelling leaves
                // the rows as they are.
                DialogManager.getInstance().showSingleDialog(StockInDetailActivity.this,
                        getString(R.string.are_you_sure_to_clear_details), getString(R.string.cancel),
                        getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                // Totals are reset by hand here rather than through
                                // updateNumAndPrice, so clearing does not set isUpdated. With no
                                // rows, doOnBack then exits without asking.
                                if (stockInDetailAdapter != null) {
                                    stockInDetailAdapter.clear();
                                    tv_total_quantity.setText("0");
                                    tv_total_amount.setText(getString(R.string.currency_char) + "0.00");
                                }
                            }
                        });
            }
        });

        kbv.setOnClickListener(new MiniKeyboard.OnClickListener() {
            @Override
            public void onNum(String digit) {
                // Appends the pressed key only if the resulting text is accepted by
                // NumericUtil.isDecimalHead or NumericUtil.isNumeric; otherwise the text stays as
                // it was and a toast asks for numeric input.
                String old = et_input_num.getText().toString();
                // 小数输入
                if (NumericUtil.isDecimalHead(old + digit)) {
                    et_input_num.setText(old + digit);
                    et_input_num.setSelection(et_input_num.getText().length());
                } else if (NumericUtil.isNumeric(old + digit)) {
                    et_input_num.setText(old + digit);
                    et_input_num.setSelection(et_input_num.getText().length());
                } else {
                    MyToast.makeText(R.string.please_input_numeric);
                }
            }

            @Override
            public void onDelete() {
                String old = et_input_num.getText().toString();
                // An empty field makes delete a no-op, so the substring below never sees an empty
                // string.
                if (TextUtils.isEmpty(old) || old.length() < 1) {
                    return;
                }
                // Drops the last character and moves the cursor back to the end.
                old = old.substring(0, old.length() - 1);

                et_input_num.setText(old);
                et_input_num.setSelection(et_input_num.getText().length());
            }

            @Override
            public void onClear() {
                et_input_num.setText("");
            }

            @Override
            public void onCancel() {
                // Passes 0 with flag false for the row being edited, where onOk passes the typed
                // value with flag true. The position is then reset, so no row is left linked to
                // the keypad.
                if (mPosition != -1) {
                    stockInDetailAdapter.update(mPosition, 0, false);
                }
                mPosition = -1;
                ll_bottom.setVisibility(View.VISIBLE);
                ll_kbv.setVisibility(View.GONE);
            }

            @Override
            public void onOk() {
                ll_bottom.setVisibility(View.VISIBLE);
                ll_kbv.setVisibility(View.GONE);

                // The keypad is hidden before the input is checked, so even empty or non-numeric
                // input closes it. Empty input leaves the row unchanged without a message.
                String inSer = et_input_num.getText().toString().trim();
                if (inSer.length() > 0) {
                    if (NumericUtil.isNumeric(inSer)) {
                        double value = Double.parseDouble(inSer);
                        // Parses with Double.parseDouble, so "2.5" is sent to the adapter as 2.5
                        // together with flag true for the row at mPosition.
                        if (mPosition != -1) {
                            stockInDetailAdapter.update(mPosition, value, true);
                        }
                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }
            }
        });
    }

    /**
     * 更新，选择实例后的更新信息
     */
    public void updateChooseFood(GoodsItemEntity chooseData) {
        Log.i("linken", "添加的食物数据为：" + GsonManager.getInstance().toJson(chooseData));
        // 刷新适配器
        if (stockInDetailAdapter == null) {
            // First row with no adapter yet (new bill): the adapter is built around a one-item
            // list and its listeners are wired here. In edit or view mode queryBill has already
            // built the adapter.
            List<GoodsItemEntity> goodsItemEntities = new ArrayList<>();
            goodsItemEntities.add(chooseData);

            stockInDetailAdapter = new StockInDetailAdapter(this, goodsItemEntities);
            lv_details.setAdapter(stockInDetailAdapter);
            // 增减的 监听事件通知
            stockInDetailAdapter.setOnAddSubClickListener(new StockInDetailAdapter.OnAddSubClickListener() {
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
            // A row asking for quantity input records its position, swaps the bottom bar for the
            // keypad and clears the keypad's field before focusing it.
            stockInDetailAdapter.setOnEditingListener(new StockInDetailAdapter.OnEditingListener() {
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
            // Later rows are appended. The scroll is posted so it runs after the list has taken in
            // the new count and can select the last row.
            stockInDetailAdapter.addNewItem(chooseData);
            lv_details.post(new Runnable() {
                @Override
                public void run() {
                    // 选择到底部
                    lv_details.setSelection(stockInDetailAdapter.getCount() - 1);
                }
            });
        }
        // Runs for both branches, so adding any row refreshes the totals and marks the bill as
        // changed.
        updateNumAndPrice();
    }

    public void updateNumAndPrice() {
        // Needs a non-null adapter; every caller shown runs after the adapter has been created.
        tv_total_quantity.setText(stockInDetailAdapter.getTotalNum());
        // The adapter's amount string is parsed and reformatted, so "7.5" is shown as the currency
        // sign followed by "7.50".
        tv_total_amount.setText(getString(R.string.currency_char) + df.format(Double.parseDouble(stockInDetailAdapter.getTotalAmount())));
        isUpdated = true;
    }

    /**
     * 开启二维码扫描
     */
    private void scanBarcode() {
        // BaseActivity handles the permission request; only the success callback is given, so a
        // denied permission just leaves the scanner closed.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new BaseActivity.OnPermissionListener() {
            @Override
            public void success() {
                Intent intent = new Intent(StockInDetailActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent (for example a picker closed without choosing) is ignored for every
        // request.
        if (data == null) {
            return;
        }
        // 选择供货商
        if (requestCode == REQUEST_CHOOSE_VENDOR_CODE) {
            Bundle bundle = data.getExtras();
            // These extras replace the vendor fields that saveInfo sends, so a new choice
            // overrides whatever vendor a loaded bill had.
            mVendorId = bundle.getString("vendor_id");
            mVendorUniqid = bundle.getString("vendor_uniqid");
            tv_vendor.setText(bundle.getString("vendor_name"));
            tv_contact.setText(bundle.getString("contact"));
            tv_phone.setText(bundle.getString("phone"));
        }

        // This check does not look at the request code, so any result returned with code 161 is
        // treated as a scanned code under "qr_scan_result".
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String code = bundle.getString("qr_scan_result");
            addChooseByCode(code);
        }
        // 选择商品
        if (requestCode == REQUEST_CHOOSE_ITEM_CODE) {
            // The picker's JSON becomes a new row with an empty detailId. Its quantity string is
            // parsed to a double, so the picker must return a numeric quantity.
            String json = data.getStringExtra("choose_data");
            TransListItem transListItem = GsonManager.getInstance().fromJson(json, TransListItem.class);
            // 由数据更新新记录
            GoodsItemEntity chooseData = new GoodsItemEntity.Builder()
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
                    .quantity(Double.parseDouble(transListItem.quantity))
                    .amount(transListItem.amount)
                    .discountRate(transListItem.discountRate)
                    .build();
            // Goes through the same path as scanned goods: the adapter is created or the row
            // appended, and the totals are refreshed.
            updateChooseFood(chooseData);
        }
    }

    private void initData() {
        // Edit and view modes load the stored bill from its id and uniqid. Add mode instead fills
        // an order number from the current date-time, the logged-in employee and today's date.
        if (actionType.equals("2") || actionType.equals("0")) {
            mStockInId = getIntent().getStringExtra("stock_in_id");
            mStockInUniqid = getIntent().getStringExtra("stock_in_uniqid");
            queryBill(mStockInId, mStockInUniqid);
        } else {
            et_ord_no.setText(DateUtil.getNowDateTime());
            et_ord_no.setSelection(et_ord_no.length());
            tv_employee.setText(UserCenter.getEmployeeName());
            tv_date.setText(DateUtil.getDate());
        }

        // A cached catalogue is used at once, and the refresh below then runs without a loading
        // dialog. With no cache, the screen fetches with a dialog and fills goods from the reply.
        String dataStr = CacheUtils.getStringData(getKey(), "");
        if (!TextUtils.isEmpty(dataStr)) {
            baseGoodsEntity = GsonManager.getInstance().fromJson(dataStr, BaseGoodsEntity.class);
            goods = baseGoodsEntity.data;

            // With needUpdate false the reply only rewrites the cache; goods keeps the cached list
            // for this screen, so fresh catalogue data is used the next time it opens.
            queryGoods(false);
        } else {
            queryGoods(true);
        }
    }

    private String getKey() {
        // A fixed key, so each catalogue fetch overwrites the cached JSON that the next initData
        // reads.
        return "goods_item_list";
    }

    /**
     * 根据商品条码添加对应的商品
     *
     * @param code String 条码
     */
    private void addChooseByCode(String code) {
        GoodsItemEntity goodsItemEntity;
        boolean isFindOut = false;
        // Linear search of the catalogue by goodsCode that stops at the first match. If goods is
        // still null (catalogue not loaded yet) the loop never runs and the not-found toast
        // appears.
        for (int i = 0; goods != null && i < goods.size(); i++) {
            goodsItemEntity = goods.get(i);
            String codeTmp = goodsItemEntity.goodsCode;
            if (code.equals(codeTmp)) {
                isFindOut = true;
                addGoods(goodsItemEntity);
                break;
            }
        }
        // The toast puts the scanned code between two string resources, so the user sees which
        // code had no match.
        if (!isFindOut) {
            MyToast.makeText(getString(R.string.not_find_no_colon) + code + getString(R.string.s_item));
        }
    }

    private void addGoods(GoodsItemEntity goodsItemEntity) {
        // Goods flagged "1" open GoodsDetailDialog in stock-in mode so spec, price and quantity
        // can be chosen; the row is only added when the dialog's OK fires.
        if ("1".equals(goodsItemEntity.popUpFlag)) {
            GoodsDetailDialog goodsDetailDialog = new GoodsDetailDialog(this);
            goodsDetailDialog.builder().setData(goodsItemEntity, Params.SHOW_MODE_STOCK_IN)
                    .setOnOkClickListener(new GoodsDetailDialog.OnOkClickListener() {
                        @Override
                        public void onOk(TransListItem transListItem) {
                            // Unlike the picker path, this row also carries the discounted and
                            // original prices, and its popUpFlag comes from the dialog's
                            // inputFlag.
                            GoodsItemEntity chooseData = new GoodsItemEntity.Builder()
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
                            updateChooseFood(chooseData);
                        }
                    }).show();
        } else {
            // Goods without the flag are added directly as one unit with no spec ("0") and no
            // remarks. The amount equals the cost, so a cost of "8.00" gives quantity 1.0 and
            // amount "8.00".
            GoodsItemEntity chooseData = new GoodsItemEntity.Builder()
                    .detailId("")
                    .goodsUniqid(goodsItemEntity.goodsUniqid)
                    .categoryUniqid(goodsItemEntity.categoryUniqid)
                    .goodsCode(goodsItemEntity.goodsCode)
                    .goodsName(goodsItemEntity.goodsName)
                    .unitName(goodsItemEntity.unitName)
                    .specUniqid("0")
                    .specTitle("")
                    .remarkList("")
                    .cost(goodsItemEntity.cost)
                    .quantity(1.0)
                    .amount(goodsItemEntity.cost)
                    .discountRate("0")
                    .build();
            updateChooseFood(chooseData);
        }
    }

    private void saveInfo() {
        String mStockInId;
        String mStockInUniqid;
        // These locals hide the fields with the same names. Only edit mode sends the stored ids;
        // add mode sends empty ids so the server creates a new bill.
        if (actionType.equals("2")) {
            mStockInId = this.mStockInId;
            mStockInUniqid = this.mStockInUniqid;
        } else {
            mStockInId = "";
            mStockInUniqid = "";
        }

        // A vendor is required: an empty id or the initial "0" stops the save with a prompt.
        if (mVendorId.isEmpty() || mVendorId.length() == 0 || "0".equals(mVendorId)) {
            MyToast.makeText(R.string.please_choose_vendor);
            return;
        }
        // At least one detail row is required; a missing adapter counts as no rows.
        if (stockInDetailAdapter == null || stockInDetailAdapter.getCount() <= 0) {
            MyToast.makeText(R.string.input_not_allow_null);
            return;
        }
        // The loading dialog shown here is passed to the subscriber below through
        // getLoadingDialog().
        showLoading();

        String mStockInNo = et_ord_no.getText().toString();
        String employee = UserCenter.getEmployeeName();
        String detailJson = stockInDetailAdapter.getItemJson();
        // The row JSON is sent Base64-encoded; Base64.DEFAULT wraps the output into lines.
        detailJson = Base64.encodeToString(detailJson.getBytes(), Base64.DEFAULT);
        String mShopId = UserCenter.getShopId();

        // Deleted rows from the adapter are sent alongside the details. The subscription is bound
        // to DESTROY, so no callback runs after the screen is gone.
        NetManager.getNetService()
                .stockInOp(actionType, mShopId, mStockInId, mStockInUniqid, mSupplyType, mVendorId,
                        mVendorUniqid, tv_vendor.getText().toString(), mStockInNo, employee, detailJson,
                        stockInDetailAdapter.getDeletedRows())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GeneralResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<GeneralResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(GeneralResponseEntity entity) {
                        MyToast.makeText(R.string.save_success);
                        // Clearing the flag means back navigation no longer asks, until the next
                        // total refresh sets it again.
                        isUpdated = false;
                        if (actionType.equals("1")) {
                            // Switches to edit mode so that pressing save again updates this bill
                            // instead of creating a second one.
                            actionType = "2";
                            // Reads the field through the outer instance on purpose, because
                            // saveInfo's local mStockInId hides it inside this callback.
                            if (TextUtils.isEmpty(StockInDetailActivity.this.mStockInId)) {
                                // Only a reply carrying an id triggers the reload; otherwise the
                                // mode still changes to edit but the stored ids stay empty.
                                if (!TextUtils.isEmpty(entity.attach.id)) {
                                    StockInDetailActivity.this.mStockInId = entity.attach.id;
                                    StockInDetailActivity.this.mStockInUniqid = entity.attach.uniqid;

                                    // Reloading the bill rebuilds the adapter from server data,
                                    // which replaces the locally built rows.
                                    queryBill(StockInDetailActivity.this.mStockInId,
                                            StockInDetailActivity.this.mStockInUniqid);
                                }
                            }
                        }
                    }
                });
    }

    private void queryGoods(final boolean needUpdate) {
        // One page from offset 0 with the large limit fetches the whole catalogue. The dialog is
        // shown only when there was no cache to fall back on.
        NetManager.getNetService().searchGoodsList(mSearchContent, mLimitStart, mLimit, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseGoodsEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseGoodsEntity>(needUpdate ? getLoadingDialog() : null) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseGoodsEntity baseGoodsEntity) {
                        // Only a cold start replaces goods in memory; both cases store the reply
                        // as the new cache.
                        if (needUpdate) {
                            goods = baseGoodsEntity.data;
                        }
                        CacheUtils.cacheStringData(getKey(), GsonManager.getInstance().toJson(baseGoodsEntity));
                    }
                });
    }

    private void queryBill(String code, String uniqid) {
        NetManager.getNetService().stockInDetails(code, uniqid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<StockInDataEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<StockInDataEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(final StockInDataEntity stockInDataEntity) {
                        // The bill fills the ids, supply type and vendor fields that a later
                        // saveInfo will send; mStockInUniqid is kept from the intent or from the
                        // save reply.
                        mStockInId = stockInDataEntity.stockInId;
                        mSupplyType = stockInDataEntity.supplyType;
                        mVendorId = stockInDataEntity.vendorId;
                        mVendorUniqid = stockInDataEntity.vendorUniqid;
                        et_ord_no.setText(stockInDataEntity.ordNo);
                        et_ord_no.setSelection(stockInDataEntity.ordNo.length());

                        tv_employee.setText(stockInDataEntity.employee);
                        String tm = "";
                        // An empty date leaves the label blank. Otherwise the value is read as
                        // seconds and scaled to milliseconds, so "60" becomes 60000 before
                        // formatting as yyyy-MM-dd.
                        if (!"".equals(stockInDataEntity.date)) {
                            tm = TimeUtils.stampToDate(Long.parseLong(stockInDataEntity.date) * 1000, "yyyy-MM-dd");
                        }
                        tv_date.setText(tm);
                        tv_vendor.setText(stockInDataEntity.vendorName);
                        tv_contact.setText(stockInDataEntity.contact);
                        tv_phone.setText(stockInDataEntity.phone);

                        // The totals here come from the server's figures, not from the adapter;
                        // they are recomputed from the rows only after the next row change.
                        tv_total_quantity.setText(FormatUtils.formatDouble(stockInDataEntity.totalQuantity));
                        tv_total_amount.setText(getString(R.string.currency_char) + df.format(Double.parseDouble(stockInDataEntity.totalAmount)));

                        List<GoodsItemEntity> entities = stockInDataEntity.data;
                        // A fresh adapter replaces any earlier one, including one built by
                        // updateChooseFood. Its listeners are wired the same way, so keypad
                        // editing and total refreshes keep working after a reload.
                        stockInDetailAdapter = new StockInDetailAdapter(StockInDetailActivity.this, entities);
                        lv_details.setAdapter(stockInDetailAdapter);

                        // 增减的 监听事件通知
                        stockInDetailAdapter.setOnAddSubClickListener(new StockInDetailAdapter.OnAddSubClickListener() {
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
                        stockInDetailAdapter.setOnEditingListener(new StockInDetailAdapter.OnEditingListener() {
                            @Override
                            public void onEditing(final int position) {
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

    private void doOnBack() {
        // Asks before leaving only when there are unsaved changes and at least one row; a cleared
        // list or a just-saved bill exits at once.
        if (isUpdated && (stockInDetailAdapter != null && stockInDetailAdapter.getCount() > 0)) {
            DialogManager.getInstance().showSingleDialog(this,
                    getString(R.string.some_work_not_completed_are_you_sure_to_go_back_question_mark),
                    getString(R.string.cancel),
                    getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            finish();
                        }
                    });
            // The return leaves the decision to the dialog: its right button finishes, its left
            // button keeps the screen open.
            return;
        }
        // Nothing unsaved to lose, so the screen closes without asking.
        finish();
    }

}
