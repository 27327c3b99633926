/*
 * Shows a goods item's detail, lets the user edit it, and saves it back to the server. onCreate
 * reads the cached business and price modes, and these decide which labels, title and sections
 * appear. initView binds the views and the mini keyboard, then initData fetches the detail and
 * fills the form, the remark, spec, set-menu and multi-price adapters, and the printer dialog.
 * Spec and set-menu rows can be added, edited and deleted along the way, and deleted ids collect
 * in comma strings. save validates the form, packs every field and those strings into one
 * parameter map, and closes the screen once the server accepts it.
 */
package com.welletra.assistant.module.foodmanager;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.activity.CaptureActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.ScrollViewGridView;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.foodmanager.adapter.FoodDetailRemarkItemAdapter;
import com.welletra.assistant.module.foodmanager.adapter.FoodDetailSetMenuAdapter;
import com.welletra.assistant.module.foodmanager.adapter.FoodDetailSpecAdapter;
import com.welletra.assistant.module.foodmanager.adapter.MultiPriceAdapter;
import com.welletra.assistant.module.foodmanager.entity.GoodsDetailEntity;
import com.welletra.assistant.module.foodmanager.entity.PriceItemEntity;
import com.welletra.assistant.module.foodmanager.entity.SetMenuItemEntity;
import com.welletra.assistant.module.foodmanager.view.AddSpecDialog;
import com.welletra.assistant.module.foodmanager.view.ChoosePrinterDialog;
import com.welletra.assistant.module.setting.UploadImgFragment;
import com.welletra.assistant.module.stock.ChooseItemActivity;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜品新增和修改
 */
public class FoodDetailEditActivity extends BaseActivity implements View.OnClickListener, FoodDetailSpecAdapter.OnMyItemClickListener, UploadImgFragment.FragmentInteraction {

    private ImageView iv_img;
    /**
     * Panel that holds the mini keyboard and its input field; it is shown only while a set-menu
     * row's quantity is being edited.
     */
    private RelativeLayout ll_kbv;
    private EditText et_input_num;
    private LinearLayout ll_set_menu;
    private ScrollViewGridView gv_remark;
    private ScrollViewGridView gv_spec;
    private ScrollviewListView lv_set_menu;
    private ListView lv_multi_price;
    private EditText et_name, et_code, et_sort, daily_qty, alert_qty, et_discount, et_price,et_member_price, et_cost, et_bag_cost, et_unit_name;
    private CheckBox cb_add_hot, cb_stock_control, cb_input_flag, cb_open_more_spec,cb_print_label,cb_set_menu,cb_ruling_price;
    private TextView tv_printer, tv_ext_printer;
    private CheckBox cb_delivery_flag;
    private FoodDetailRemarkItemAdapter remarkAdapter;
    private FoodDetailSpecAdapter specAdapter;
    private MultiPriceAdapter multiPriceAdapter;
    private FoodDetailSetMenuAdapter setMenuAdapter;

    /**
     * The two deleted-id strings start as "" rather than null, so appending "id," to them always
     * yields a plain comma list. The printer numbers fall back to "0" when no printer is chosen.
     */
    private String goodsId, goodsUniqid, mCategoryUniqid, mPrinterNum,mExtPrinterNum, mBusinessMode, mPriceMode, mDelSpecIdList = "",mDelSetMenuIdList = "";
    private ChoosePrinterDialog printerDialog;
    /**
     * Set-menu row whose quantity the mini keyboard is editing; -1 means no row is chosen.
     */
    private int mPosition = -1;
    /**
     * Formats the discount rate sent on save with two decimals, for example 0.2 becomes "0.20".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    private String mImgUrl;
    /**
     * Tells the shared printer dialog's OK callback which printer is being picked: the kitchen
     * printer or the extra printer.
     */
    private int printer;
    private RadioButton rb_member_discount,rb_member_price;
    private View vw_member_price;
    private RelativeLayout rl_member_price,rl_bag_cost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail_edit);
        // Both modes default to "1" when nothing is cached. Business mode "3" switches the title
        // and labels, and price mode "10" turns on the multi-price section.
        mBusinessMode = CacheUtils.getStringData("business_mode", "1");
        mPriceMode = CacheUtils.getStringData("price_mode", "1");
        if("3".equals(mBusinessMode)){
            setTitle(R.string.goods_details_r);
        }else{
            setTitle(R.string.goods_details);
        }
        initView();
        initData();
    }

    private void initView() {
        // The right action-bar text is the save button.
        getActionBarView().setRightText(getString(R.string.save));
        getActionBarView().setRightTextColor(getResources().getColor(R.color.main_fc8d50));
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank printer numbers become "0" and a null image URL becomes "" before save
                // builds its parameter map, so no null values are sent.
                if(TextUtils.isEmpty(mExtPrinterNum)){
                    mExtPrinterNum = "0";
                }
                if(TextUtils.isEmpty(mImgUrl)){
                    mImgUrl = "";
                }
                if(TextUtils.isEmpty(mPrinterNum)){
                    mPrinterNum = "0";
                }
                save();
            }
        });

        ImageView iv_scan = findViewById(R.id.iv_scan);
        // In business mode "3" the goods labels switch to their alternate strings.
        if("3".equals(mBusinessMode)){
            ((TextView)findViewById(R.id.tv_goods_name)).setText(R.string.goods_name_r);
            ((TextView)findViewById(R.id.tv_goods_code)).setText(R.string.goods_code_r);
            ((TextView)findViewById(R.id.tv_goods_sort)).setText(R.string.goods_sort_r);
            ((TextView)findViewById(R.id.tv_goods_image)).setText(R.string.goods_image_r);
            ((TextView)findViewById(R.id.tv_goods_price)).setText(R.string.goods_price_r);
        }


        ll_kbv = findViewById(R.id.ll_kbv);
        et_input_num = findViewById(R.id.et_input_num);
        gv_remark = findViewById(R.id.gv_remark);
        et_name = findViewById(R.id.et_name);
        et_code = findViewById(R.id.et_code);
        et_sort = findViewById(R.id.et_sort);
        iv_img = findViewById(R.id.iv_img);
        cb_open_more_spec = findViewById(R.id.cb_open_more_spec);
        gv_spec = findViewById(R.id.gv_spec);
        cb_set_menu = findViewById(R.id.cb_set_menu);
        cb_ruling_price = findViewById(R.id.cb_ruling_price);
        ll_set_menu = findViewById(R.id.ll_set_menu);
        lv_set_menu = findViewById(R.id.lv_set_menu);
        LinearLayout ll_add_new = findViewById(R.id.ll_add_new);
        LinearLayout ll_details_one = findViewById(R.id.ll_details_one);
        LinearLayout ll_details_two = findViewById(R.id.ll_details_two);
        // With price mode "10" the two detail blocks are hidden, and prices come from the
        // multi-price list instead.
        if("10".equals(mPriceMode)){
            ll_details_one.setVisibility(View.GONE);
            ll_details_two.setVisibility(View.GONE);
        }
        lv_multi_price = findViewById(R.id.lv_multi_price);
        et_bag_cost = findViewById(R.id.et_bag_cost);
        daily_qty = findViewById(R.id.daily_qty);
        alert_qty = findViewById(R.id.alert_qty);
        et_discount = findViewById(R.id.et_discount);
        cb_add_hot = findViewById(R.id.cb_add_hot);
        cb_stock_control = findViewById(R.id.cb_stock_control);
        cb_print_label = findViewById(R.id.cb_print_label);
        cb_input_flag = findViewById(R.id.cb_input_flag);
        cb_delivery_flag = findViewById(R.id.cb_delivery_flag);
        tv_printer = findViewById(R.id.tv_printer);
        tv_ext_printer = findViewById(R.id.tv_ext_printer);
        et_price = findViewById(R.id.et_price);

        vw_member_price = findViewById(R.id.vw_member_price);
        rl_member_price = findViewById(R.id.rl_member_price);
        et_member_price = findViewById(R.id.et_member_price);
        RadioGroup rdgMemberDiscType = findViewById(R.id.rdg_member_disc_type);
        // Choosing the member-discount option hides the member-price row and its divider. Any
        // other choice shows them again.
        rdgMemberDiscType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_member_discount){
                    vw_member_price.setVisibility(View.GONE);
                    rl_member_price.setVisibility(View.GONE);
                }else {
                    vw_member_price.setVisibility(View.VISIBLE);
                    rl_member_price.setVisibility(View.VISIBLE);
                }
            }
        });
        rb_member_price = findViewById(R.id.rb_member_price);
        rb_member_discount = findViewById(R.id.rb_member_discount);

        et_cost = findViewById(R.id.et_cost);
        et_unit_name = findViewById(R.id.et_unit_name);
        rl_bag_cost = findViewById(R.id.rl_bag_cost);

        iv_scan.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        tv_printer.setOnClickListener(this);
        tv_ext_printer.setOnClickListener(this);
        // The code field takes focus at startup, which suits typing or scanning a code first.
        et_code.requestFocus();

        //是否有打包盒
        String lineOfBusiness = CacheUtils.getStringData("line_of_business", "0");
        String[] sourceStrArray = lineOfBusiness.split(",");
        // The bag-cost row stays visible only when at least one of "0", "1" or "2" is in the
        // cached comma-separated list.
        int index0 = Arrays.asList(sourceStrArray).indexOf("0");
        int index1 = Arrays.asList(sourceStrArray).indexOf("1");
        int index2= Arrays.asList(sourceStrArray).indexOf("2");
        // For example, a cached "3,4" holds none of the three values, so the row is hidden, while
        // the default "0" keeps it shown.
        if(index0<0 && index1 < 0 && index2<0){
            rl_bag_cost.setVisibility(View.GONE);
        }

        /**
         * 添加套餐
         */
        ll_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the item picker in sales mode. The picked item comes back through
                // onActivityResult under REQUEST_CHOOSE_ITEM_CODE and is added as a set-menu row.
                Intent intent = new Intent(FoodDetailEditActivity.this, ChooseItemActivity.class);
                intent.putExtra("show_mode",Params.SHOW_MODE_SALES);
                startActivityForResult(intent,REQUEST_CHOOSE_ITEM_CODE);
            }
        });

        MiniKeyboard miniKeyboard = findViewById(R.id.kbv);
        miniKeyboard.setOnClickListener(new MiniKeyboard.OnClickListener() {
            @Override
            public void onNum(String value) {
                String oldAmount = et_input_num.getText().toString();
                // The key is tested on the whole text it would produce, and a rejected key leaves
                // the field unchanged and shows a toast.
                if (NumericUtil.isDecimalHead(oldAmount + value) || NumericUtil.isNumeric(oldAmount + value)) {
                    et_input_num.setText(oldAmount + value);
                    et_input_num.setSelection(et_input_num.getText().length());
                } else {
                    MyToast.makeText(R.string.please_input_numeric);
                }
            }

            @Override
            public void onDelete() {
                String text = et_input_num.getText().toString();
                // Removes the last character. An empty field is left alone, so substring never
                // sees a negative length.
                if (TextUtils.isEmpty(text) || text.length() < 1) {
                    return;
                }

                String temp = text.substring(0, text.length() - 1);
                et_input_num.setText(temp);
                et_input_num.setSelection(et_input_num.getText().length());
            }

            @Override
            public void onClear() {
                et_input_num.setText("");
            }

            @Override
            public void onCancel() {
                // Cancel resets the chosen row's quantity to "0" with the false flag, then clears
                // the selection and hides the keyboard.
                if(mPosition != -1){
                    setMenuAdapter.update(mPosition,"0",false);
                }
                mPosition = -1;
                ll_kbv.setVisibility(View.GONE);
            }

            @Override
            public void onOk() {
                // The keyboard closes first in every case. Empty input changes nothing, and only
                // numeric input is written to the chosen row with the true flag.
                ll_kbv.setVisibility(View.GONE);
                String num = et_input_num.getText().toString().trim();
                if(num.length() > 0){
                    if(NumericUtil.isNumeric(num)){
                        if(mPosition != -1){
                            setMenuAdapter.update(mPosition,num,true);
                        }
                    }else{
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }
            }
        });
    }

    private void initData() {
        // The ids and the category come from the caller's intent. They identify the goods to load,
        // and save reuses them.
        goodsId = getIntent().getStringExtra("goods_id");
        goodsUniqid = getIntent().getStringExtra("goods_uniqid");
        mCategoryUniqid = getIntent().getStringExtra("category_uniqid");
        showLoading();
        // The loading dialog is handed to the subscriber, and bindUntilEvent drops the request if
        // the activity is destroyed first.
        NetManager.getNetService().goodsDetail(goodsId, goodsUniqid, mPriceMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<GoodsDetailEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(GoodsDetailEntity data) {

                        /**
                         * 备注
                         */
                        int remarkWidth = 0;
                        // Finds the longest remark title, measured in characters, to size the
                        // remark grid.
                        for (int i = 0; i < data.remarkList.size(); i++) {
                            int width = data.remarkList.get(i).title.length();
                            if(remarkWidth < width){
                                remarkWidth = width;
                            }
                        }
                        // Half the longest title picks the column count. Lengths 0 to 3 give 4
                        // columns, 4 or 5 give 3, 6 or 7 give 2, and 8 or more give 1.
                        int num = remarkWidth/2;
                        switch (num){
                            case 3:
                                gv_remark.setNumColumns(2);
                                break;
                            case 2:
                                gv_remark.setNumColumns(3);
                                break;
                            case 1:
                            case 0:
                                gv_remark.setNumColumns(4);
                                break;
                            default:
                                gv_remark.setNumColumns(1);
                                break;
                        }

                        remarkAdapter = new FoodDetailRemarkItemAdapter(FoodDetailEditActivity.this, data.remarkList);
                        gv_remark.setAdapter(remarkAdapter);
                        et_name.setText(data.goodsName);
                        et_name.setSelection(et_name.getText().length());
                        et_code.setText(data.goodsCode);
                        et_sort.setText(data.sequence);
                        // The loaded picture URL is kept so that a save without a new upload sends
                        // the same picture.
                        mImgUrl = data.goodsPic;
                        if (!TextUtils.isEmpty(data.goodsPic)) {
                            Glide.with(FoodDetailEditActivity.this).load(data.goodsPic).dontAnimate().into(iv_img);
                        }
                        cb_open_more_spec.setChecked("1".equals(data.isMultiSpec));
                        // The listener is attached after the initial setChecked, so that initial
                        // call does not fire it. The grid's first visibility is set further down
                        // instead.
                        cb_open_more_spec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                    gv_spec.setVisibility(View.VISIBLE);
                                }else{
                                    gv_spec.setVisibility(View.GONE);
                                }
                            }
                        });
                        // As with the spec switch, the initial state is applied before the
                        // listener exists, and the set-menu section's visibility is set after the
                        // adapter is built.
                        boolean isSetMenu = "1".equals(data.isSetMenu);
                        cb_set_menu.setChecked(isSetMenu);
                        cb_set_menu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                    ll_set_menu.setVisibility(View.VISIBLE);
                                }else{
                                    ll_set_menu.setVisibility(View.GONE);
                                }
                            }
                        });

                        cb_ruling_price.setChecked("1".equals(data.isRulingPrice));

                        /**
                         * 规格
                         */
                        GoodsDetailEntity.SpecListItem addSpec = new GoodsDetailEntity.SpecListItem();
                        // An empty spec item is appended after the loaded specs, changing the
                        // entity's list in place before it is handed to the spec adapter.
                        data.specList.add(addSpec);
                        specAdapter = new FoodDetailSpecAdapter(FoodDetailEditActivity.this, data.specList);
                        specAdapter.setOnMyItemClickListener(FoodDetailEditActivity.this);
                        gv_spec.setAdapter(specAdapter);
                        if ("1".equals(data.isMultiSpec)) {
                            gv_spec.setVisibility(View.VISIBLE);
                        } else {
                            gv_spec.setVisibility(View.GONE);
                        }

                        /**
                         * 套餐
                         */
                        setMenuAdapter = new FoodDetailSetMenuAdapter(FoodDetailEditActivity.this,data.setMenu);
                        lv_set_menu.setAdapter(setMenuAdapter);
                        setMenuAdapter.setOnEditNumListener(new FoodDetailSetMenuAdapter.OnEditNumListener() {
                            @Override
                            public void onEditNum(int position) {
                                // Remembers the row and opens the keyboard with an empty field.
                                // onOk or onCancel later writes to this row.
                                mPosition = position;
                                ll_kbv.setVisibility(View.VISIBLE);
                                et_input_num.setText("");
                                et_input_num.requestFocus();
                            }
                        });
                        setMenuAdapter.setOnMyItemClickListener(new FoodDetailSetMenuAdapter.OnMyItemClickListener() {
                            @Override
                            public void onDelete(int position, SetMenuItemEntity data) {
                                // The row is removed at once. Only rows that already have a server
                                // id are added to the delete list, because new rows carry an empty
                                // id.
                                setMenuAdapter.delete(position);
                                if(!TextUtils.isEmpty(data.id)){
                                    mDelSetMenuIdList += (data.id + ",");
                                }
                            }
                        });
                        if ("1".equals(data.isSetMenu)) {
                            ll_set_menu.setVisibility(View.VISIBLE);
                        } else {
                            ll_set_menu.setVisibility(View.GONE);
                        }

                        /**
                         * 多价
                         */
                        if ("10".equals(mPriceMode)) {
                            lv_multi_price.setVisibility(View.VISIBLE);
                            if (data.priceList.size() > 0) {
                                for (PriceItemEntity price : data.priceList) {
                                    if ("2".equals(price.type)) {
                                        price.title = getString(R.string.currency_and_balance); //2-货币
                                    } else if ("3".equals(price.type)) {
                                        price.title = getString(R.string.consuming_points); //3-积分
                                    } else {
                                        price.title = "";
                                    }
                                }
                            } else {
                                // With no saved prices, two enabled entries are built for types 2
                                // and 3, each with id "0" and empty amounts, so the user can fill
                                // them in.
                                for (int i = 2; i <= 3; i++) {
                                    PriceItemEntity price = new PriceItemEntity.Builder()
                                            .id("0").type(String.valueOf(i)).price("").balance("").points("").status("1").title(getTitle(i)).build();
                                    data.priceList.add(price);
                                }
                            }
                            multiPriceAdapter = new MultiPriceAdapter(FoodDetailEditActivity.this, data.priceList);
                            lv_multi_price.setAdapter(multiPriceAdapter);
                        }
                        et_price.setText(data.price);
                        et_cost.setText(data.cost);
                        et_bag_cost.setText(data.bagCost);
                        daily_qty.setText(data.dailyQty);
                        alert_qty.setText(data.alertQty);
                        // The server stores the part taken off the price, and the form shows the
                        // remaining share in tenths. For example, a stored 0.2 becomes 1 − 0.2 =
                        // 0.8, which is multiplied by 10 through ArithUtils.mul and shown as 8.0.
                        double discountRate = Double.parseDouble(data.discountRate);
                        discountRate = 1 - discountRate;//得到折扣
                        discountRate = ArithUtils.mul(discountRate, 10);
                        et_discount.setText(String.valueOf(discountRate));
                        cb_add_hot.setChecked("1".equals(data.isHot));
                        cb_input_flag.setChecked("1".equals(data.inputFlag));
                        cb_delivery_flag.setChecked("1".equals(data.deliveryFlag));
                        cb_stock_control.setChecked("1".equals(data.isStockControl));
                        cb_print_label.setChecked("1".equals(data.isPrintLabel));
                        et_unit_name.setText(data.unitName);

                        // Type "1" checks the member-price option and "2" the member-discount
                        // option. Checking a radio button in the group triggers the group
                        // listener, so the member-price row follows the loaded type.
                        rb_member_price.setChecked("1".equals(data.memberDiscType));
                        rb_member_discount.setChecked("2".equals(data.memberDiscType));
                        et_member_price.setText(data.memberPrice);
                        // When the price field loses focus, its text is copied into cost only if
                        // cost is empty, and into member price every time.
                        et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if(!hasFocus){
                                    if("".equals(et_cost.getText().toString())){
                                        et_cost.setText(et_price.getText().toString());
                                    }
                                    et_member_price.setText(et_price.getText().toString());
                                }
                            }
                        });
                        /**
                         * 打印机
                         */
                        List<GoodsDetailEntity.GoodPrintListItem> prtList = data.prtList;
                        // A single dialog serves both printer choices. Its OK callback writes to
                        // the kitchen or extra printer, depending on the printer field set in
                        // onClick.
                        printerDialog = new ChoosePrinterDialog(FoodDetailEditActivity.this)
                                .setData(prtList)
                                .setOnOkClickListener(new ChoosePrinterDialog.OnOkClickListener() {
                                    @Override
                                    public void onOk(GoodsDetailEntity.GoodPrintListItem item) {
                                        if(printer == Params.PRINTER_KITCHEN){
                                            mPrinterNum = item.prtNum;
                                            tv_printer.setText(item.prtName);
                                        }

                                        if(printer == Params.PRINTER_EXT){
                                            mExtPrinterNum = item.prtNum;
                                            tv_ext_printer.setText(item.prtName);
                                        }
                                    }
                                });
                        if (!CollectionUtil.isEmpty(prtList)) {
                            // Every entry is checked. If several have status "1" or extStatus "1",
                            // the last one in the list decides the name and number shown.
                            for (int i = 0; i < prtList.size(); i++) {
                                //状态 1-选中
                                if ("1".equals(prtList.get(i).status)) {
                                    tv_printer.setText(prtList.get(i).prtName);
                                    mPrinterNum = prtList.get(i).prtNum;
                                }

                                if("1".equals(prtList.get(i).extStatus)){
                                    tv_ext_printer.setText(prtList.get(i).prtName);
                                    mExtPrinterNum = prtList.get(i).prtNum;
                                }
                            }
                        }

                        // When no printer is marked, the "do not print" text is shown and the
                        // number falls back to "0". The extra printer is handled the same way
                        // below.
                        if(TextUtils.isEmpty(mPrinterNum)){
                            tv_printer.setText(StringUtil.getString(R.string.do_not_print));
                            mPrinterNum = "0";
                        }

                        if(TextUtils.isEmpty(mExtPrinterNum)){
                            tv_ext_printer.setText(StringUtil.getString(R.string.do_not_print));
                            mExtPrinterNum = "0";
                        }
                    }
                });
    }

    /**
     * Gives the title for a multi-price type: 2 for currency and balance, 3 for consuming points,
     * and "" for any other type.
     */
    private String getTitle(int type) {
        if (type == 2) {
            return getString(R.string.currency_and_balance);
        } else if (type == 3) {
            return getString(R.string.consuming_points);
        }
        return "";
    }

    private void save() {
        // Without a loaded detail there are no remark, spec or set-menu lists to send.
        if (remarkAdapter == null) {
            MyToast.makeText(R.string.save_failed);
            return;
        }
        // The name is required. A blank or whitespace-only name stops the save and moves focus to
        // the field.
        String name = et_name.getText().toString().trim();
        if ("".equals(name)) {
            MyToast.makeText(R.string.please_input_goods_name);
            et_name.requestFocus();
            return;
        }

        double discount;
        // Text that is not a number becomes -1, which the range check below then rejects.
        try {
            discount = Double.parseDouble(et_discount.getText().toString());
        } catch (NumberFormatException e) {
            discount = -1;
        }
        // Only values from 0.01 to 10 are accepted. For example 10 means no discount and 8 means
        // 20% off.
        if (discount < 0.01 || discount > 10) {
            MyToast.makeText(R.string.invalid_discount);
            et_discount.requestFocus();
            return;
        }

        String isMultiPrice = "0";
        //是否多价
        if("10".equals(mPriceMode) && multiPriceAdapter != null){
            List<PriceItemEntity> data = multiPriceAdapter.getData();
            for(PriceItemEntity priceItemEntity : data){

                //状态 1:启用
                if("1".equals(priceItemEntity.status)){
                    //多货币类型（2：流通货币、3消耗积分）

                    if("2".equals(priceItemEntity.type)){
                        if(TextUtils.isEmpty(priceItemEntity.price)){
                            MyToast.makeText(R.string.input_currency);
                            return;
                        }

                        if(TextUtils.isEmpty(priceItemEntity.balance)){
                            MyToast.makeText(R.string.input_exchange_balance);
                            return;
                        }
                    }else if("3".equals(priceItemEntity.type)){
                        if(TextUtils.isEmpty(priceItemEntity.points)){
                            MyToast.makeText(R.string.input_consuming_points);
                            return;
                        }
                    }
                    // Any enabled entry that passes its checks marks the goods as multi-priced. If
                    // every entry is disabled, "0" is sent.
                    isMultiPrice = "1";
                }
            }
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("price_mode", mPriceMode);
        // Without a goods id the request creates the goods (type "1"); with one it updates them
        // (type "2").
        params.put("type",TextUtils.isEmpty(goodsId) ? "1" : "2");
        params.put("category_uniqid",mCategoryUniqid);
        params.put("id",TextUtils.isEmpty(goodsId) ? "" : goodsId);
        params.put("uniqid",goodsUniqid);
        params.put("daily_qty",daily_qty.getText().toString());
        params.put("goods_name", et_name.getText().toString());
        params.put("goods_code", et_code.getText().toString());
        params.put("sequence", et_sort.getText().toString());
        params.put("goods_pic", mImgUrl);
        params.put("is_hot", cb_add_hot.isChecked() ? "1" : "0");
        params.put("is_stock_control", cb_stock_control.isChecked() ? "1" : "0");
        params.put("is_print_label", cb_print_label.isChecked() ? "1" : "0");
        // These two flags use "1" and "2", while the other checkboxes send "1" and "0".
        params.put("input_flag", cb_input_flag.isChecked() ? "1" : "2");
        params.put("delivery_flag", cb_delivery_flag.isChecked() ? "1" : "2");
        params.put("price", et_price.getText().toString());

        //1-会员价 2-会员折
        params.put("member_disc_type",rb_member_price.isChecked() ? "1" : "2");
        // The member price is sent whichever member option is chosen.
        params.put("member_price",et_member_price.getText().toString());

        params.put("cost", et_cost.getText().toString());
        params.put("bag_cost", et_bag_cost.getText().toString());
        // This reverses the conversion in initData. For example, an entered 8 gives (10 − 8) / 10
        // = 0.2, which is formatted as "0.20".
        params.put("discount_rate", df.format(ArithUtils.div(10 - discount,10)));
        params.put("prt_num", mPrinterNum);

        params.put("alert_qty", alert_qty.getText().toString());
        // The remark, spec and set-menu lists are serialized by their adapters. This is why save
        // needs the adapters that the detail load creates.
        params.put("remark_list", remarkAdapter.getReamrkList());
        params.put("is_multi_spec", cb_open_more_spec.isChecked() ? "1" : "0");

        // Deleted ids build up as "id," pairs, so the trailing comma is stripped before sending,
        // for example "12,15," becomes "12,15". The field keeps its comma, so ids deleted after a
        // failed save are appended as their own pair.
        String delSpecIdList = mDelSpecIdList;
        if(delSpecIdList.endsWith(",")){
            delSpecIdList = delSpecIdList.substring(0,(delSpecIdList.length()-1));
        }
        params.put("goods_spec_del_list", TextUtils.isEmpty(delSpecIdList) ? "" : delSpecIdList);
        // specAdapter and setMenuAdapter are both created in the same success callback as
        // remarkAdapter, so the null check at the top covers them.
        params.put("goods_spec_list", specAdapter.getSpecList());
        params.put("is_multi_price", isMultiPrice);
        // Outside price mode "10" no multi-price adapter exists, so an empty list string is sent.
        params.put("goods_price_list", multiPriceAdapter == null ? "" : multiPriceAdapter.getMultiPriceJson());
        params.put("unit_name",et_unit_name.getText().toString());
        params.put("is_set_menu",cb_set_menu.isChecked() ? "1" : "0");
        params.put("is_ruling_price",cb_ruling_price.isChecked() ? "1" : "0");

        // The deleted set-menu ids get the same trailing-comma trim as the spec ids, and the field
        // keeps its own comma.
        String delSetMenuIdList = mDelSetMenuIdList;
        if(delSetMenuIdList.endsWith(",")){
            delSetMenuIdList = delSetMenuIdList.substring(0,(delSetMenuIdList.length()-1));
        }
        params.put("goods_set_menu_del_list",TextUtils.isEmpty(delSetMenuIdList) ? "" : delSetMenuIdList);
        params.put("goods_set_menu_list",setMenuAdapter.getSetMenuList());
        params.put("ext_prt_num", mExtPrinterNum);

        // Sends the whole map in one request. A failure shows the server message and leaves the
        // form as it is, so the user can retry.
        NetManager.getNetService().goodsDetailOp(params)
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
                        MyToast.makeText(data.statusMsg);
                        // On success the server's message is shown and the screen closes.
                        finish();
                    }
                });
    }

    /**
     * 扫描条码
     */
    private void scanBarcode() {
        // The scanner starts only after camera permission is granted. Its result returns under
        // REQUEST_CODE.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionListener() {
            @Override
            public void success() {
                startActivityForResult(new Intent(FoodDetailEditActivity.this, CaptureActivity.class), REQUEST_CODE);
            }
        });
    }

    /**
     * These are private fields, so RESULT_OK here means 0xA1 and not the platform's
     * Activity.RESULT_OK.
     */
    private int REQUEST_CODE = 0x1;
    private int RESULT_OK = 0xA1;
    private int REQUEST_CHOOSE_ITEM_CODE = 0x1619;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored in every case, including a cancelled picker or
        // scanner.
        if (data == null) {
            return;
        }

        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String sn = bundle.getString("qr_scan_result");
            et_code.setText(sn);
            et_code.setSelection(sn.length());
        }

        // A chosen item becomes a new set-menu row with an empty id, so it counts as new, and a
        // quantity of 1.
        if(requestCode == REQUEST_CHOOSE_ITEM_CODE){
            String chooseData = data.getStringExtra("choose_data");
            // An empty choice string adds nothing.
            if(!"".equals(chooseData)){
                TransListItem transListItem = GsonManager.getInstance().fromJson(chooseData, TransListItem.class);
                SetMenuItemEntity setMenuItemEntity = new SetMenuItemEntity.Builder().
                        id("").goodsUniqid(transListItem.goodsUniqid).
                        goodsName(transListItem.goodsName).specUniqid(transListItem.specUniqid).
                        specTitle(transListItem.specTitle).quantity("1").build();

                updateSetMenu(setMenuItemEntity);
            }
        }
    }

    /**
     * If the detail has not loaded yet and no set-menu adapter exists, one is created around the
     * new row. Otherwise the row is appended to the existing adapter.
     */
    public void updateSetMenu(SetMenuItemEntity setMenuItemEntity) {
        if(setMenuAdapter == null){
            List<SetMenuItemEntity> data = new ArrayList<>();
            data.add(setMenuItemEntity);
            setMenuAdapter = new FoodDetailSetMenuAdapter(FoodDetailEditActivity.this,data);
            lv_set_menu.setAdapter(setMenuAdapter);
            setMenuAdapter.setOnEditNumListener(new FoodDetailSetMenuAdapter.OnEditNumListener() {
                @Override
                public void onEditNum(int position) {
                    mPosition = position;
                    ll_kbv.setVisibility(View.VISIBLE);
                    et_input_num.setText("");
                    et_input_num.requestFocus();
                }
            });
        }else{
            setMenuAdapter.add(setMenuItemEntity);
        }
    }

    @Override
    public void onAdd(int position, GoodsDetailEntity.SpecListItem data) {
        new AddSpecDialog(FoodDetailEditActivity.this).builder()
                .setOnBtnClick(new AddSpecDialog.OnBtnClickListener() {
                    @Override
                    public void onSave(GoodsDetailEntity.SpecListItem data) {
                        specAdapter.add(data);
                    }
                }).show();
    }

    @Override
    public void onDelete(int position, GoodsDetailEntity.SpecListItem data) {
        // The spec is removed from the grid at once. Its id joins the delete list only if it came
        // from the server.
        specAdapter.delete(position);
        if(!TextUtils.isEmpty(data.id)) {
            mDelSpecIdList += (data.id + ",");
        }
    }

    /**
     * Holds the edited spec's position until the dialog's save callback reads it.
     */
    private int index;
    @Override
    public void onEdit(int position, GoodsDetailEntity.SpecListItem data) {
        index = position;
        new AddSpecDialog(FoodDetailEditActivity.this).builder()
                .setValues(data)
                .setOnBtnClick(new AddSpecDialog.OnBtnClickListener() {
                    @Override
                    public void onSave(GoodsDetailEntity.SpecListItem data) {
                        specAdapter.edit(index, data);
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        // Handles the scan button, the picture, and the two printer fields.
        switch (v.getId()) {
            case R.id.iv_scan:
                scanBarcode();
                break;

            case R.id.iv_img:
                // Upload type 1 is the value uploadImgSuccess checks before it takes the new URL.
                uploadImg(1,255,255);
                break;
            case R.id.tv_printer:
                if (printerDialog != null) {
                    // The printer dialog exists only after the detail has loaded. Before that,
                    // taps on the printer fields do nothing.
                    printer = Params.PRINTER_KITCHEN;
                    printerDialog.setPrinterType(printer);
                    printerDialog.show();
                }
                break;
            case R.id.tv_ext_printer:
                if (printerDialog != null) {
                    printer = Params.PRINTER_EXT;
                    printerDialog.setPrinterType(printer);
                    printerDialog.show();
                }
                break;
        }

    }

    @Override
    public void uploadImgSuccess(int uploadType, String url) {
        // Other upload types are ignored. For type 1 the new URL replaces mImgUrl, and save sends
        // it.
        if(uploadType == 1){
            mImgUrl = url;
            Glide.with(FoodDetailEditActivity.this).load(url).dontAnimate().into(iv_img);
        }
    }
}
