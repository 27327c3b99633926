/*
 * Shows one goods item in a dialog, lets the user pick a spec and, in stock-take mode, type a
 * quantity on an on-screen keypad, then hands a built TransListItem to a listener. builder() must
 * run first to inflate and bind the views. setData() then fills them and wires the spec grid and
 * keypad. setOnOkClickListener must be set before confirming, because the listener is called
 * directly. The showMode value decides whether discounted price or cost is shown and sent. Closing
 * the dialog stops the weighing scale, over USB or serial port, when the cached "enable_scale"
 * setting is "1".
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.module.food.adapter.FoodDetailRemarkGvAdapter;
import com.welletra.assistant.module.food.adapter.FoodDetailSpecGvAdapter;
import com.welletra.assistant.module.food.entity.ShopRemarkEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.scale.SerialPortScaleManager;
import com.welletra.assistant.module.scale.UsbScaleManager;
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailDialog extends GeneralDialogViewModel<GoodsDetailDialog> implements View.OnClickListener {

    private ImageView iv_pic, iv_edit;
    private TextView tv_menu_name, tv_price, tv_spec_title, tv_amount;
    private Button btn_ok, btn_scale;
    private GridView gv_spec; //规格gv
    private EditText et_input_num, et_price;
    private LinearLayout ll_input_num;

    /**
     * Keypad that writes into et_input_num; it is only made visible in stock-take mode, where it
     * replaces the OK button.
     */
    private MiniKeyboard kbv;

    private ArrayList<ShopRemarkEntity> mShopRemarkEntity;
    private AutoLinearLayout ll_remark;
    private List<FoodDetailRemarkGvAdapter> adapterList;

    private GoodsItemEntity mGoodsEntity;
    /**
     * Compared against Params.SHOW_MODE_* values: sales and stock-out use the discounted price,
     * every other mode uses cost, and only stock-take reads a typed quantity.
     */
    private int showMode;
    private FoodDetailSpecGvAdapter specGvAdapter;
    private OnOkClickListener mListener;
    /**
     * Starts true and is not reassigned in this class, so stopping the scale depends only on the
     * cached scale settings.
     */
    private boolean isScaling = true;
    private String inputFocus;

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

    public GoodsDetailDialog(Context context) {
        super(context, "GoodsDetailDialog", R.style.DialogStyle);
    }

    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Two-decimal format for the stock-take amount; e.g. quantity 2.5 at cost 4 gives 10.0,
     * written as "10.00".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    DecimalFormat hf = new DecimalFormat("#0.000");

    @Override
    public GoodsDetailDialog builder() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_food_detail, null);
        iv_pic = (ImageView) mContentView.findViewById(R.id.iv_pic);
        tv_menu_name = (TextView) mContentView.findViewById(R.id.tv_menu_name);
        tv_price = (TextView) mContentView.findViewById(R.id.tv_price);
        tv_spec_title = (TextView) mContentView.findViewById(R.id.tv_spec_title);
        gv_spec = (GridView) mContentView.findViewById(R.id.gv_spec);
        ll_remark = (AutoLinearLayout) mContentView.findViewById(R.id.ll_remark);
        btn_ok = (Button) mContentView.findViewById(R.id.btn_ok);
        btn_scale = (Button) mContentView.findViewById(R.id.btn_scale);
        et_input_num = (EditText) mContentView.findViewById(R.id.et_input_num);
        ll_input_num = (LinearLayout) mContentView.findViewById(R.id.ll_input_num);
        et_price = (EditText) mContentView.findViewById(R.id.et_price);
        iv_edit = (ImageView) mContentView.findViewById(R.id.iv_edit);
        tv_amount = (TextView) mContentView.findViewById(R.id.tv_amount);
        kbv = (MiniKeyboard) mContentView.findViewById(R.id.kbv);

        // Keeps the system keyboard from opening on focus, so the quantity is entered only through
        // the MiniKeyboard.
        et_input_num.setShowSoftInputOnFocus(false);

        btn_ok.setOnClickListener(this);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        initDialog(this, true, true, params);

        // Stops the scale on cancel with the same check that dismiss() uses, so the scale is also
        // released when the dialog is cancelled rather than dismissed.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                String enable_scale = CacheUtils.getStringData("enable_scale", "0");
                if (isScaling && "1".equals(enable_scale)) {
                    // The default "COM" means any value other than "USB" goes to the serial-port
                    // scale manager.
                    String scale_conn_method = CacheUtils.getStringData("scale_conn_method", "COM");
                    if ("USB".equals(scale_conn_method)) {
                        UsbScaleManager.getInstance().stopScale();
                    } else {
                        SerialPortScaleManager.getInstance().stopScale();
                    }
                }
            }
        });

        return this;
    }

    /**
     * Fills the dialog for one goods item and a show mode. The price label uses the goods' own
     * price when there are no specs; otherwise it uses the first spec's price. The keypad
     * callbacks are registered here, so keypad input does nothing until this runs with a non-null
     * entity.
     */
    public GoodsDetailDialog setData(GoodsItemEntity goodsEntity, int showMode) {
        mGoodsEntity = goodsEntity;
        this.showMode = showMode;

        // Parses the cached remark list JSON into ShopRemarkEntity objects; an empty cache leaves
        // mShopRemarkEntity unchanged.
        String shop_remark_list = CacheUtils.getStringData("shop_remark_list", "");
        if (!TextUtils.isEmpty(shop_remark_list)) {
            mShopRemarkEntity = (ArrayList<ShopRemarkEntity>) GsonManager.getInstance().fromJson(shop_remark_list, new TypeToken<List<ShopRemarkEntity>>() {}.getType());
        }


        // With a null entity, no view is filled, no listener is set and the spec adapter is not
        // created.
        if (goodsEntity != null) {
            Glide.with(mContext).load(goodsEntity.goodsPic).placeholder(R.drawable.pic_default).into(iv_pic);
            tv_menu_name.setText(mGoodsEntity.goodsName);

            // Without specs, the spec title and grid are hidden and the price comes from the goods
            // entity itself.
            if (CollectionUtil.isEmpty(goodsEntity.spec)) {
                tv_spec_title.setVisibility(View.GONE);
                gv_spec.setVisibility(View.GONE);
                if (showMode == Params.SHOW_MODE_SALES || showMode == Params.SHOW_MODE_STOCK_OUT) {
                    tv_price.setText(StringUtil.getString(R.string.currency_char) + goodsEntity.discountedPrice);
                } else {
                    tv_price.setText(StringUtil.getString(R.string.currency_char) + goodsEntity.cost);
                }
            } else {
                if (showMode == Params.SHOW_MODE_SALES || showMode == Params.SHOW_MODE_STOCK_OUT) {
                    tv_price.setText(StringUtil.getString(R.string.currency_char) + goodsEntity.spec.get(0).discountedPrice);
                } else {
                    tv_price.setText(StringUtil.getString(R.string.currency_char) + goodsEntity.spec.get(0).cost);
                }
            }

            //根据不同模式显示不同界面
            if (showMode == Params.SHOW_MODE_STOCK_TAKE) {
                // Stock-take mode blocks closing by an outside touch and shows the quantity field
                // and keypad. It hides OK, so confirmation goes through the keypad's onOk.
                setCanceledOnTouchOutside(false);
                ll_input_num.setVisibility(View.VISIBLE);
                btn_ok.setVisibility(View.GONE);
                kbv.setVisibility(View.VISIBLE);
            }

            // The adapter is created even for an empty spec list, because transferData() reads the
            // chosen spec's values from it and falls back to the goods' fields when they are
            // empty.
            specGvAdapter = new FoodDetailSpecGvAdapter(mContext, goodsEntity.spec, gv_spec);
            gv_spec.setAdapter(specGvAdapter);

            gv_spec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Recording the choice in the adapter is what makes transferData() send this
                    // spec; the label is refreshed with the same price rule as above.
                    specGvAdapter.setChooseIndex(position);

                    if (showMode == Params.SHOW_MODE_SALES || showMode == Params.SHOW_MODE_STOCK_OUT) {
                        tv_price.setText(StringUtil.getString(R.string.currency_char) + specGvAdapter.getData().get(position).discountedPrice);
                    } else {
                        tv_price.setText(StringUtil.getString(R.string.currency_char) + specGvAdapter.getData().get(position).cost);
                    }
                }
            });

            kbv.setOnClickListener(new MiniKeyboard.OnClickListener() {
                @Override
                public void onNum(String num) {

                    String curText = et_input_num.getText().toString();

                    // The key is checked by appending it to the current text, and it is only
                    // inserted when the result passes NumericUtil's decimal-prefix or numeric
                    // test; otherwise a toast is shown.
                    if (NumericUtil.isDecimalHead(curText + num) || NumericUtil.isNumeric(curText + num)) {//先判断是否满足数字输入

                        // Inserts at the selection end and moves the cursor past the key; e.g.
                        // "12" with cursor 1 and key "5" becomes "152" with cursor 2. A negative
                        // index replaces the text with the key alone.
                        int cursorStartIndex = et_input_num.getSelectionEnd();
                        String temp = "";
                        if (cursorStartIndex > 0) {
                            temp = curText.substring(0, cursorStartIndex) + num + curText.substring(cursorStartIndex);
                        } else if (cursorStartIndex == 0) {
                            temp = num + curText;
                        } else {
                            temp = num;
                        }
                        et_input_num.setText(temp);
                        et_input_num.setSelection(cursorStartIndex + num.length());

                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                }

                @Override
                public void onDelete() {
                    String text = et_input_num.getText().toString();
                    if (!TextUtils.isEmpty(text) && !text.isEmpty()) {
                        // Deletes the character before the cursor, or the last character when the
                        // cursor is at 0. For example, "152" with cursor 2 becomes "12" with
                        // cursor 1.
                        int cursorStartIndex = et_input_num.getSelectionEnd() > 0 ? et_input_num.getSelectionEnd() : text.length();
                        text = text.substring(0, cursorStartIndex - 1) + text.substring(cursorStartIndex);
                        et_input_num.setText(text);
                        et_input_num.setSelection(cursorStartIndex - 1);
                    }
                }

                @Override
                public void onClear() {
                    et_input_num.setText("");
                }

                @Override
                public void onCancel() {
                    // Goes through dismiss() so the scale is stopped as well.
                    GoodsDetailDialog.this.dismiss();
                }

                @Override
                public void onOk() {
                    // Rejects empty or non-numeric quantities here, because transferData() parses
                    // the quantity with Double.parseDouble.
                    String inputStr = et_input_num.getText().toString().trim();
                    if ("".equals(inputStr) || !NumericUtil.isNumeric(inputStr)) {
                        MyToast.makeText(R.string.please_input_numeric);
                        return;
                    }
                    transferData();
                }
            });

        }

        return this;
    }

    /**
     * transferData() calls this listener without a check, so set it before the user can confirm.
     */
    public GoodsDetailDialog setOnOkClickListener(OnOkClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnOkClickListener {
        void onOk(TransListItem transList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                transferData();
                break;
        }
    }

    /**
     * Builds the transaction line from the chosen spec and the goods entity, passes it to the
     * listener, then dismisses. The quantity is "1" except in stock-take mode, where it is the
     * typed text. Sales and stock-out send the discounted price with the goods' discount rate;
     * other modes send cost with rate "0". A spec value that is empty falls back to the
     * goods-level value.
     */
    private void transferData() {
        String specUniqid = specGvAdapter.getSpecUniqid();
        String specTitle = specGvAdapter.getSpecTitle();

        String quantity = "1";
        if (showMode == Params.SHOW_MODE_STOCK_TAKE) {
            quantity = et_input_num.getText().toString().trim();
        }

        String originalPrice = specGvAdapter.getOriginalPrice();
        String memberPrice = specGvAdapter.getMemberPrice();

        String cost;
        String discountRate;
        if (showMode == Params.SHOW_MODE_SALES || showMode == Params.SHOW_MODE_STOCK_OUT) {
            discountRate = mGoodsEntity.discountRate;
            cost = specGvAdapter.getDiscountedPrice();
            if (TextUtils.isEmpty(cost)) {
                cost = mGoodsEntity.discountedPrice;
            }
        } else {
            discountRate = "0";
            cost = specGvAdapter.getCost();
            if (TextUtils.isEmpty(cost)) {
                cost = mGoodsEntity.cost;
            }
        }

        // Original and member price default to the chosen price when the spec has none.
        if (TextUtils.isEmpty(originalPrice)) {
            originalPrice = cost;
        }

        if (TextUtils.isEmpty(memberPrice)) {
            memberPrice = cost;
        }

        String amount = cost;

        // The amount equals the unit price for the fixed quantity 1; stock-take multiplies it. For
        // example, "3" × "1.20" gives "3.60".
        if (showMode == Params.SHOW_MODE_STOCK_TAKE) {
            amount = df.format(ArithUtils.mul(Double.parseDouble(quantity), Double.parseDouble(cost)));
        }

        // The same price string fills discountedPrice, payPrice and costPrice. The spec id falls
        // back to the goods-level specUniqid, and the remaining flags and stock are fixed
        // literals.
        TransListItem item = new TransListItem.Builder()
                .detailId("")
                .goodsId(mGoodsEntity.detailId)
                .goodsUniqid(mGoodsEntity.goodsUniqid)
                .originalPrice(originalPrice)
                .discountedPrice(cost)
                .memberPrice(memberPrice)
                .payPrice(cost)
                .goodsName(mGoodsEntity.goodsName)
                .goodsPic(mGoodsEntity.goodsPic)
                .inputFlag("1")
                .quantity(quantity)
                .costPrice(cost)
                .bagCost("0")
                .cancelFlag("1")
                .specUniqid(TextUtils.isEmpty(specUniqid) ? mGoodsEntity.specUniqid : specUniqid)
                .specTitle(specTitle)
                .remarkList("")
                .stock("99999")
                .intFrom(1)
                .goodsCode(mGoodsEntity.goodsCode)
                .unitName(mGoodsEntity.unitName)
                .categoryUniqid(mGoodsEntity.categoryUniqid)
                .amount(amount)

                .memberDiscType("2")
                .discountRate(discountRate)
                .isSetMenu("0")
                .isRulingPrice("0")
                .isDiscountable("1")
                .setMenu(mGoodsEntity.setMenu)

                .build();
        // Notifies before dismissing; dismiss() then also stops the scale.
        mListener.onOk(item);
        dismiss();
    }

    @Override
    public void show() {
        // Width is set after super.show(). It is 90% of the screen when the screen is narrower
        // than 400 dp, and 81% otherwise. For example, 720 px at density 2 is 360 dp, giving 648
        // px; 1920 px at density 1.5 is 1280 dp, giving 1555 px.
        super.show();
        Window window = this.mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        double widthPercent = DimensUtil.getScreenWidth(mContext) / DimensUtil.getScreenDensity(mContext) < 400 ? 0.90 : 0.81;
        params.width = (int) (DimensUtil.getScreenWidth(mContext) * widthPercent);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        String enable_scale = CacheUtils.getStringData("enable_scale", "0");
        if (isScaling && "1".equals(enable_scale)) {
            String scale_conn_method = CacheUtils.getStringData("scale_conn_method", "COM");
            if ("USB".equals(scale_conn_method)) {
                UsbScaleManager.getInstance().stopScale();
            } else {
                SerialPortScaleManager.getInstance().stopScale();
            }
        }
    }

    @Override
    protected void setLayout() {
    }

    @Override
    protected void initHeightAndWidth() {
    }
}
