/*
 * Runs a goods-picking screen: a category list on the left drives a pager of FoodFragment pages,
 * picked items are priced and appended to a MyChooseFoodAdapter cart, and the confirm button hands
 * the cart to CreateOrderActivity. The catalogue is shown from the "goods_list" cache first, then
 * refreshed from the network. "start_time" decides between a full reload and an incremental merge,
 * and "category_string" detects when the category tree has changed. Full reloads also rebuild the
 * static SharedGoodsEntity.goods list, which addSetMenuGoodsList later scans for set-menu
 * components. A MiniKeyboard overlay edits the quantity of one cart row, and its open and close
 * steps resize the same bottom views in opposite directions.
 */
package com.welletra.assistant.module.food;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.animation.AddCartAnimation;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.NoScrollViewPager;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.Helper.FormatHelper;
import com.welletra.assistant.module.order.adapter.GoodsFragmentPagerAdapter;
import com.welletra.assistant.module.food.adapter.FoodTabAdapter;
import com.welletra.assistant.module.food.adapter.MyChooseFoodAdapter;
import com.welletra.assistant.module.food.entity.CreateOrderIntentData;
import com.welletra.assistant.module.food.entity.GoodsDataEntity;
import com.welletra.assistant.module.food.entity.GoodsEntity;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.food.entity.SetMenuDataEntity;
import com.welletra.assistant.module.food.entity.SharedGoodsEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.welletra.assistant.net.NetService;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the item-click listener for the category list and the click listener for the cancel and
 * confirm buttons, so both callbacks dispatch on which view fired.
 */
public class ChooseFoodActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Category list, taken from the cached catalogue in initData and replaced by the merged result
     * on an incremental refresh.
     */
    private List<GoodsDataEntity> mGoodsData;
    /**
     * Read from the cache before initView runs. "2" labels the confirm button as confirm order,
     * "3" picks a different empty-cart toast, and any other value gets the pay label.
     */
    private String mBusinessMode;
    //传递过来的
    private String mOrderType;
    /**
     * Like mOrderType, this field and the ones below it through mIsMember are read from intent
     * extras in initData and passed on unchanged to CreateOrderIntentData.
     */
    private String mConsumersNum;
    private String mTableId;
    private String mTableName;
    private String mPostpaidFlag;
    private String mIntentOrderType;
    private String mBookUniqid;
    private String mMemberName;
    private String mLevelName;
    /**
     * Fraction taken off the original price, so 0.1 means 10% off and a price of 20 becomes 18.
     * Applied only when mIsMember is true.
     */
    private double mDiscountRate = 0;
    private boolean mIsMember = false;

    private List<Fragment> list;
    private GoodsFragmentPagerAdapter foodFragmentAdapter;
    private FoodTabAdapter tabAdapter;
    /**
     * Vertical pixel distance computed in onItemClick and consumed by run_scroll_up. It can be
     * negative, which scrolls the list upward.
     */
    private int move;
    private int duration = 300;
    private MyChooseFoodAdapter myChooseFoodAdapter;
    private TextView tv_total_number;
    private TextView tv_total_amount;
    private TextView tv_save_amount;
    private String totalSaveAmount;

    private ListView lv_choose_food;
    private NoScrollViewPager vp_choose_food;
    private ListView lv_my_choose_food;
    private ImageView iv_menu_icon;
    private LinearLayout ll_my_order_bottom;
    private RelativeLayout ll_button_bottom;
    private RelativeLayout ll_total_bottom;
    private AutoRelativeLayout ll_my_chosen;
    private RelativeLayout ll_mask;
    private RelativeLayout ll_kbv;
    private EditText et_input_num;
    private Button btn_ok;
    private RelativeLayout rl;
    /**
     * Cart row whose quantity the keyboard is editing, or -1 when none is open. onCancel and onOk
     * only touch the adapter when it is not -1.
     */
    private int mPosition = -1;

    /**
     * Formats every money value shown or stored here to two decimals, for example 38 becomes
     * "38.00" and 18.456 becomes "18.46".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * Request code that ties the search screen's result back to onActivityResult.
     */
    private int REQUEST_CHOOSE_ITEM_CODE = 5657;
    private String tableFlag = "";

    /**
     * Its handleMessage is empty. The handler is used only to post and remove run_scroll_up on the
     * main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * 自动滑动方法线程体
     */
    Runnable run_scroll_up = new Runnable() {
        @Override
        public void run() {
            // Animates the category list by the offset computed in onItemClick, over 300 ms.
            lv_choose_food.smoothScrollBy(move, duration);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBusinessMode is read before initView because initView picks the confirm button's label
        // from it. initData runs after initView because setData needs the list and pager views to
        // exist.
        setContentView(R.layout.activity_choose_food);
        setTitle(R.string.choose_goods);
        getActionBarView().setRightImg(R.drawable.icon_search);
        mBusinessMode = CacheUtils.getStringData("business_mode", "1");
        initView();
        initData();

    }

    private void initView() {
        // The search icon opens ChooseGoodsActivity in sales mode. The chosen item comes back
        // through onActivityResult under REQUEST_CHOOSE_ITEM_CODE.
        getActionBarView().setRightClickListener(view -> {
            Intent intent = new Intent(ChooseFoodActivity.this, ChooseGoodsActivity.class);
            intent.putExtra("show_mode", Params.SHOW_MODE_SALES);
            startActivityForResult(intent, REQUEST_CHOOSE_ITEM_CODE);
        });
        rl = findViewById(R.id.rl);
        lv_choose_food = (ListView) findViewById(R.id.lv_choose_food);
        vp_choose_food = (NoScrollViewPager) findViewById(R.id.vp_choose_food);
        // Disables swiping between pages, so the page changes only through taps on the category
        // list.
        vp_choose_food.setScanScroll(false);
        lv_choose_food.setOnItemClickListener(this);
        ll_my_order_bottom = (LinearLayout) findViewById(R.id.ll_my_order_bottom);
        tv_total_number = (TextView) findViewById(R.id.tv_total_number);
        tv_save_amount = (TextView) findViewById(R.id.tv_save_amount);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        lv_my_choose_food = (ListView) findViewById(R.id.lv_my_choose_food);
        iv_menu_icon = (ImageView) findViewById(R.id.iv_menu_icon);
        ll_button_bottom = (RelativeLayout) findViewById(R.id.ll_button_bottom);
        ll_total_bottom = (RelativeLayout) findViewById(R.id.ll_total_bottom);
        ll_mask = (RelativeLayout) findViewById(R.id.ll_mask);
        ll_kbv = (RelativeLayout) findViewById(R.id.ll_kbv);
        et_input_num = (EditText) findViewById(R.id.et_input_num);
        // Keeps the system keyboard hidden so digits come only from the MiniKeyboard, while the
        // field still shows a cursor for insertion.
        et_input_num.setShowSoftInputOnFocus(false);
        TextView btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        if ("2".equals(mBusinessMode)) {
            btn_ok.setText(R.string.confirm_order);
        } else {
            btn_ok.setText(R.string.go_pay);
        }
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // Sizes are derived from the screen. On a 1080 px wide screen the category list is 180 px
        // wide and the menu icon is a 154 px square. The confirm button is a third of the width
        // and a thirteenth of the height.
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(DimensUtil.getScreenWidth(this) / 6, AutoLinearLayout.LayoutParams.MATCH_PARENT);
        lv_choose_food.setLayoutParams(layoutParams);
        AutoRelativeLayout.LayoutParams layoutParams2 = new AutoRelativeLayout.LayoutParams(DimensUtil.getScreenWidth(this) / 7, DimensUtil.getScreenWidth(this) / 7);
        iv_menu_icon.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = btn_ok.getLayoutParams();
        layoutParams3.width = DimensUtil.getScreenWidth(this) / 3;
        layoutParams3.height = DimensUtil.getScreenHeight(this) / 13;
        btn_ok.setLayoutParams(layoutParams3);

        ll_my_chosen = findViewById(R.id.ll_my_chosen);
        ViewGroup.LayoutParams layoutParams4 = ll_my_chosen.getLayoutParams();
        // The cart panel normally takes a third of the screen height. onEditNum enlarges it to
        // half, and onCancel and onOk restore this value.
        layoutParams4.height = DimensUtil.getScreenHeight(this) / 3;
        ll_my_chosen.setLayoutParams(layoutParams4);
        MiniKeyboard keyboard = findViewById(R.id.kbv);
        keyboard.setOnClickListener(new MiniKeyboard.OnClickListener() {

            @Override
            public void onNum(String txt) {
                // Inserts the pressed key at the cursor. For example, text "12" with the cursor at
                // 1 and key "5" gives "152" with the cursor moved to 2. With no selection (a
                // negative end), the key replaces the text.
                String temp = et_input_num.getText().toString();
                String result = txt;
                int select = et_input_num.getSelectionEnd();
                if (select > 0) {
                    result = temp.substring(0, select) + txt + temp.substring(select);
                } else if (select == 0) {
                    result = txt + temp;
                }
                // isDecimalHead is accepted alongside isNumeric so input that is still being typed
                // can be shown. onOk accepts only isNumeric before committing.
                if (NumericUtil.isDecimalHead(result) || NumericUtil.isNumeric(result)) {
                    et_input_num.setText(result);
                    et_input_num.setSelection(select + txt.length());
                } else {
                    MyToast.makeText(R.string.please_input_numeric);
                }
            }

            @Override
            public void onDelete() {
                // Removes the character before the cursor. If the cursor is at 0 or unset, it is
                // treated as being at the end, so "152" with the cursor at 0 becomes "15" with the
                // cursor at 2.
                String temp = et_input_num.getText().toString();
                if(!TextUtils.isEmpty(temp) && temp.length()>=1){
                    int select = et_input_num.getSelectionEnd();
                    select = select <=0? temp.length() : select;
                    if (select > 0) {
                        String result;
                        result = temp.substring(0, select - 1) + temp.substring(select);
                        et_input_num.setText(result);
                        et_input_num.setSelection(select - 1);
                    }
                }
            }

            @Override
            public void onClear() {
                et_input_num.setText("");
            }

            @Override
            public void onCancel() {
                // Cancelling an open edit sends "0" with false for that row, then resets mPosition
                // so a later onOk cannot apply to a stale row.
                if (mPosition != -1) {
                    myChooseFoodAdapter.update(mPosition, "0", false);
                }
                mPosition = -1;
                // Undoes what onEditNum did. The bottom bar returns to wrap-content height, the
                // confirm button and totals reappear, the mask and keyboard hide, and the cart
                // panel goes back to a third of the screen height.
                AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_button_bottom.setLayoutParams(layoutParams);
                btn_ok.setVisibility(View.VISIBLE);
                ll_total_bottom.setVisibility(View.VISIBLE);
                ll_mask.setVisibility(View.GONE);
                ll_kbv.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams2 = ll_my_chosen.getLayoutParams();
                layoutParams2.height = DimensUtil.getScreenHeight(ChooseFoodActivity.this) / 3;
                ll_my_chosen.setLayoutParams(layoutParams2);
            }

            @Override
            public void onOk() {
                // Empty or non-numeric input leaves the keyboard open with a toast. Only valid
                // input closes the overlay.
                String result = et_input_num.getText().toString().trim();
                if (result.length() > 0) {
                    if (NumericUtil.isNumeric(result)) {
                        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ll_button_bottom.setLayoutParams(layoutParams);
                        btn_ok.setVisibility(View.VISIBLE);
                        ll_total_bottom.setVisibility(View.VISIBLE);
                        ll_mask.setVisibility(View.GONE);
                        ll_kbv.setVisibility(View.GONE);
                        ViewGroup.LayoutParams layoutParams2 = ll_my_chosen.getLayoutParams();
                        layoutParams2.height = DimensUtil.getScreenHeight(ChooseFoodActivity.this) / 3;
                        ll_my_chosen.setLayoutParams(layoutParams2);
                        // The adapter update runs after the layout is restored. This method does
                        // not reset mPosition, but the next onEditNum overwrites it.
                        if (mPosition != -1) {
                            myChooseFoodAdapter.update(mPosition, result, true);
                        }
                    } else {
                        MyToast.makeText(R.string.please_input_numeric);
                    }
                } else {
                    MyToast.makeText(R.string.please_input_numeric);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is handled. A null intent, for example from the back
        // button, is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE_ITEM_CODE) {
            String chooseJson = data.getStringExtra("choose_data");
            // The returned item is parsed from JSON and goes through the same pricing path as an
            // item picked on this screen. A fresh, unattached ImageView stands in as the
            // add-to-cart animation's source view.
            TransListItem entity = GsonManager.getInstance().fromJson(chooseJson, TransListItem.class);
            ImageView imageView = new ImageView(this);
            updateChooseFood(entity, imageView);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initData() {
        // These extras describe the table and order being created. They are stored here and later
        // copied into CreateOrderIntentData by gotoPage.
        mOrderType = getIntent().getStringExtra("orderType");
        mConsumersNum = getIntent().getStringExtra("consumers_num");
        mTableId = getIntent().getStringExtra("tableId");
        mTableName = getIntent().getStringExtra("tableName");
        mPostpaidFlag = getIntent().getStringExtra("postpaidFlag");
        mIntentOrderType = getIntent().getStringExtra("intentOrderType");
        //预约单原始数据
        mBookUniqid = getIntent().getStringExtra("book_uniqid");
        mMemberName = getIntent().getStringExtra("member_name");
        mLevelName = getIntent().getStringExtra("level_name");
        mDiscountRate = getIntent().getDoubleExtra("discount_rate", 0);
        mIsMember = getIntent().getBooleanExtra("is_member",false);

        NetService netService = RetrofitServiceManager.getInstance()
                .create(NetService.class);
        // If a cached catalogue exists, it is shown immediately and then refreshed with isUpdate
        // true. If not, "start_time" is forced to "0" so the first request does a full load.
        String foodJson = CacheUtils.getStringData(getKey(), "");
        if (!TextUtils.isEmpty(foodJson)) {
            GoodsEntity goodsEntity = GsonManager.getInstance().fromJson(foodJson, GoodsEntity.class);
            mGoodsData = goodsEntity.data;
            setData(goodsEntity, mOrderType);
            queryGoodsList(mOrderType, netService, true);
        } else {
            CacheUtils.cacheStringData("start_time", "0");
            queryGoodsList(mOrderType, netService, true);
        }
    }

    /**
     * Single cache key shared by the load in initData and the writes in queryGoodsList, so both
     * always address the same entry.
     */
    private String getKey() {
        return "goods_list";
    }

    private void queryGoodsList(final String orderType,
                                final NetService foodService,
                                boolean isUpdate) {
        // "0" requests a full catalogue. Any other value is the Unix time in seconds of the last
        // sync, and the server's answer is treated as a delta.
        final String startTime =
                CacheUtils.getStringData("start_time", "0");
        foodService.queryGoodsList(startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<GoodsEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String msg, Object extra) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(GoodsEntity result) {
                        // Concatenates every category uniqid followed by its children's uniqids
                        // into one signature string. Two responses with the same tree in the same
                        // order produce equal strings, which is how a structural change is
                        // detected.
                        final List<GoodsDataEntity> goodsData = FormatHelper.formatFoodEntity(result);
                        final StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < goodsData.size(); i++) {
                            stringBuilder.append(goodsData.get(i).uniqid);
                            if (goodsData.get(i).children.size() > 0) {
                                for (int j = 0; j < goodsData.get(i).children.size(); j++) {
                                    stringBuilder.append(goodsData.get(i).children.get(j).uniqid);
                                }
                            }
                        }
                        // Full load: the signature and the current time are stored, the whole
                        // formatted catalogue is cached and shown, and SharedGoodsEntity.goods is
                        // rebuilt from each category's goods.
                        if ("0".equals(startTime)) {
                            CacheUtils.cacheStringData("category_string", stringBuilder.toString());
                            CacheUtils.cacheStringData("start_time", String.valueOf(System.currentTimeMillis() / 1000));
                            result.data = goodsData;
                            CacheUtils.cacheStringData(getKey(), GsonManager.getInstance().toJson(result));
                            setData(result, orderType);
                            SharedGoodsEntity.goods = new ArrayList<>();
                            for (int i = 0; i < goodsData.size(); i++) {
                                SharedGoodsEntity.goods.addAll(goodsData.get(i).goods);
                            }
                        } else {
                            String foodCacheString = CacheUtils.getStringData("category_string", "");
                            // A changed category tree, or a call with isUpdate false, triggers a
                            // full reload. An empty signature stops here without touching the
                            // cache.
                            if (!isUpdate || !foodCacheString.equals(stringBuilder.toString())) {
                                if (("").equals(stringBuilder.toString())) {
                                    return;
                                }
                                CacheUtils.cacheStringData("category_string", stringBuilder.toString());
                                // Resetting "start_time" to "0" makes the recursive call read "0"
                                // and take the full-load branch. Its isUpdate false does not
                                // matter there.
                                CacheUtils.cacheStringData("start_time", "0");
                                try {
                                    // Pauses 100 ms before issuing the full reload. Any
                                    // interruption is ignored.
                                    Thread.sleep(100L);
                                } catch (Exception e) {
                                }
                                queryGoodsList(orderType, foodService, false);
                            } else {
                                // Same category tree: the delta is merged into mGoodsData and
                                // cached, and the items in SharedGoodsEntity.goods are updated.
                                // The pages already on screen are not rebuilt here.
                                mGoodsData = FormatHelper.updateGoodsData(mGoodsData, goodsData);
                                result.data = mGoodsData;
                                CacheUtils.cacheStringData(getKey(), GsonManager.getInstance().toJson(result));
                                CacheUtils.cacheStringData("start_time", String.valueOf(System.currentTimeMillis() / 1000));
                                for (int i = 0; i < goodsData.size(); i++) {
                                    FormatHelper.updateItemData(SharedGoodsEntity.goods, goodsData.get(i).goods);
                                }
                            }
                        }
                    }
                });


    }

    private void setData(GoodsEntity goodsEntity, final String orderType) {
        // Tab i and pager page i come from the same category index. onItemClick relies on this
        // when it calls setCurrentItem(position).
        tabAdapter = new FoodTabAdapter(this, goodsEntity.data, orderType);
        lv_choose_food.setAdapter(tabAdapter);


        list = new ArrayList<>();
        for (int i = 0; i < goodsEntity.data.size(); i++) {
            // One FoodFragment per category receives that category's goods under the "goods_list"
            // argument key. A later full load replaces both adapters.
            FoodFragment adapter = new FoodFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("goods_list", goodsEntity.data.get(i).goods);
            adapter.setArguments(bundle);
            list.add(adapter);
        }


        foodFragmentAdapter = new GoodsFragmentPagerAdapter(getSupportFragmentManager(), list);
        vp_choose_food.setAdapter(foodFragmentAdapter);
        vp_choose_food.setCurrentItem(0);
    }

    /**
     * Prices a picked item, starts the fly-to-cart animation from the given view, adds the item to
     * the cart, and refreshes the totals. originalPrice, memberPrice, discountedPrice, bagCost and
     * quantity must be numeric strings, or Double.parseDouble throws.
     */
    public void updateChooseFood(TransListItem transListItem, ImageView little_red_point_num) {

        Log.i("cartlog","添加的食物数据为：" + GsonManager.getInstance().toJson(transListItem));

        if (mIsMember) {
            // Independent member price. The rate is the fraction off, for example memberPrice 8
            // with originalPrice 10 gives 1 - 0.8 = 0.2. When originalPrice is 0 the received
            // discountRate is kept.
            if (("1".equals(transListItem.memberDiscType)) && !"1".equals(transListItem.isRulingPrice)) {// 会员独立定价
                double originPrice = Double.parseDouble(transListItem.originalPrice);
                if (originPrice != 0) {
                    double financing = ArithUtils.div(Double.parseDouble(transListItem.memberPrice), originPrice, 6);
                    transListItem.discountRate = String.valueOf(ArithUtils.sub(1, financing));
                }
                transListItem.discountedPrice = transListItem.memberPrice;
                transListItem.payPrice = transListItem.memberPrice;
            } else if ("1".equals(transListItem.isDiscountable)) {  // 统一折扣定价
                transListItem.discountRate = String.valueOf(mDiscountRate);
                double multiply = ArithUtils.mul(Double.parseDouble(transListItem.originalPrice),1- mDiscountRate);
                transListItem.discountedPrice = String.valueOf(multiply);
                transListItem.payPrice = transListItem.discountedPrice;
            }
            // Recomputed for every member item, even when neither branch matched, so a member item
            // always has amount = discountedPrice × quantity at this point.
            transListItem.amount = String.valueOf(ArithUtils.mul(Double.parseDouble(transListItem.discountedPrice),Double.parseDouble(transListItem.quantity)));
        }

        // Order type "2" zeroes the bag cost and keeps the prices as they are. Every other type
        // adds the bag cost per unit, so discountedPrice 18, bagCost 1 and quantity 2 give
        // payPrice "19.00" and amount "38.00".
        if ("2".equals(mOrderType)) {
            transListItem.bagCost = "0";
        } else {
            double payPrice = ArithUtils.add(Double.parseDouble(transListItem.discountedPrice), Double.parseDouble(transListItem.bagCost));
            transListItem.payPrice = df.format(payPrice);
            transListItem.amount = df.format(ArithUtils.mul(payPrice,
                    Double.parseDouble(transListItem.quantity)));
        }
        AddCartAnimation.AddToCart(little_red_point_num, iv_menu_icon, this, rl, 1);

        // The cart adapter and its listeners are created lazily on the first item. Later items are
        // only appended. addSetMenuGoodsList runs after the adapter is assigned, because it calls
        // into it.
        if (myChooseFoodAdapter == null) {
            List<TransListItem> mTransListItemData = new ArrayList<>();
            mTransListItemData.add(transListItem);
            myChooseFoodAdapter = new MyChooseFoodAdapter(this, mTransListItemData);
            addSetMenuGoodsList(transListItem);
            lv_my_choose_food.setAdapter(myChooseFoodAdapter);
            // Plus, minus and direct-update taps all recompute the totals from the adapter. The
            // row's own quantity is kept by the adapter.
            myChooseFoodAdapter.setOnAddSubClickListener(new MyChooseFoodAdapter.OnAddSubClickListener() {
                @Override
                public void add(TransListItem transListItem, String quantity) {
                    updateNumAndPrice();
                }

                @Override
                public void sub(TransListItem transListItem, String quantity) {
                    updateNumAndPrice();
                }

                @Override
                public void update(TransListItem transListItem, String quantity) {
                    updateNumAndPrice();
                }
            });
            myChooseFoodAdapter.setOnEditNumListener(new MyChooseFoodAdapter.OnEditNumListener() {
                @Override
                public void onEditNum(int position) {
                    // Opens the quantity overlay for this row. The bottom bar grows to 254 dp, the
                    // confirm button and totals hide, the field is cleared, and the cart panel
                    // grows to half the screen height. onCancel and onOk reverse each of these
                    // steps.
                    mPosition = position;
                    ll_mask.setVisibility(View.VISIBLE);
                    ll_kbv.setVisibility(View.VISIBLE);
                    AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.dp2px(getApplicationContext(), 254.0F));
                    ll_button_bottom.setLayoutParams(layoutParams);
                    btn_ok.setVisibility(View.GONE);
                    ll_total_bottom.setVisibility(View.GONE);
                    et_input_num.setText("");
                    et_input_num.requestFocus();
                    ViewGroup.LayoutParams layoutParams2 = ll_my_chosen.getLayoutParams();
                    layoutParams2.height = DimensUtil.getScreenHeight(ChooseFoodActivity.this) / 2;
                    ll_my_chosen.setLayoutParams(layoutParams2);
                }
            });
        } else {
            myChooseFoodAdapter.addNewItem(transListItem);
            addSetMenuGoodsList(transListItem);
        }
        // Runs on both paths, so the totals reflect the new item before the method returns.
        updateNumAndPrice();
    }

    /**
     * 更新已选商品的数量和金额
     */
    public void updateNumAndPrice() {
        // Only called after the cart adapter exists, since every caller either creates it first or
        // is one of its listeners. totalSaveAmount is kept in a field because gotoPage sends the
        // last computed value.
        tv_total_number.setText(myChooseFoodAdapter.getTotalNum());
        tv_total_amount.setText(StringUtil.getString(R.string.total_colon_currency_char) + df.format(myChooseFoodAdapter.getTotalAmount()));
        totalSaveAmount = df.format(myChooseFoodAdapter.getTotalSave());
        tv_save_amount.setText(StringUtil.getString(R.string.save_or_attack_colon) + totalSaveAmount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tab and switches to the matching page. It then measures the tapped tab's
        // icon to work out how far to scroll the category list.
        tabAdapter.setClickIndex(position);
        vp_choose_food.setCurrentItem(position);
        ImageView tv_food_tab_name = (ImageView) view.findViewById(R.id.iv_item_food_tab);
        int[] location = new int[2];
        tv_food_tab_name.getLocationInWindow(location);
        int x = location[1];
        int[] top_location = new int[2];
        lv_choose_food.getLocationInWindow(top_location);
        int y = top_location[1];

        // The variable named x holds a vertical window coordinate. With the icon at y 1200, the
        // list top at 200 and a 1920 px tall screen, move = 1200 − (1920 − 200) / 2 = 340, so the
        // list scrolls down 340 px.
        move = x - ((DimensUtil.getScreenHeight(this) - y) / 2);
        listScroll();
    }

    /**
     * 滑动滑条到指定item项
     *
     */
    public void listScroll() {
        // Removing any pending scroll first means rapid taps run only the latest offset, not a
        // queue of scrolls.
        listScrollOff();
        handler.postDelayed(run_scroll_up, 0);
    }

    /**
     * 取消自动滑动
     *
     */
    public void listScrollOff() {
        handler.removeCallbacks(run_scroll_up);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel://取消
                // Cancel closes the screen without passing anything back.
                finish();
                break;
            case R.id.btn_ok://确定
                // Proceeds only when a cart exists and its non-empty menu JSON shows it holds
                // items. Otherwise a toast is shown, and business mode "3" gets its own message.
                if (myChooseFoodAdapter != null && !TextUtils.isEmpty(myChooseFoodAdapter.getMyFoodJson(false))) {
                    gotoPage();
                } else if ("3".equals(mBusinessMode)) {
                    MyToast.makeText(R.string.choose_goods_please_r);
                } else {
                    MyToast.makeText(R.string.choose_goods_please);
                }
                break;
        }
    }

    /**
     * 跳转页面
     **/
    private void gotoPage() {
        // Packs the cart rows, their menu JSON, totals, bag cost and the saved intent extras into
        // one parcel. receiveId and tableNum are sent empty. This screen stays on the back stack.
        CreateOrderIntentData intentData = new CreateOrderIntentData.Builder().bagCost(myChooseFoodAdapter.getTotalBagCost()).intentOrderType(mIntentOrderType)
                .consumersNum(mConsumersNum).menuList(myChooseFoodAdapter.getMyFoodJson(false))
                .myGoodsList(myChooseFoodAdapter.getData()).orderType(mOrderType)
                .payAmount(df.format(myChooseFoodAdapter.getTotalAmount()))
                .postpaidFlag(mPostpaidFlag).receiveId("")
                .tableId(mTableId).tableName(mTableName).tableNum("")
                .totalSaveAmount(totalSaveAmount).totalNum(myChooseFoodAdapter.getTotalNum()).bookUniqid(mBookUniqid)
                .memberName(mMemberName).levelName(mLevelName).discountRate(mDiscountRate).isMember(mIsMember).build();
        Intent airintent = new Intent(this, CreateOrderActivity.class);
        airintent.putExtra("create_order_data", intentData);
        startActivity(airintent);
    }


    private void addSetMenuGoodsList(TransListItem transListItem) {
        // For a set-menu item, each component is matched by uniqid against every entry in
        // SharedGoodsEntity.goods. Each match whose popUpFlag is "1" is handed to the cart
        // adapter, so duplicate entries in the shared list are handed over once each.
        if ("1".equals(transListItem.isSetMenu)) {
            ArrayList<GoodsListEntity> goods = SharedGoodsEntity.goods;
            List<SetMenuDataEntity> setMenu = transListItem.setMenu;
            for (int i = 0; i < setMenu.size(); i++) {
                for (int j = 0; j < goods.size(); j++) {
                    if (setMenu.get(i).goodsUniqid.equals(goods.get(j).uniqid)) {
                        if ("1".equals(goods.get(j).popUpFlag)) {
                            myChooseFoodAdapter.addSetMenuGoodsList(goods.get(j));
                        }
                    }
                }
            }
        }
    }


}
