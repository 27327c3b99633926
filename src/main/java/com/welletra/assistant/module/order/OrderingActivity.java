/*
 * Runs the goods-ordering screen. A left category list drives a pager of GoodsFragment pages, and
 * a bottom panel lists the chosen items with their totals. A MiniKeyboard overlay edits the
 * quantity of one chosen row. The goods catalog is shown from the "goods_list" cache first, then
 * refreshed from the server, using the cached "start_time" for incremental queries and
 * "category_string" to detect category changes. Each chosen item is repriced with the member
 * discount and bag cost, then fed into MyChooseFoodAdapter. Quantity changes flow back into
 * mGoodsData and the matching fragment. Confirming packs everything into CreateOrderIntentData for
 * CreateOrderActivity.
 */
package com.welletra.assistant.module.order;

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
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.NumericUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.NoScrollViewPager;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.Helper.FormatHelper;
import com.welletra.assistant.module.food.ChooseGoodsActivity;
import com.welletra.assistant.module.food.CreateOrderActivity;
import com.welletra.assistant.module.food.adapter.FoodTabAdapter;
import com.welletra.assistant.module.food.adapter.MyChooseFoodAdapter;
import com.welletra.assistant.module.food.entity.CreateOrderIntentData;
import com.welletra.assistant.module.food.entity.GoodsDataEntity;
import com.welletra.assistant.module.food.entity.GoodsEntity;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.food.entity.SetMenuDataEntity;
import com.welletra.assistant.module.food.entity.SharedGoodsEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.order.adapter.GoodsFragmentPagerAdapter;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.welletra.assistant.net.NetService;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderingActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView lv_choose_food;
    private ListView lv_my_choose_food;
    private ImageView iv_menu_icon;
    private NoScrollViewPager vp_choose_food;
    private List<Fragment> list;
    private FoodTabAdapter tabAdapter;
    /**
     * Signed pixel offset set by onItemClick and consumed by run_scroll_up; a positive value
     * scrolls the list content upward.
     */
    private int move;//左右列表置顶/底需要移动距离
    /**
     * Scroll animation length in milliseconds, passed to smoothScrollBy.
     */
    private int duration = 300;
    private EditText et_input_num;

    private LinearLayout ll_my_order_bottom;
    private TextView tv_total_number;
    private TextView tv_total_amount;
    private TextView tv_save_amount;
    private Button btn_ok;
    private MyChooseFoodAdapter myChooseFoodAdapter;

    private RelativeLayout ll_mask,ll_kbv;

    /**
     * Mostly copied from the launching Intent's extras in initData and forwarded unchanged to
     * CreateOrderActivity by gotoPage; mBusinessMode comes from the cache instead.
     */
    private String mOrderType, mConsumersNum, mTableId, mTableName, mPostpaidFlag, mBusinessMode, mIntentOrderType,
            mBookUniqid, mMemberName, mLevelName;
    /**
     * Fraction taken off the original price for discountable goods when the customer is a member,
     * e.g. 0.1 means paying 90%.
     */
    private double mDiscountRate = 0;
    private boolean mIsMember = false;
    /**
     * Formatted saving from the last updateNumAndPrice call, reused by gotoPage so the next screen
     * shows the same figure.
     */
    private String totalSaveAmount;

    private GoodsFragmentPagerAdapter foodFragmentAdapter;
    private RelativeLayout rl;
    private AutoRelativeLayout ll_my_chosen;
    private RelativeLayout ll_button_bottom,ll_total_bottom;

    /**
     * Index of the chosen-goods row whose quantity the keyboard is editing; -1 means no edit is in
     * progress.
     */
    private int mPosition = -1;

    /**
     * Always two decimals with at least one integer digit, e.g. 3.5 becomes "3.50" and 0.125
     * becomes "0.12" under the default half-even rounding.
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Request code pairing the search screen's result with onActivityResult.
     */
    private int REQUEST_CHOOSE_ITEM_CODE=5657;
    private String tableFlag="";

    /**
     * Category list whose index i must match fragment i in list, because updateAdapter casts
     * list.get(i) to reach the page for category i.
     */
    private List<GoodsDataEntity> mGoodsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_food);
        setTitle(R.string.choose_goods);
        getActionBarView().setRightImg(R.drawable.icon_search);
        // Read before initView, because initView picks the confirm button's label from this mode.
        mBusinessMode = CacheUtils.getStringData("business_mode", "1");
        initView();
        initData();

    }

    private void initView() {
        // The search icon opens ChooseGoodsActivity; the picked item returns through
        // onActivityResult.
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderingActivity.this, ChooseGoodsActivity.class);
                intent.putExtra("show_mode",Params.SHOW_MODE_SALES);
                startActivityForResult(intent,REQUEST_CHOOSE_ITEM_CODE);
            }
        });
        rl = findViewById(R.id.rl);
        lv_choose_food = findViewById(R.id.lv_choose_food);
        vp_choose_food = findViewById(R.id.vp_choose_food);
        // The pager's page is set by the left category list in onItemClick.
        vp_choose_food.setScanScroll(false);
        //点击左侧菜单项
        lv_choose_food.setOnItemClickListener(this);

        //底部数据
        ll_my_order_bottom = findViewById(R.id.ll_my_order_bottom);
        tv_total_number = findViewById(R.id.tv_total_number);
        tv_save_amount = findViewById(R.id.tv_save_amount);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        lv_my_choose_food = findViewById(R.id.lv_my_choose_food);
        iv_menu_icon = findViewById(R.id.iv_menu_icon);
        ll_button_bottom = findViewById(R.id.ll_button_bottom);
        ll_total_bottom = findViewById(R.id.ll_total_bottom);

        ll_mask = findViewById(R.id.ll_mask);
        ll_kbv = findViewById(R.id.ll_kbv);
        et_input_num = findViewById(R.id.et_input_num);
        // Stops the system soft keyboard from opening, so only the MiniKeyboard below edits this
        // field.
        et_input_num.setShowSoftInputOnFocus(false);
        TextView btn_cancel = findViewById(R.id.btn_cancel);
        btn_ok = findViewById(R.id.btn_ok);
        // Mode "2" labels the button as confirming an order; any other mode labels it as going to
        // pay.
        if ("2".equals(mBusinessMode)) {
            btn_ok.setText(R.string.confirm_order);
        } else {
            btn_ok.setText(R.string.go_pay);
        }
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        // The left list takes a sixth of the screen width, e.g. 180px on a 1080px-wide screen.
        AutoLinearLayout.LayoutParams params_lv = new AutoLinearLayout.LayoutParams(DimensUtil.getScreenWidth(this) / 6, ViewGroup.LayoutParams.MATCH_PARENT);
        lv_choose_food.setLayoutParams(params_lv);

        // Square cart icon sized to a seventh of the screen width.
        AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(DimensUtil.getScreenWidth(this) / 7, DimensUtil.getScreenWidth(this) / 7);
        iv_menu_icon.setLayoutParams(params);

        // Confirm button sized to a third of the screen width and a thirteenth of its height.
        ViewGroup.LayoutParams lp = btn_ok.getLayoutParams();
        lp.width = DimensUtil.getScreenWidth(this) / 3;
        lp.height = DimensUtil.getScreenHeight(this) / 13;
        btn_ok.setLayoutParams(lp);

        ll_my_chosen = findViewById(R.id.ll_my_chosen);
        final ViewGroup.LayoutParams chosenLp = ll_my_chosen.getLayoutParams();
        // Collapsed height of the chosen-goods panel; the icon toggle below compares against this
        // value.
        chosenLp.height = DimensUtil.dp2px(OrderingActivity.this, 97);
        ll_my_chosen.setLayoutParams(chosenLp);

        iv_menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel. With 97dp at density 3 (291px), a height above 301px
                // collapses back to 291px, and anything else expands to a third of the screen
                // height; the 10px slack absorbs rounding.
                if (chosenLp.height > DimensUtil.dp2px(OrderingActivity.this, 97) + 10) {
                    chosenLp.height = DimensUtil.dp2px(OrderingActivity.this, 97);
                    ll_my_chosen.setLayoutParams(chosenLp);
                } else {
                    chosenLp.height = DimensUtil.getScreenHeight(OrderingActivity.this) / 3;
                    ll_my_chosen.setLayoutParams(chosenLp);
                }
            }
        });

        MiniKeyboard miniKeyboard = findViewById(R.id.kbv);
        miniKeyboard.setOnClickListener(new MiniKeyboard.OnClickListener() {
            @Override
            public void onNum(String number) {
                // Inserts the typed key at the cursor. With text "12", cursor 1 and key "5", the
                // result is "152" with the cursor at 2. A negative selection replaces the text
                // with the key, and a cursor at 0 prepends it.
                String text = et_input_num.getText().toString();
                int select = et_input_num.getSelectionEnd();
                String newText;
                if (select > 0) {
                    newText = text.substring(0, select) + number + text.substring(select);
                } else if (select == 0) {
                    newText = number + text;
                } else {
                    newText = number;
                }
                // Partial decimals accepted by isDecimalHead can be typed here, but onOk still
                // requires isNumeric. Rejected input leaves the field unchanged and shows a toast.
                if (NumericUtil.isDecimalHead(newText) || NumericUtil.isNumeric(newText)) {
                    et_input_num.setText(newText);
                    et_input_num.setSelection(select + number.length());
                } else {
                    MyToast.makeText(R.string.please_input_numeric);
                }
            }

            @Override
            public void onDelete() {
                String text = et_input_num.getText().toString();
                if (!TextUtils.isEmpty(text) && text.length() >= 1) {
                    // Deletes the character before the cursor, e.g. "123" with the cursor at 2
                    // becomes "13" with the cursor at 1. With the cursor at 0 or no selection, the
                    // last character is removed instead.
                    int select = et_input_num.getSelectionEnd() <= 0 ? text.length() : et_input_num.getSelectionEnd();
                    if (select > 0) {
                        String temp = text.substring(0, select - 1) + text.substring(select);
                        et_input_num.setText(temp);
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
                // Hands "0" with a false flag to the adapter for the edited row, then clears
                // mPosition so a later onOk without a new onEditNum touches no row.
                if(mPosition!=-1) {
                    myChooseFoodAdapter.update(mPosition, "0",false);
                }
                mPosition=-1;

                //隐藏键盘
                AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_button_bottom.setLayoutParams(params);

                btn_ok.setVisibility(View.VISIBLE);
                ll_total_bottom.setVisibility(View.VISIBLE);

                ll_mask.setVisibility(View.GONE);
                ll_kbv.setVisibility(View.GONE);

                //用户选择的商品高度变为屏幕高度1/3
                ViewGroup.LayoutParams params1 = ll_my_chosen.getLayoutParams();
                params1.height=DimensUtil.getScreenHeight(OrderingActivity.this)/3;
                ll_my_chosen.setLayoutParams(params1);
            }

            @Override
            public void onOk() {
                // Empty or non-numeric text keeps the keyboard open and only shows a toast.
                String numText = et_input_num.getText().toString().trim();
                if (numText.length() > 0) {
                    if (NumericUtil.isNumeric(numText)) {
                        //隐藏键盘
                        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        ll_button_bottom.setLayoutParams(params);

                        btn_ok.setVisibility(View.VISIBLE);
                        ll_total_bottom.setVisibility(View.VISIBLE);

                        ll_mask.setVisibility(View.GONE);
                        ll_kbv.setVisibility(View.GONE);

                        //用户选择的商品高度变为屏幕高度1/3
                        ViewGroup.LayoutParams params1 = ll_my_chosen.getLayoutParams();
                        params1.height=DimensUtil.getScreenHeight(OrderingActivity.this)/3;
                        ll_my_chosen.setLayoutParams(params1);

                        // The layout is restored before the adapter update, which in turn fires
                        // the listener that refreshes totals and fragments.
                        if(mPosition!=-1){
                            myChooseFoodAdapter.update(mPosition, numText,true);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the picker closes without a pick, is ignored; the resultCode is
        // not consulted.
        if(data==null) return;

        if(requestCode==REQUEST_CHOOSE_ITEM_CODE){
            String json = data.getStringExtra("choose_data");
            // The picked item arrives as JSON under "choose_data". A throwaway ImageView serves as
            // the animation source, since no on-screen goods view exists for it.
            TransListItem transListItem = GsonManager.getInstance().fromJson(json, TransListItem.class);
            updateChooseFood(transListItem,new ImageView(this));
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
        // Extras are stored before any query, because later pricing and gotoPage read them.
        // mDiscountRate defaults to 0 and mIsMember defaults to false.
        mOrderType = getIntent().getStringExtra("orderType");
        mConsumersNum = getIntent().getStringExtra("consumers_num");
        mTableId = getIntent().getStringExtra("tableId");
        mTableName = getIntent().getStringExtra("tableName");
        mPostpaidFlag = getIntent().getStringExtra("postpaidFlag");
        mIntentOrderType = getIntent().getStringExtra("intentOrderType");
        mBookUniqid = getIntent().getStringExtra("book_uniqid");
        mMemberName = getIntent().getStringExtra("member_name");
        mLevelName = getIntent().getStringExtra("level_name");
        mDiscountRate = getIntent().getDoubleExtra("discount_rate", 0);
        mIsMember = getIntent().getBooleanExtra("is_member", false);


        final NetService foodService = RetrofitServiceManager.getInstance().create(NetService.class);

        // With a cached catalog, it is shown at once and then refreshed in place. Without one,
        // "start_time" is reset to "0" so the server call becomes a full load.
        String goodsString = CacheUtils.getStringData(getKey(), "");
        if (!TextUtils.isEmpty(goodsString)){
            //从缓存获取数据
            GoodsEntity goodsEntity = GsonManager.getInstance().fromJson(goodsString, GoodsEntity.class);
            mGoodsData = goodsEntity.data;
            setData(goodsEntity, mOrderType);

            //向服务器查询更新
            queryGoodsList(mOrderType, foodService,true);
        }else {
            CacheUtils.cacheStringData("start_time","0");
            //获取商品列表
            queryGoodsList(mOrderType, foodService,true);
        }

    }

    /**
     * Single cache key shared by initData's read and both write paths of queryGoodsList.
     */
    private String getKey() {
        return "goods_list";
    }

    /**
     * A startTime of "0" means a full load; any other value is the epoch-seconds time of the last
     * sync, used for an incremental query. The isUpdate flag is true on the first call and false
     * on the recursive reload.
     */
    private void queryGoodsList(String orderType, NetService foodService,boolean isUpdate){
        String startTime = CacheUtils.getStringData("start_time","0");
        // The query runs on an IO thread and delivers on the main thread. Binding to DESTROY drops
        // the callbacks once the activity is destroyed.
        foodService.queryGoodsList(startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<GoodsEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(GoodsEntity data) {
                        // Builds a signature of the category tree by concatenating the uniqids of
                        // each category and its children. Categories A (children a1, a2) and B
                        // give "Aa1a2B", and any added, removed or reordered category changes it.
                        List<GoodsDataEntity> goodsDataEntities = FormatHelper.formatFoodEntity(data);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < goodsDataEntities.size(); i++) {
                            stringBuilder.append(goodsDataEntities.get(i).uniqid);
                            if (goodsDataEntities.get(i).children.size()>0){
                                for (int j = 0; j < goodsDataEntities.get(i).children.size(); j++) {
                                    stringBuilder.append(goodsDataEntities.get(i).children.get(j).uniqid);
                                }
                            }
                        }
                        // Full-load path. It stores the signature and the current time in seconds,
                        // caches and renders the catalog, and rebuilds SharedGoodsEntity.goods as
                        // one flat list of every category's goods.
                        if ("0".equals(startTime)){
                            CacheUtils.cacheStringData("category_string",stringBuilder.toString());
                            CacheUtils.cacheStringData("start_time", System.currentTimeMillis()/1000+"");
                            data.data = goodsDataEntities;
                            mGoodsData = goodsDataEntities;
                            CacheUtils.cacheStringData(getKey(), GsonManager.getInstance().toJson(data));
                            setData(data, orderType);
                            SharedGoodsEntity.goods = new ArrayList<>();
                            for (int i = 0; i < goodsDataEntities.size(); i++) {
                                SharedGoodsEntity.goods.addAll(goodsDataEntities.get(i).goods);
                            }
                        }else {
                            String oldString = CacheUtils.getStringData("category_string", "");
                            // A changed signature means the category tree changed. In that case
                            // start_time is reset to "0" and the query repeats with isUpdate
                            // false, so the second pass takes the full-load branch. An empty
                            // signature returns with nothing changed.
                            if (!isUpdate || !oldString.equals(stringBuilder.toString())){
                                if ("".equals(stringBuilder.toString())){
                                    return;
                                }
                                CacheUtils.cacheStringData("category_string",stringBuilder.toString());
                                CacheUtils.cacheStringData("start_time", "0");
                                try {
                                    // Pauses 100ms on the current thread before the repeated
                                    // query; any interruption is ignored.
                                    Thread.sleep(100);
                                }catch (Exception e){

                                }
                                queryGoodsList(orderType,foodService,false);
                                return;
                            }
                            // Incremental path. Changed goods are merged into mGoodsData and the
                            // shared flat list, and the cache and start_time are updated. setData
                            // is not called, so the pages keep the lists they were built with.
                            mGoodsData = FormatHelper.updateGoodsData(mGoodsData, goodsDataEntities);
                            data.data = mGoodsData;
                            CacheUtils.cacheStringData(getKey(), GsonManager.getInstance().toJson(data));//更新分类
                            CacheUtils.cacheStringData("start_time",System.currentTimeMillis()/1000+"");
                            for (int i = 0; i < goodsDataEntities.size(); i++) {
                                FormatHelper.updateItemData(SharedGoodsEntity.goods, goodsDataEntities.get(i).goods);
                            }
                        }
                    }
                });
    }

    private void setData(GoodsEntity goodsEntity, String orderType) {
        // One GoodsFragment is built per category, so tab position, page index and mGoodsData
        // index all line up.
        tabAdapter = new FoodTabAdapter(this, goodsEntity.data, orderType);
        lv_choose_food.setAdapter(tabAdapter);

        list = new ArrayList<>();
        for (int i = 0; i < goodsEntity.data.size(); i++) {
            GoodsFragment goodsFragment = new GoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("goods_list", goodsEntity.data.get(i).goods);
            goodsFragment.setArguments(bundle);
            list.add(goodsFragment);
        }
        // On a second call, such as the cache view followed by a full reload, the old adapter is
        // flagged before the pager receives a fresh adapter and is reset to page 0.
        if (foodFragmentAdapter != null) {
            foodFragmentAdapter.setNewFragments(true);
        }
        foodFragmentAdapter = new GoodsFragmentPagerAdapter(getSupportFragmentManager(), list);
        vp_choose_food.setAdapter(foodFragmentAdapter);
        vp_choose_food.setCurrentItem(0);
    }

    public void updateChooseFood(TransListItem transListItem, ImageView iv) {// 更新选中的食物
        Log.i("linken","添加的食物数据为："+GsonManager.getInstance().toJson(transListItem));
        // For members, a member-price item whose price is not ruling gets its rate derived from
        // its member price. With original 20 and member price 16, the rate is 1 - 16/20 = 0.2. An
        // original price of 0 keeps the incoming rate, and both prices are set to the member
        // price.
        if (mIsMember) {
            if ("1".equals(transListItem.memberDiscType) && !"1".equals(transListItem.isRulingPrice)) {
                double originalPrice = Double.parseDouble(transListItem.originalPrice);
                if (originalPrice != 0) {
                    transListItem.discountRate = String.valueOf(ArithUtils.sub(1, ArithUtils.div(Double.parseDouble(transListItem.memberPrice), originalPrice, 6)));
                }
                transListItem.discountedPrice = transListItem.memberPrice;
                transListItem.payPrice = transListItem.memberPrice;
            } else if ("1".equals(transListItem.isDiscountable)) {
                transListItem.discountRate = String.valueOf(mDiscountRate);
                transListItem.discountedPrice = String.valueOf(ArithUtils.mul(Double.parseDouble(transListItem.originalPrice),1 - mDiscountRate));
                transListItem.payPrice = transListItem.discountedPrice;
            }
            // For members, the amount is recomputed from the discounted price in every case,
            // including items matching neither branch.
            transListItem.amount = String.valueOf(ArithUtils.mul(Double.parseDouble(transListItem.discountedPrice), Double.parseDouble(transListItem.quantity)));
        }
        // Order type "2" drops the bag cost and leaves payPrice and amount as set so far. Any
        // other type adds the bag cost per unit: price 18, bag 1 and quantity 2 give payPrice
        // "19.00" and amount "38.00".
        if ("2".equals(mOrderType)) {
            transListItem.bagCost = "0";
        } else {
            double pricePlusBagCost = ArithUtils.add(Double.parseDouble(transListItem.discountedPrice), Double.parseDouble(transListItem.bagCost));
            transListItem.payPrice = df.format(pricePlusBagCost);
            transListItem.amount = df.format(ArithUtils.mul(pricePlusBagCost, Double.parseDouble(transListItem.quantity)));
        }
        //动画
        if (new BigDecimal(transListItem.quantity).compareTo(BigDecimal.ZERO) > 0) {
            AddCartAnimation.AddToCart(iv, iv_menu_icon, this, rl, 1);
        } else {
            AddCartAnimation.SubFromCart(iv, iv_menu_icon, this, rl, 1);
        }
        // The first item creates the adapter and wires its listeners once; later items are
        // appended. Set-menu components are added after the item, because addSetMenuGoodsList
        // writes into this adapter.
        if (myChooseFoodAdapter == null) {
            List<TransListItem> goodsList = new ArrayList<>();
            goodsList.add(transListItem);
            myChooseFoodAdapter = new MyChooseFoodAdapter(this, goodsList);
            addSetMenuGoodsList(transListItem);
            lv_my_choose_food.setAdapter(myChooseFoodAdapter);
            // Each quantity change refreshes the totals, then mirrors the new number into the
            // catalog and its page.
            myChooseFoodAdapter.setOnAddSubClickListener(new MyChooseFoodAdapter.OnAddSubClickListener() {
                @Override
                public void add(TransListItem item, String num) {
                    updateNumAndPrice();
                    updateAdapter(item, num);
                }

                @Override
                public void sub(TransListItem item, String num) {
                    updateNumAndPrice();
                    updateAdapter(item, num);
                }

                @Override
                public void update(TransListItem item, String num) {
                    updateNumAndPrice();
                    updateAdapter(item, num);
                }
            });
            myChooseFoodAdapter.setOnEditNumListener(new MyChooseFoodAdapter.OnEditNumListener() {
                @Override
                public void onEditNum(int position) {
                    // Remembers the row for onOk and onCancel, shows the mask and a 254dp keyboard
                    // area in place of the totals, clears the input, and enlarges the chosen panel
                    // to half the screen height.
                    mPosition=position;
                    //显示键盘
                    ll_mask.setVisibility(View.VISIBLE);
                    ll_kbv.setVisibility(View.VISIBLE);

                    AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DimensUtil.dp2px(OrderingActivity.this.getApplicationContext(),254));
                    ll_button_bottom.setLayoutParams(params);

                    btn_ok.setVisibility(View.GONE);
                    ll_total_bottom.setVisibility(View.GONE);
                    et_input_num.setText("");
                    et_input_num.requestFocus();

                    //用户选择的商品高度变为屏幕高度1/2
                    ViewGroup.LayoutParams params1 = ll_my_chosen.getLayoutParams();
                    params1.height=DimensUtil.getScreenHeight(OrderingActivity.this)/2;
                    ll_my_chosen.setLayoutParams(params1);
                }
            });
        } else {
            myChooseFoodAdapter.addNewItem(transListItem);
            addSetMenuGoodsList(transListItem);
        }
        // Totals are refreshed after every pick, which also sets totalSaveAmount before gotoPage
        // can run.
        updateNumAndPrice();
    }


    /**
     * Scans every category for goods whose uniqid equals the item's goodsUniqid, with no early
     * exit, so goods listed in several categories are all updated. Category index i selects
     * fragment i, and goods index j selects the row on that page.
     */
    private void updateAdapter(TransListItem item,String num){
        for(int i = 0; i<mGoodsData.size(); i++){
            for(int j = 0; j<mGoodsData.get(i).goods.size(); j++){
                GoodsListEntity goodsListEntity = mGoodsData.get(i).goods.get(j);
                if (goodsListEntity.uniqid.equals(item.goodsUniqid)) {
                    goodsListEntity.num=num;
                    GoodsFragment fragment = (GoodsFragment)list.get(i);
                    MyLog.iModule("i->"+i+";j->"+j);
                    fragment.updateChooseGoods(j,num);
                }
            }
        }

    }

    /**
     * All figures come from the adapter's running totals; amounts are formatted with df.
     */
    public void updateNumAndPrice() {//价格处理
        tv_total_number.setText(myChooseFoodAdapter.getTotalNum());
        tv_total_amount.setText(StringUtil.getString(R.string.total_colon_currency_char)+ df.format(myChooseFoodAdapter.getTotalAmount()));
        totalSaveAmount = df.format(myChooseFoodAdapter.getTotalSave());
        tv_save_amount.setText(StringUtil.getString(R.string.save_or_attack_colon)+ totalSaveAmount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Highlights the tapped category and shows its page, then computes how far to scroll it.
        tabAdapter.setClickIndex(position);

        vp_choose_food.setCurrentItem(position);
        //求出需要移动的距离
        ImageView iv_item_food_tab = view.findViewById(R.id.iv_item_food_tab);
        int[] location = new int[2];
        iv_item_food_tab.getLocationInWindow(location);
        int top = location[1];
        int[] location2 = new int[2];
        lv_choose_food.getLocationInWindow(location2);
        int leftListTop = location2[1];
        // With a 1920px screen and the list top at 200px, middle is 860. A tab icon at 1500px
        // gives move 640, so the list scrolls down by 640px; a tab above the middle gives a
        // negative move and scrolls up.
        int middle = (DimensUtil.getScreenHeight(this) - leftListTop) / 2;
        move = top - middle;
        listScroll();
    }

    //左侧列表向上移动middle个位置
    public void listScroll() {
        // Pending scrolls are removed first, so rapid taps leave only the latest one. The zero
        // delay runs it after the current click handling.
        listScrollOff();
        handler.postDelayed(run_scroll_up, 0);
    }

    //取消未执行的滚动
    public void listScrollOff() {
        handler.removeCallbacks(run_scroll_up);
    }

    /**
     * Created on the main thread with its looper; it only serves to post and cancel run_scroll_up.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    Runnable run_scroll_up = new Runnable() {
        public void run() {
            // 滚动距离
            lv_choose_food.smoothScrollBy(move, duration);
        }
    };

    @Override
    public void onClick(View v) {
        // Cancel closes the screen. Confirm continues only when an adapter exists and its menu
        // JSON is non-empty; mode "3" uses a different prompt.
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                if (myChooseFoodAdapter != null && !TextUtils.isEmpty(myChooseFoodAdapter.getMyFoodJson(false))) {
                    gotoPage();
                } else {
                    if ("3".equals(mBusinessMode)) {
                        MyToast.makeText(R.string.choose_goods_please_r);
                    } else {
                        MyToast.makeText(R.string.choose_goods_please);
                    }
                }
                break;
        }
    }

    private void gotoPage() {
        // Combines the adapter's totals and item list with the extras read in initData. receiveId
        // and tableNum are sent empty, and totalSaveAmount is the value from the last
        // updateNumAndPrice.
        CreateOrderIntentData intentData = new CreateOrderIntentData.Builder()
                .bagCost(myChooseFoodAdapter.getTotalBagCost())
                .intentOrderType(mIntentOrderType)
                .consumersNum(mConsumersNum)
                .menuList(myChooseFoodAdapter.getMyFoodJson(false))
                .myGoodsList(myChooseFoodAdapter.getData())
                .orderType(mOrderType)
                .payAmount(df.format(myChooseFoodAdapter.getTotalAmount()))
                .postpaidFlag(mPostpaidFlag)
                .receiveId("")
                .tableId(mTableId)
                .tableName(mTableName)
                .tableNum("")
                .totalSaveAmount(totalSaveAmount)
                .totalNum(myChooseFoodAdapter.getTotalNum())
                .bookUniqid(mBookUniqid)
                .memberName(mMemberName)
                .levelName(mLevelName)
                .discountRate(mDiscountRate)
                .isMember(mIsMember)
                .build();
        Intent intent = new Intent(this, CreateOrderActivity.class);
        intent.putExtra("create_order_data", intentData);
        startActivity(intent);
    }

    private void addSetMenuGoodsList(TransListItem transListItem) {
        // Only set-menu items expand. Each component is matched by uniqid against the shared flat
        // goods list, and only goods whose popUpFlag is "1" are added to the adapter. A component
        // found several times in that list is added once per match.
        if ("1".equals(transListItem.isSetMenu)) {
            ArrayList<GoodsListEntity> goodsListEntities = SharedGoodsEntity.goods;
            List<SetMenuDataEntity> menuData = transListItem.setMenu;// 套餐商品列表
            for (int i = 0; i < menuData.size(); i++) {
                for (int j = 0; j < goodsListEntities.size(); j++) {
                    if (menuData.get(i).goodsUniqid.equals(goodsListEntities.get(j).uniqid) && "1".equals(goodsListEntities.get(j).popUpFlag)) {
                        myChooseFoodAdapter.addSetMenuGoodsList(goodsListEntities.get(j));
                    }
                }
            }

        }
    }

}
