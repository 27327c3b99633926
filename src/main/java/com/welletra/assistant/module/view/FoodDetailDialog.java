/*
 * Shows one goods item in a centred dialog. The user picks a spec and remark options. For goods
 * with inputFlag "1" the user also enters a quantity, typed on an on-screen keypad or read from a
 * USB or serial-port scale. For goods with isRulingPrice "1" the user also types a price.
 * builder() inflates the views and wires every listener; setData() must follow it because it fills
 * those views from a GoodsListEntity and may start the scale. On confirm, transferData() builds a
 * TransListItem and hands it to the OnOkClickListener. The shared inputFocus string decides which
 * EditText the keypad edits. Typed prices are written back into the entity, and the isScaling flag
 * gates every scale reading.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.module.food.adapter.FoodDetailRemarkGvAdapter;
import com.welletra.assistant.module.food.adapter.FoodDetailSpecGvAdapter;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.food.entity.RemarkDataEntity;
import com.welletra.assistant.module.food.entity.ShopRemarkEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.scale.SerialPortScaleManager;
import com.welletra.assistant.module.scale.UsbScaleManager;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog built fluently: the constructor, then builder(), setData() and setOnOkClickListener()
 * each return this. The dialog is its own click listener for the edit icon, the OK button and the
 * scale button.
 */
public class FoodDetailDialog extends GeneralDialogViewModel<FoodDetailDialog> implements View.OnClickListener{

    private ImageView iv_pic;
    private TextView  tv_menu_name;
    private TextView  tv_price;
    private TextView  tv_spec_title;
    private GridView  gv_spec;
    private AutoLinearLayout ll_remark;
    private Button    btn_ok;
    private Button    btn_scale;
    private LinearLayout ll_input_num;
    private EditText et_input_num;
    private EditText et_price;
    private ImageView iv_edit;
    private TextView tv_amount;
    /**
     * The on-screen keypad. Its callbacks edit whichever field inputFocus names, and its
     * visibility is swapped with btn_ok, so only one of the two is shown at a time.
     */
    private MiniKeyboard kbv;

    /**
     * The goods being shown. The dialog writes typed prices into this same object's
     * discountedPrice, originalPrice and discountRate, so the caller sees those changes.
     */
    private GoodsListEntity mGoodsEntity;
    /**
     * Shop-level remark categories read from the cache in setData. They turn a parentUniqid into a
     * display title and are also passed to every remark adapter. The list stays empty when nothing
     * is cached.
     */
    private ArrayList<ShopRemarkEntity> mShopRemarkEntity = new ArrayList<>();
    private OnOkClickListener mListener;
    private FoodDetailSpecGvAdapter specGvAdapter;
    /**
     * One adapter per remark group, in sorted group-key order. getRemarkNameList reads the chosen
     * options back from them in that order.
     */
    private List<FoodDetailRemarkGvAdapter> adapterList;
    /**
     * Holds the toString() of an INPUT_FOCUS constant. It is set by the focus listeners,
     * showInputPrice, hideInputPrice and setData, and the keypad callbacks compare against it with
     * equals.
     */
    private String inputFocus;
    /**
     * Starts true and is flipped by btn_scale. startScale, dismiss, the cancel listener and both
     * scale callbacks check it before acting.
     */
    private boolean isScaling = true;
    /**
     * Scale callbacks post their view updates through this main-looper handler, so the EditText
     * and the amount are changed on the main thread whatever thread delivers the reading.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * df formats money with two decimals, for example 12.5 becomes "12.50". hf formats scale
     * weights with three decimals, for example 1.25 becomes "1.250".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    DecimalFormat hf = new DecimalFormat("#0.000");

    /**
     * Only passes the tag and the dialog style up. No views exist until builder() runs.
     */
    public FoodDetailDialog(Context context) {
        super(context, "FoodDetailDialog", R.style.DialogStyle);
    }

    /**
     * Must run before setData, which uses every view found here. Returns this for chaining.
     */
    @Override
    public FoodDetailDialog builder() {

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_food_detail,null);

        iv_pic = mContentView.findViewById(R.id.iv_pic);
        tv_menu_name = mContentView.findViewById(R.id.tv_menu_name);
        tv_price = mContentView.findViewById(R.id.tv_price);
        tv_spec_title = mContentView.findViewById(R.id.tv_spec_title);
        gv_spec = mContentView.findViewById(R.id.gv_spec);
        ll_remark = mContentView.findViewById(R.id.ll_remark);
        btn_ok = mContentView.findViewById(R.id.btn_ok);
        btn_scale = mContentView.findViewById(R.id.btn_scale);
        et_input_num = mContentView.findViewById(R.id.et_input_num);
        ll_input_num = mContentView.findViewById(R.id.ll_input_num);
        et_price = mContentView.findViewById(R.id.et_price);
        iv_edit = mContentView.findViewById(R.id.iv_edit);
        tv_amount = mContentView.findViewById(R.id.tv_amount);
        kbv = mContentView.findViewById(R.id.kbv);

        // input comes from the on-screen MiniKeyboard, not the soft keyboard
        et_input_num.setShowSoftInputOnFocus(false);
        et_price.setShowSoftInputOnFocus(false);

        // When the quantity field gains focus, the keypad switches to quantity and replaces the OK
        // button. If the price row is still open with a numeric value, that value is committed
        // first, for example "12.5" is stored as "12.50" in both discounted and original price,
        // and the price row is closed.
        et_input_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    inputFocus = INPUT_FOCUS.ET_QUANTITY.toString();
                    btn_ok.setVisibility(View.GONE);
                    kbv.setVisibility(View.VISIBLE);

                    if(et_price.getVisibility() == View.VISIBLE){
                        if(!"".equals(et_price.getText().toString())){
                            if(NumericUtil.isNumeric(et_price.getText().toString())){
                                mGoodsEntity.discountedPrice = df.format(Double.parseDouble(et_price.getText().toString()));
                                mGoodsEntity.originalPrice = mGoodsEntity.discountedPrice;
                                hideInputPrice();
                            }
                        }
                    }
                }
            }
        });

        // Gaining focus puts the keypad into price mode. Losing focus commits a numeric price the
        // same way as the quantity listener does; any other text, including empty text, only shows
        // a toast and leaves the row open.
        et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    inputFocus = INPUT_FOCUS.ET_PRICE.toString();
                    btn_ok.setVisibility(View.GONE);
                    kbv.setVisibility(View.VISIBLE);

                }else{
                    String price = et_price.getText().toString().trim();

                    if(!"".equals(price) && NumericUtil.isNumeric(price)){
                        mGoodsEntity.discountedPrice = df.format(Double.parseDouble(price));
                        mGoodsEntity.originalPrice = mGoodsEntity.discountedPrice;
                        hideInputPrice();
                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }
            }
        });

        // Each tap toggles between keypad and OK button. This lets a tap on an already-focused
        // quantity field reopen or hide the keypad, which a focus change alone would not do.
        et_input_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(kbv.getVisibility() == View.GONE){
                    btn_ok.setVisibility(View.GONE);
                    kbv.setVisibility(View.VISIBLE);
                }else{
                    btn_ok.setVisibility(View.VISIBLE);
                    kbv.setVisibility(View.GONE);
                }
            }
        });

        // Every change to the quantity, whether typed, deleted or written by the scale, recomputes
        // the amount.
        et_input_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showAmount();
            }
        });

        // Each keystroke in the price field goes to showInputtingPrice, which also copies a
        // numeric value into the entity as it is typed.
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showInputtingPrice();
            }
        });

        kbv.setOnClickListener(new MiniKeyboard.OnClickListener() {
            @Override
            public void onNum(String num) {
                // The candidate text is validated with num appended at the end, while the digit
                // itself is inserted at the cursor. Example: text "12" with the cursor at 1 and
                // num "5" becomes "152", with the cursor moved to 2.
                if(inputFocus.equals(INPUT_FOCUS.ET_QUANTITY.toString())){
                    String str = et_input_num.getText().toString();

                    if(NumericUtil.isDecimalHead(str + num) || NumericUtil.isNumeric(str + num)){
                        int index  = et_input_num.getSelectionEnd();

                        // getSelectionEnd is positive when the cursor is inside or after the text,
                        // 0 at the start, and negative when the field has no cursor; in that last
                        // case the whole text is replaced by num.
                        if (index > 0) {
                            str = str.substring(0, index) + num + str.substring(index);
                        }else if (index == 0) {
                            str = num + str;
                        }else{
                            str = num;
                        }
                        et_input_num.setText(str);
                        et_input_num.setSelection(index + num.length());

                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }else if(inputFocus.equals(INPUT_FOCUS.ET_PRICE.toString())){
                    String price = et_price.getText().toString();

                    // Same insertion rules as the quantity branch, applied to the price field.
                    if(NumericUtil.isDecimalHead(price + num) || NumericUtil.isNumeric(price + num)){
                        int index  = et_price.getSelectionEnd();

                        if (index > 0) {
                            price = price.substring(0, index) + num + price.substring(index);
                        }else if (index == 0) {
                            price = num + price;
                        }else{
                            price = num;
                        }
                        et_price.setText(price);
                        et_price.setSelection(index + num.length());

                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }
            }

            @Override
            public void onDelete() {
                if(inputFocus.equals(INPUT_FOCUS.ET_QUANTITY.toString())){
                    String str = et_input_num.getText().toString();

                    // Nothing happens on an empty field, so index - 1 below never runs on an empty
                    // string.
                    if (!TextUtils.isEmpty(str) && !str.isEmpty()) {
                        int index  = et_input_num.getSelectionEnd();
                        // A cursor at the start, or no cursor, deletes the last character instead.
                        // Example: "3.5" with the cursor at 0 gives index 3, text "3." and the
                        // cursor at 2.
                        if (index <= 0) {
                            index = str.length();
                        }

                        // Removes the character just before the cursor and leaves the cursor where
                        // that character was.
                        String newStr = str.substring(0, index - 1) + str.substring(index);
                        et_input_num.setText(newStr);
                        et_input_num.setSelection(index - 1);
                    }
                }else if(inputFocus.equals(INPUT_FOCUS.ET_PRICE.toString())){
                    String price = et_price.getText().toString();

                    // Same deletion rules as the quantity branch, applied to the price field.
                    if (!TextUtils.isEmpty(price) && !price.isEmpty()) {
                        int index  = et_price.getSelectionEnd();
                        if (index <= 0) {
                            index = price.length();
                        }

                        String newStr = price.substring(0, index - 1) + price.substring(index);
                        et_price.setText(newStr);
                        et_price.setSelection(index - 1);
                    }
                }
            }

            @Override
            public void onClear() {
                // Clears only the field that inputFocus names; the other field keeps its text.
                if(inputFocus.equals(INPUT_FOCUS.ET_QUANTITY.toString())){
                    et_input_num.setText("");
                }else if(inputFocus.equals(INPUT_FOCUS.ET_PRICE.toString())){
                    et_price.setText("");
                }
            }

            @Override
            public void onCancel() {
                // In quantity mode cancel only hides the keypad. In price mode the price is
                // required, so cancel closes the whole dialog.
                if(inputFocus.equals(INPUT_FOCUS.ET_QUANTITY.toString())){
                    btn_ok.setVisibility(View.VISIBLE);
                    kbv.setVisibility(View.GONE);
                }else{
                    dismiss();
                }
            }

            @Override
            public void onOk() {
                // In price mode a numeric price is stored with two decimals in discounted and
                // original price. Goods with inputFlag "1" then return to quantity entry; all
                // others are submitted at once. A missing or non-numeric price only shows a toast.
                if(inputFocus.equals(INPUT_FOCUS.ET_PRICE.toString())){
                    String price = et_price.getText().toString().trim();
                    if (!"".equals(price) && NumericUtil.isNumeric(price)) {
                        mGoodsEntity.discountedPrice = df.format(Double.parseDouble(price));
                        mGoodsEntity.originalPrice = mGoodsEntity.discountedPrice;
                        // A typed price replaces any discount, so the rate is reset to "0".
                        mGoodsEntity.discountRate = "0";
                        if("1".equals(mGoodsEntity.inputFlag)){
                            hideInputPrice();
                        } else {
                            transferData();
                        }
                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }else {
                    // In quantity mode a numeric quantity submits. Anything else just closes the
                    // keypad so the OK button is reachable again.
                    String quantity = et_input_num.getText().toString().trim();
                    if (!"".equals(quantity) && NumericUtil.isNumeric(quantity)) {
                        transferData();
                    } else {
                        btn_ok.setVisibility(View.VISIBLE);
                        kbv.setVisibility(View.GONE);
                    }
                }
            }
        });

        btn_ok.setOnClickListener(this);
        btn_scale.setOnClickListener(this);
        iv_edit.setOnClickListener(this);

        // Gravity is set before initDialog. show() later adds the width, which depends on the
        // screen.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        initDialog(this, true, true, params);

        // Stops the scale when the dialog is cancelled, using the same check as dismiss().
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Scale support needs the cached "enable_scale" to be "1". The connection is USB
                // only when "scale_conn_method" is "USB"; any other value, and the default "COM",
                // uses the serial-port manager.
                String enableScale = CacheUtils.getStringData("enable_scale","0");
                if(isScaling && "1".equals(enableScale)){
                    if("USB".equals(CacheUtils.getStringData("scale_conn_method","COM"))){
                        UsbScaleManager.getInstance().stopScale();
                    }else{
                        SerialPortScaleManager.getInstance().stopScale();
                    }
                }
            }
        });

        return this;
    }

    /**
     * Left empty: layout is inflated in builder() and sized in show().
     */
    @Override
    protected void setLayout() {

    }

    @Override
    protected void initHeightAndWidth() {

    }

    /**
     * Fills the dialog from one entity and returns this. A null entity skips all view setup apart
     * from loading the remark cache. Each call appends new remark rows to ll_remark.
     */
    public FoodDetailDialog setData(GoodsListEntity entity){

        mGoodsEntity = entity;

        String remark = CacheUtils.getStringData("shop_remark_list","");

        if(!TextUtils.isEmpty(remark)){
            // The cached JSON replaces the empty default list only when the cache holds text.
            mShopRemarkEntity = GsonManager.getInstance().fromJson(remark, new TypeToken<List<ShopRemarkEntity>>() {}.getType());
        }

        if(entity != null){

            // Goods with inputFlag "1" show the quantity row and start reading the scale at once.
            // All other goods hide that row, so their quantity is 1.
            if("1".equals(entity.inputFlag)){
                ll_input_num.setVisibility(View.VISIBLE);
                startScale();
            }else{
                ll_input_num.setVisibility(View.GONE);
            }

            Glide.with(mContext)
                    .load(entity.goodsPic)
                    .placeholder(R.drawable.pic_default)
                    .into(iv_pic);

            tv_menu_name.setText(entity.goodsName);

            // Ruling-price goods open directly in price-entry mode with the keypad shown. Other
            // goods show their stored discounted price and the amount.
            if("1".equals(entity.isRulingPrice)){
                inputFocus = INPUT_FOCUS.ET_PRICE.toString();
                showInputPrice();
            }else{
                tv_price.setText(StringUtil.getString(R.string.currency_char) + entity.discountedPrice);
                showAmount();
            }

            // An empty spec list only hides the title and grid. The adapter is still created below
            // because transferData and showAmount read spec values from it.
            if(CollectionUtil.isEmpty(entity.spec)){
                tv_spec_title.setVisibility(View.GONE);
                gv_spec.setVisibility(View.GONE);
            }

            specGvAdapter = new FoodDetailSpecGvAdapter(mContext, entity.spec, gv_spec);
            gv_spec.setAdapter(specGvAdapter);

            gv_spec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a spec marks it in the adapter, shows that spec's discounted price
                    // and recomputes the amount with it.
                    specGvAdapter.setChooseIndex(position);

                    tv_price.setText(StringUtil.getString(R.string.currency_char) + specGvAdapter.getData().get(position).discountedPrice);
                    showAmount();
                }
            });

            List<RemarkDataEntity> mRemarkEntity = entity.remark;

            // 新建一个如下结构的Map：
            //   对于key  parentUniqid : 多个 RemarkDataEntity
            //   例如 key爆炸盐 对应 RemarkDataEntity  五香味 孜然味
            //   例如 key多加 对应 RemarkDataEntity  多加爆炸盐 多加酱
            Map<String, List<RemarkDataEntity>> remarkIndexMap = new HashMap<>();

            // Groups remarks by parentUniqid and keeps their input order within each group.
            // Example: A(p1), B(p2), C(p1) gives {p1: [A, C], p2: [B]}.
            for (int i=0; i< mRemarkEntity.size(); i++) {
                // 取key： parentUniqid
                String strKey = mRemarkEntity.get(i).parentUniqid;
                boolean isExistedKey = false;

                if(!remarkIndexMap.isEmpty()){
                    for (Map.Entry<String, List<RemarkDataEntity>> entry : remarkIndexMap.entrySet()) {
                        System.out.print(entry.getKey() + ", ");
                        // 判断key是否已经存在
                        if(entry.getKey().equals(strKey)){
                            // 种类的key已经存在
                            isExistedKey = true;
                            // 取把当前的RemarkDataEntity加入到对应种类的key中
                            List<RemarkDataEntity> tmpVal = entry.getValue();
                            tmpVal.add(mRemarkEntity.get(i));
                            remarkIndexMap.put(strKey, tmpVal);
                            break;
                        }
                    }
                    if(!isExistedKey){
                        // 如果key不存在 -> 则建立新的List
                        List<RemarkDataEntity> tmpSkipVal = new ArrayList<>();
                        tmpSkipVal.add(mRemarkEntity.get(i));
                        remarkIndexMap.put(strKey, tmpSkipVal);
                    }
                }else{
                    // 第一次插入map
                    List<RemarkDataEntity> mTransList = new ArrayList<>();
                    mTransList.add(mRemarkEntity.get(i));
                    remarkIndexMap.put(strKey, mTransList);
                }
            }

            adapterList =  new ArrayList<>();
            // 将Map中的key与entry对应在各自的布局中
            //
            // 取出Map的一组entry，同一组就是种类的名字与其对应的细节
            // 遍历Map，还要对其中的key进行排序
            // Map键对值，构造list键值对，再对list进行排序（sort函数）
            List<Map.Entry<String, List<RemarkDataEntity>>> result = new ArrayList<>(remarkIndexMap.entrySet());
            // Groups are ordered by plain String comparison of their keys, so "10" sorts before
            // "9".
            Collections.sort(result, new Comparator<Map.Entry<String, List<RemarkDataEntity>>>() {
                //升序排序
                public int compare(Map.Entry<String, List<RemarkDataEntity>> o1,
                                   Map.Entry<String, List<RemarkDataEntity>> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });

            // For each group, a title TextView and a three-column GridView are added to ll_remark,
            // in sorted order.
            for (Map.Entry<String, List<RemarkDataEntity>> entry : result) {
                String mapKey = entry.getKey();
                List<RemarkDataEntity> mapValue = entry.getValue();
                // 建立同一种类 mapKey 的字段
                TextView tv_remarkindex = new TextView(mContext);
                AutoLinearLayout.LayoutParams lp = new AutoLinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(40, 5, 40, 0);
                tv_remarkindex.setLayoutParams(lp);
                tv_remarkindex.setTextSize(14);
                // Shows the shop's title for this key, or the key itself when no shop remark
                // matches.
                tv_remarkindex.setText(getRemarkName(mapKey));
                ll_remark.addView(tv_remarkindex);

                // 建立同一种类的 keyIndex 之Gridview，加载加工要求
                final GridView gv_remark = new GridView(mContext);
                AutoLinearLayout.LayoutParams lpgvremark = new AutoLinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpgvremark.setMargins(40, 20, 40, 20);
                gv_remark.setLayoutParams(lpgvremark);
                gv_remark.setNumColumns(3);
                gv_remark.setHorizontalSpacing(26);
                gv_remark.setVerticalSpacing(20);
                ll_remark.addView(gv_remark);

                // 设置每一行的adapter
                final FoodDetailRemarkGvAdapter remarkGvAdapter = new FoodDetailRemarkGvAdapter(mContext, mapValue, gv_remark, mShopRemarkEntity);
                gv_remark.setAdapter(remarkGvAdapter);

                gv_remark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The selection lives in the adapter; getRemarkNameList reads it
                                // back when the item is submitted.
                                remarkGvAdapter.setClickIndex(position);
                            }
                });

                adapterList.add(remarkGvAdapter);
            }
        }
        return this;
    }

    /**
     * Must be set before the user confirms, because transferData calls the listener directly.
     */
    public FoodDetailDialog setOnOkClickListener(OnOkClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Moves focus off the quantity field, which may commit a pending price, and then
            // reopens price entry with an empty field.
            case R.id.iv_edit:
                et_input_num.clearFocus();
                showInputPrice();
                break;

            case R.id.btn_ok:
                transferData();
                break;

            case R.id.btn_scale:
                // Turning scaling on restyles the button and, when the scale is enabled, starts
                // the chosen manager. Turning it off only restyles the button; later readings are
                // then ignored by the isScaling checks in the callbacks.
                isScaling = !isScaling;
                if(isScaling){
                    btn_scale.setBackgroundResource(R.drawable.bg_shape_choose_guige);
                    String enableScale = CacheUtils.getStringData("enable_scale","0");
                    if(!"1".equals(enableScale)){
                        // With the scale disabled, only the button style changes.
                        return;
                    }
                    if("USB".equals(CacheUtils.getStringData("scale_conn_method","COM"))){
                        UsbScaleManager.getInstance().startScale();
                    }else{
                        SerialPortScaleManager.getInstance().startScale();
                    }
                }else{
                    btn_scale.setBackgroundResource(R.drawable.bg_shape_choose_guige_unselect);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Validates the quantity and the price, picks the prices to send, builds the TransListItem,
     * hands it to the listener and dismisses the dialog. An empty or zero quantity stops the
     * process with a toast before anything is built.
     */
    private void transferData(){
        if("1".equals(mGoodsEntity.inputFlag)){
            String quantity = et_input_num.getText().toString().trim();
            if("".equals(quantity) || (Double.parseDouble(quantity) == 0)){
                MyToast.makeText(R.string.please_input_quantity);
                return;
            }else{
                Double.parseDouble(quantity);
            }
        }

        // Spec values come from the chosen spec. An empty value falls back to the entity below.
        String specUniqid = specGvAdapter.getSpecUniqid();

        String specTitle = specGvAdapter.getSpecTitle();

        String remarkNameList = getRemarkNameList();

        String originalPrice;
        String discountedPrice;
        String memberPrice;
        String discountRate;

        // Ruling-price goods always carry discount rate "0", and the member price equals the
        // discounted price. Other goods take prices from the chosen spec, with each empty value
        // falling back to the entity; a price typed through the edit icon is in the entity too.
        if ("1".equals(mGoodsEntity.isRulingPrice)) {
            // 时价价格 = 输入价格
            if(et_price.getVisibility() == View.VISIBLE){
                // An open but empty price row is reset, focused and reported. A non-numeric price
                // is focused and reported. A numeric price is stored as typed, without the
                // two-decimal formatting used elsewhere.
                if(("").equals(et_price.getText().toString())){
                    showInputPrice();
                    et_price.requestFocus();
                    MyToast.makeText(R.string.please_input_price);
                    return;
                }else if(!NumericUtil.isNumeric(et_price.getText().toString())){
                    et_price.requestFocus();
                    MyToast.makeText(R.string.please_input_numeric);
                    return;
                }else {
                    mGoodsEntity.discountedPrice = et_price.getText().toString();
                }
            }
            discountRate = "0";
            // originalPrice comes from the entity, where the last commit of the price row put it.
            originalPrice = mGoodsEntity.originalPrice;
            discountedPrice = mGoodsEntity.discountedPrice;
            memberPrice = mGoodsEntity.discountedPrice;
        } else {
            discountRate = mGoodsEntity.discountRate;
            originalPrice = specGvAdapter.getOriginalPrice();
            discountedPrice = specGvAdapter.getDiscountedPrice();
            memberPrice = specGvAdapter.getMemberPrice();
            // Unlike the other two, the member price ignores a typed price and falls back only
            // when the spec has none.
            if(TextUtils.isEmpty(originalPrice) || isPriceTyped()){
                originalPrice = mGoodsEntity.originalPrice;
            }
            if(TextUtils.isEmpty(discountedPrice) || isPriceTyped()){
                discountedPrice = mGoodsEntity.discountedPrice;
            }
            if(TextUtils.isEmpty(memberPrice)){
                memberPrice = mGoodsEntity.memberPrice;
            }
        }
        String bagCost = specGvAdapter.getBagcost();
        String stock = specGvAdapter.getStock();

        if ("1".equals(mGoodsEntity.inputFlag) && (TextUtils.isEmpty(et_input_num.getText().toString().trim()) || Double.parseDouble(et_input_num.getText().toString().trim()) == 0)){
            MyToast.makeText(StringUtil.getString(R.string.input_quantity));
            return;
        }

        String amount;
        // Quantity-entered goods get quantity × price with two decimals, for example 1.250 × 12.00
        // = 15.00. Other goods get the price itself, since their quantity is 1.
        if ("1".equals(mGoodsEntity.inputFlag))  {
            amount = df.format(ArithUtils.mul(Double.parseDouble(et_input_num.getText().toString()), Double.parseDouble(discountedPrice)));
        }else{
            amount = discountedPrice;
        }

        // payPrice and costPrice both carry the discounted price. The quantity is "1" unless
        // inputFlag is "1", and cancelFlag is "2" for quantity-entered goods and "1" otherwise.
        // The bag cost, spec id and stock fall back to the entity when the spec gives none.
        TransListItem bean = new TransListItem.Builder()
                .detailId("")
                .goodsId(mGoodsEntity.id)
                .goodsUniqid(mGoodsEntity.uniqid)
                .originalPrice(originalPrice)
                .discountedPrice(discountedPrice)
                .memberPrice(memberPrice)
                .payPrice(discountedPrice)
                .goodsName(mGoodsEntity.goodsName)
                .goodsPic(mGoodsEntity.goodsPic)
                .inputFlag(mGoodsEntity.inputFlag)
                .quantity("1".equals(mGoodsEntity.inputFlag) ? et_input_num.getText().toString() : "1")
                .costPrice(discountedPrice)
                .bagCost(TextUtils.isEmpty(bagCost) ? mGoodsEntity.bagCost : bagCost)
                .cancelFlag("1".equals(mGoodsEntity.inputFlag) ? "2" : "1")
                .specUniqid(TextUtils.isEmpty(specUniqid) ? mGoodsEntity.specUniqid : specUniqid)
                .specTitle(specTitle)
                .remarkList(remarkNameList)
                .stock(TextUtils.isEmpty(stock) ? mGoodsEntity.stock : stock)
                .intFrom(1)
                .goodsCode(mGoodsEntity.goodsCode)
                .unitName(mGoodsEntity.unitName)
                .categoryUniqid(mGoodsEntity.categoryUniqid)
                .amount(amount)
                .memberDiscType(mGoodsEntity.memberDiscType)
                .discountRate(discountRate)
                .isSetMenu(mGoodsEntity.isSetMenu)
                .isRulingPrice(mGoodsEntity.isRulingPrice)
                .isDiscountable(mGoodsEntity.isDiscountable)
                .setMenu(mGoodsEntity.setMenu)
                .build();

        // The listener gets the item first; dismiss() then also stops the scale.
        mListener.onOk(bean);
        dismiss();
    }

    /**
     * Called once for each confirmed submission, with the fully built item.
     */
    public interface OnOkClickListener {
        void onOk(TransListItem bean);
    }

    /** A price typed through the edit icon; the entity holds it. */
    private boolean isPriceTyped(){
        // Any numeric text in et_price counts, including a price still being typed. Because
        // hideInputPrice does not clear the field, this stays true after the price row closes.
        return NumericUtil.isNumeric(et_price.getText().toString());
    }

    /**
     * Clears the price field and enters price mode. tv_price becomes a label, and showAmount shows
     * "0.00" while the field is visible.
     */
    private void showInputPrice(){
        inputFocus = INPUT_FOCUS.ET_PRICE.toString();
        tv_price.setText(R.string.price_colon);
        et_price.setText("");

        et_price.setVisibility(View.VISIBLE);
        iv_edit.setVisibility(View.INVISIBLE);
        kbv.setVisibility(View.VISIBLE);
        btn_ok.setVisibility(View.GONE);
    }

    /**
     * Leaves price mode: keypad focus returns to quantity, the stored price is shown, and the
     * amount is recomputed. et_price is hidden after showAmount here, so that call still sees the
     * field visible and sets "0.00"; the amount is recomputed again on the next quantity change.
     */
    private void hideInputPrice(){
        inputFocus = INPUT_FOCUS.ET_QUANTITY.toString();
        tv_price.setText(StringUtil.getString(R.string.currency_char) + mGoodsEntity.discountedPrice );
        showAmount();
        et_price.setVisibility(View.GONE);
        kbv.setVisibility(View.GONE);
        iv_edit.setVisibility(View.VISIBLE);
        btn_ok.setVisibility(View.VISIBLE);
    }

    /**
     * Starts from the id itself and replaces it with the title of a matching shop remark. If
     * several match, the last one wins.
     */
    private String getRemarkName(String remarkId){
        String remarkName = "";
        remarkName = remarkName + remarkId;

        for(int i = 0; i < mShopRemarkEntity.size(); i++){
            if(remarkId.equals(mShopRemarkEntity.get(i).remarkId)){
                remarkName = mShopRemarkEntity.get(i).title;
            }
        }
        return remarkName;
    }

    /**
     * Joins each adapter's selection with commas and skips adapters with nothing chosen. Example:
     * "a", "", "b,c" gives "a,b,c". With no selection at all the result is "".
     */
    private String getRemarkNameList(){
        String remarkNameList = "";
        if(!CollectionUtil.isEmpty(adapterList)){
            String tmpRemarkNameList = "";
            for(int i = 0; i < adapterList.size(); i++){
                if(!TextUtils.isEmpty(adapterList.get(i).getRemarkNameList())){
                    String tmpStr = adapterList.get(i).getRemarkNameList() + ",";
                    tmpRemarkNameList += tmpStr;
                }
            }
            if(tmpRemarkNameList.endsWith(",")){
                // 如果last is ","，则删除最后的","符号
                remarkNameList = tmpRemarkNameList.substring(0, tmpRemarkNameList.length() - 1);
            }
        }
        return remarkNameList;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the window attributes are applied to a shown window. Screens
        // narrower than 400 (width divided by density) get 90% of the pixel width, others 81%.
        // Example: 1080 px at density 2 gives 540, so the width is (int)(1080 × 0.81) = 874.
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        double scale;
        if(DimensUtil.getScreenWidth(mContext)/DimensUtil.getScreenDensity(mContext) < 400){
            scale = 0.90;
        } else{
            scale = 0.81;
        }
        layoutParams.width = (int) (DimensUtil.getScreenWidth(mContext) * scale);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // After closing, stops whichever scale manager startScale would have used, but only while
        // scaling is on and the scale is enabled.
        super.dismiss();
        String enableScale = CacheUtils.getStringData("enable_scale","0");
        if(isScaling && "1".equals(enableScale)){
            if("USB".equals(CacheUtils.getStringData("scale_conn_method","COM"))){
                UsbScaleManager.getInstance().stopScale();
            }else{
                SerialPortScaleManager.getInstance().stopScale();
            }
        }
    }

    /**
     * Runs only while scaling is on and the scale is enabled. The USB path initialises the manager
     * and, if that fails, shows a toast, stops it, waits one second on the calling thread and
     * renews the instance. On success it registers a reading listener. The serial path needs the
     * port to be already open; otherwise it shows a toast, stops the manager and renews it.
     */
    private void startScale(){
        String enableScale = CacheUtils.getStringData("enable_scale","0");
        if(isScaling && "1".equals(enableScale)){
            if("USB".equals(CacheUtils.getStringData("scale_conn_method","COM"))){
                MyLog.iModule("starting USB Scale");

                //1. 初始化称重模块
                UsbScaleManager.getInstance().setContext(MyApplication.getInstants());
                boolean result = UsbScaleManager.getInstance().init();
                if (!result) {
                    //初始化不成功，则提示未成功连接电子称
                    MyToast.makeText(StringUtil.getString(R.string.scale_initialize_fail));
                    UsbScaleManager.getInstance().stopScale();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UsbScaleManager.getInstance().renewInstance();
                    return;
                }else{
                    // 2. 循环读取电子称重量
                    UsbScaleManager.getInstance().scale(new UsbScaleManager.OnScaleListener() {
                        @Override
                        public void onSuccess(final String scaleInfo) {
                            MyLog.iModule("scale->" + scaleInfo);
                            if(isScaling){
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A reading starting with "-" shows "0.000" in bg_color.
                                        // Any other reading is divided by 1000 and shown in black,
                                        // for example "1250" becomes "1.250". Either way the
                                        // amount is recomputed.
                                        if(!("-".equals(scaleInfo.substring(0, 1)))){
                                            String weight = hf.format(Double.parseDouble(scaleInfo)/(double)1000);
                                            et_input_num.setText(weight);
                                            showAmount();
                                            et_input_num.setTextColor(MyApplication.getInstants().getResources().getColor(R.color.black));
                                        }else{
                                            et_input_num.setText("0.000");
                                            showAmount();
                                            et_input_num.setTextColor(MyApplication.getInstants().getResources().getColor(R.color.bg_color));
                                        }
                                    }
                                });
                                // reflashScale is called after each reading received while
                                // isScaling is true. Readings that arrive when it is false are
                                // neither shown nor followed by this call.
                                UsbScaleManager.getInstance().reflashScale();
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                        }
                    });

                }
            }else{
                // Reuses an already-open serial port; this path never opens one itself.
                if(SerialPortScaleManager.getInstance().isOpen()){
                    // 循环读取电子称重量
                    SerialPortScaleManager.getInstance().scale(new SerialPortScaleManager.OnScaleListener() {
                        @Override
                        public void onSuccess(final String scaleInfo) {
                            MyLog.iModule("scale->" + scaleInfo);
                            if(isScaling){
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The serial path divides by 1000 with no negative check
                                        // and no colour change.
                                        String weight = hf.format(Double.parseDouble(scaleInfo)/(double)1000);
                                        et_input_num.setText(weight);
                                        showAmount();
                                    }
                                });
                                SerialPortScaleManager.getInstance().reflashScale();
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            // Serial failures show their message as a toast, while USB failures
                            // are silently ignored.
                            MyToast.makeText(msg);
                        }
                    });
                }else{
                    MyToast.makeText(R.string.open_serial_port_fail);
                    SerialPortScaleManager.getInstance().stopScale();
                    SerialPortScaleManager.getInstance().renew();
                    return;
                }
            }
        }
    }

    /**
     * Works out the unit price, then shows price × quantity with two decimals. Example: "8.00" ×
     * "0.500" gives "4.00". It shows "0.00" while the price row is open or when either value is
     * not numeric, and does nothing if tv_amount is not visible.
     */
    private void showAmount(){
        String discountedPrice = "";
        if(specGvAdapter != null){
            discountedPrice = specGvAdapter.getDiscountedPrice();
        }
        // For ruling-price goods, and once a price is typed, the entity price wins over the spec
        // price, because it holds the price typed by the user.
        if(TextUtils.isEmpty(discountedPrice) || "1".equals(mGoodsEntity.isRulingPrice) || isPriceTyped()){
            discountedPrice = mGoodsEntity.discountedPrice;
        }

        if(tv_amount.getVisibility() == View.VISIBLE){
            if(NumericUtil.isNumeric(discountedPrice)
                    && NumericUtil.isNumeric(et_input_num.getText().toString().trim())
                    && et_price.getVisibility() == View.GONE){
                String amountStr = df.format(ArithUtils.mul(Double.parseDouble(discountedPrice), Double.parseDouble(et_input_num.getText().toString().trim())));
                tv_amount.setText(amountStr);
            }else{
                tv_amount.setText("0.00");
            }
        }
    }

    /**
     * While a price is being typed, each numeric value is stored in the entity with two decimals
     * and multiplied by the quantity for the amount. The entity therefore tracks keystrokes before
     * OK is pressed, and any non-numeric text shows "0.00".
     */
    private void showInputtingPrice(){
        if(tv_amount.getVisibility() == View.VISIBLE){
            String discountedPrice = et_price.getText().toString().trim();

            if(NumericUtil.isNumeric(discountedPrice)
                    && NumericUtil.isNumeric(et_input_num.getText().toString().trim())){
                mGoodsEntity.discountedPrice = df.format(Double.parseDouble(discountedPrice));
                String amountStr = df.format(ArithUtils.mul(Double.parseDouble(discountedPrice), Double.parseDouble(et_input_num.getText().toString().trim())));
                tv_amount.setText(amountStr);
            }else{
                tv_amount.setText("0.00");
            }
        }
    }

    /**
     * Each constant's toString() returns its own name string; inputFocus stores that string and
     * compares it with equals.
     */
    public enum INPUT_FOCUS {

        ET_PRICE("ET_PRICE"),
        ET_QUANTITY("ET_QUANTITY");

        private String name;

        INPUT_FOCUS(String name) {
            this.name = name;

        }

        @Override
        public String toString() {
            return name;
        }
    }

}
