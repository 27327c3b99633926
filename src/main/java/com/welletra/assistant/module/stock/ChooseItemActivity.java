/*
 * Lets the user search goods, optionally within one category, page through them 50 rows at a time,
 * and return the chosen item to the caller as a JSON-serialized TransListItem. initData reads the
 * show mode and category from the launching Intent and loads page one; it runs from both onCreate
 * and onResume. Search, pull-down and pull-up all call queryList, whose success callback advances
 * the shared offset, marks the end on a short page and creates, appends to or replaces the
 * adapter's rows. Tapping an item either opens GoodsDetailDialog first, when the item's popUpFlag
 * is "1", or builds the TransListItem directly in chooseResult. Both paths put the JSON under the
 * same "choose_data" extra before finishing.
 */
package com.welletra.assistant.module.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.stock.adapter.ChooseItemAdapter;
import com.welletra.assistant.module.stock.entity.BaseGoodsEntity;
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;
import com.welletra.assistant.module.view.GoodsDetailDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.module.utils.LoadType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class ChooseItemActivity extends BaseActivity {
    /**
     * Next page offset of this instance.
     */
    private int mLimitStart = 0;
    /**
     * Page size sent with every request; a page with fewer rows than this ends paging.
     */
    private static final int mLimit = 50;

    private PullToRefreshListView lv;
    private ListView lv_data;
    private EditText et_input;
    private ChooseItemAdapter adapter;
    /**
     * Set when a page comes back short or empty; only search, pull-down and initData clear it, and
     * while set pull-up requests nothing.
     */
    private boolean isFinishLoadAll;
    /**
     * Keyword used by every request, including refresh and load-more; it changes only when the
     * search button is pressed.
     */
    private String mSearchContent = "";
    /**
     * Category filter sent with every request; initData falls back to "0" when the launching
     * Intent has no category.
     */
    private String mCategoryUniqid = "0";
    InputMethodManager inputMethodManager = null;
    /**
     * Read from the launching Intent; it decides the adapter's mode, the dialog's mode and whether
     * chooseResult takes price or cost.
     */
    private int showMode = Params.SHOW_MODE_SALES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_choose_item);
        setTitle(R.string.choose_item);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the Intent extras and reloads page one each time the activity returns to the
        // foreground, replacing any pages loaded so far once the adapter exists.
        initData();
    }

    private void initView() {
        //搜索
        et_input = (EditText) findViewById(R.id.et_input);
        et_input.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard and consumes the key; searching needs the button.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {//回车键
                    inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        Button btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchContent = et_input.getText().toString().trim();
                // Reset so that pull-up can page through the new results from offset 0 onward.
                isFinishLoadAll = false;
                queryList(0, LoadType.INIT);
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv_data);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv_data = lv.getRefreshableView();
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFinishLoadAll = false;
                // REFRESH starts again at offset 0 without the loading dialog, which queryList
                // shows only for INIT.
                queryList(0, LoadType.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isFinishLoadAll) {
                    // No request is made; the indicator is closed after 800 ms so the pull-up
                    // gesture still ends.
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                    return;
                }
                // The offset advances only on success, so a failed load-more asks for the same
                // offset again.
                queryList(mLimitStart, LoadType.LOAD_MORE);
            }
        });
    }

    private void initData() {
        showMode = getIntent().getIntExtra("show_mode", Params.SHOW_MODE_SALES);
        // getStringExtra returns null when the extra is absent, hence the check just below.
        mCategoryUniqid = getIntent().getStringExtra("category_uniqid");
        if (mCategoryUniqid == null) {
            mCategoryUniqid = "0";
        }
        isFinishLoadAll = false;
        queryList(0, LoadType.INIT);
    }


    private void queryList(final int limitStart, final int loadType) {
        if (loadType == LoadType.INIT) {
            showLoading();
        }
        // The request runs on the IO scheduler, callbacks run on the main thread, and they stop
        // once the activity is destroyed.
        NetManager.getNetService().searchGoodsList(mSearchContent, limitStart, mLimit, mCategoryUniqid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseGoodsEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseGoodsEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(BaseGoodsEntity baseGoodsEntity) {
                        // Example: a load-more requested at offset 100 sets the next offset to
                        // 150.
                        mLimitStart = limitStart + mLimit;
                        // Fewer than 50 rows, e.g. 12, or an empty page sets the end flag; a full
                        // page of 50 leaves paging open even if nothing follows.
                        if (CollectionUtil.isEmpty(baseGoodsEntity.data)
                                || baseGoodsEntity.data.size() < mLimit) {
                            isFinishLoadAll = true;
                        }

                        // showMode is handed to the adapter only when it is first created from the
                        // first successful page; later pages are appended on LOAD_MORE and replace
                        // the rows on INIT or REFRESH.
                        if (adapter == null) {
                            adapter = new ChooseItemAdapter(ChooseItemActivity.this, baseGoodsEntity.data, showMode);
                            lv_data.setAdapter(adapter);
                        } else {
                            if (loadType == LoadType.LOAD_MORE) {
                                adapter.addData(baseGoodsEntity.data);
                            } else {
                                adapter.setData(baseGoodsEntity.data);
                            }
                        }
                        adapter.setMyOnItemClickListener(new ChooseItemAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position, GoodsItemEntity goodsItemEntity) {
                                // The activity stays open while the dialog is shown; the return
                                // skips chooseResult, and the result is set only if the dialog's
                                // OK fires.
                                if ("1".equals(goodsItemEntity.popUpFlag)) {// 需要弹出调价框
                                    new GoodsDetailDialog(ChooseItemActivity.this).builder()
                                            .setData(goodsItemEntity, showMode)
                                            .setOnOkClickListener(new GoodsDetailDialog.OnOkClickListener() {
                                                @Override
                                                public void onOk(TransListItem item) {
                                                    // The dialog supplies its own TransListItem, which
                                                    // is serialized the same way as chooseResult's so
                                                    // the caller reads one format.
                                                    String json = GsonManager.getInstance().toJson(item, TransListItem.class);
                                                    Intent mIntent = new Intent();
                                                    mIntent.putExtra("choose_data", json);
                                                    ChooseItemActivity.this.setResult(Activity.RESULT_OK, mIntent);
                                                    ChooseItemActivity.this.finish();
                                                }
                                            })
                                            .show();
                                    return;
                                }

                                chooseResult(goodsItemEntity);
                                finish();
                            }
                        });
                        // Every callback ends the pull indicator so the list leaves its refreshing
                        // state.
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg, Object data) {
                        // Failure shows the server's message; the offset and end flag are left as
                        // they were.
                        MyToast.makeText(errorMsg);
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onNetError(String errorCode, String errorMsg) {
                        super.onNetError(errorCode, errorMsg);
                        lv.onRefreshComplete();
                    }
                });
    }

    private void chooseResult(GoodsItemEntity goodsItemEntity) {
        // 展示模式为65537或4099时取售价，否则取成本
        String amount;
        // The two listed modes take the selling price; every other mode takes the cost.
        if (showMode == Params.SHOW_MODE_SALES
                || showMode == Params.SHOW_MODE_STOCK_OUT) {
            amount = goodsItemEntity.price;
        } else {
            amount = goodsItemEntity.cost;
        }
        // The item starts as one unit with price used as original, discounted and pay price,
        // goodsUniqid used for both goods id fields, and an empty set-menu list; stock is the
        // item's quantity turned into a string.
        TransListItem item = new TransListItem.Builder()
                .detailId("")
                .goodsId(goodsItemEntity.goodsUniqid)
                .goodsUniqid(goodsItemEntity.goodsUniqid)
                .originalPrice(goodsItemEntity.price)
                .discountedPrice(goodsItemEntity.price)
                .payPrice(goodsItemEntity.price)
                .goodsName(goodsItemEntity.goodsName)
                .goodsPic("")
                .inputFlag("2")
                .quantity("1")
                .costPrice(goodsItemEntity.cost)
                .bagCost("0")
                .cancelFlag("1")
                .specUniqid("0")
                .specTitle("")
                .remarkList("")
                .stock(goodsItemEntity.quantity + "")
                .intFrom(1)
                .goodsCode(goodsItemEntity.goodsCode)
                .unitName(goodsItemEntity.unitName)
                .categoryUniqid(goodsItemEntity.categoryUniqid)
                .amount(amount)
                .discountRate(goodsItemEntity.discountRate)
                .isSetMenu("0")
                .isRulingPrice("0")
                .isDiscountable("1")
                .setMenu(new ArrayList<>())
                .build();
        // The result is passed as a JSON string so the caller can rebuild the TransListItem with
        // the same Gson instance.
        String json = GsonManager.getInstance().toJson(item, TransListItem.class);
        Intent mIntent = new Intent();
        mIntent.putExtra("choose_data", json);
        // 设置结果，并进行传送
        this.setResult(Activity.RESULT_OK, mIntent);
    }
}
