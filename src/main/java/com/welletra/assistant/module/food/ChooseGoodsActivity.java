/*
 * Lets the user pick one goods item from SharedGoodsEntity.goods, filtered locally by the search
 * text and shown 50 rows at a time in a pull-to-refresh list. Typing, the search button, pull-down
 * and initData restart at offset 0 through queryList, which replaces the adapter data, while
 * pull-up passes mLimitStart and appends. The pick returns to the caller as a TransListItem in
 * JSON under "choose_data" with RESULT_OK, built by chooseResult or by FoodDetailDialog for items
 * that need more input.
 */
package com.welletra.assistant.module.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.module.Helper.FormatHelper;
import com.welletra.assistant.module.food.adapter.ChooseGoodsAdapter;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.food.entity.SharedGoodsEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.view.FoodDetailDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseGoodsActivity extends BaseActivity {

    private PullToRefreshListView lv;
    private ListView lv_data;
    private EditText et_input;
    private String mSearchContent = "";
    /**
     * Offset of the next page, advanced by mLimit on each queryList call; being static, it is
     * shared by every instance of this activity.
     */
    private static int mLimitStart;
    /**
     * Page size; a page shorter than this marks the end of the matches.
     */
    private static final int mLimit = 50;
    private ChooseGoodsAdapter adapter;
    private ArrayList<GoodsListEntity> goods;
    InputMethodManager inputMethodManager = null;

    private int showMode = Params.SHOW_MODE_SALES;

    /**
     * Set by queryList once a page comes back short, which stops pull-up from querying; each
     * search, pull-down or initData clears it first.
     */
    private boolean isFinishLoadAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_choose_item);
        setTitle(R.string.choose_item);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start too, so the list is built twice then; on later
        // resumes it re-reads the shared goods list and resets paging to offset 0.
        initData();
    }

    private void initView() {
        et_input = (EditText) findViewById(R.id.et_input);
        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the soft keyboard and consumes the key; the search itself
                // already ran from the text watcher.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mSearchContent = et_input.getText().toString().trim();
                isFinishLoadAll = false;
                queryList(0, 0);
            }
        });



        Button btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchContent = et_input.getText().toString().trim();
                isFinishLoadAll = false;
                queryList(0, 0);
            }
        });



        lv = (PullToRefreshListView) findViewById(R.id.lv_data);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv_data = lv.getRefreshableView();
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFinishLoadAll = false;
                queryList(0, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With nothing left to load, no query runs and the footer indicator is closed
                // after 800 ms so it does not stay spinning.
                if (isFinishLoadAll) {
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                } else {
                    // mLimitStart already points past the last page, e.g. 50 after the first
                    // query, so this asks for rows from 50 onward and appends them.
                    queryList(mLimitStart, 2);
                }
            }
        });
    }



    private void initData() {
        showMode = getIntent().getIntExtra("show_mode", Params.SHOW_MODE_SALES);

        // Takes the reference held by the static SharedGoodsEntity field, so the search works on
        // whatever that list holds now, with no network call.
        goods = SharedGoodsEntity.goods;

        isFinishLoadAll = false;
        queryList(0, 0);
    }

    /**
     * model_load: 0 first load, 1 refresh, 2 load next page (appends)
     */
    private void queryList(int start, int model_load) {

        // FormatHelper.searchGoodsList is given the search text, the start offset and mLimit, and
        // its result is the page shown.
        List<GoodsListEntity> result =
                FormatHelper.searchGoodsList(goods, mSearchContent, start, mLimit);
        // Advanced whether or not the page was full, e.g. start 50 gives 100.
        mLimitStart = start + mLimit;

        // A full last page does not set the flag: with 100 matches only a third pull-up that
        // returns nothing marks the end, while with 120 matches the third page of 20 marks it.
        if (CollectionUtil.isEmpty(result) || result.size() < mLimit) {
            isFinishLoadAll = true;
        }

        // The first call creates the adapter with the page; later calls append for mode 2 and
        // replace the data for modes 0 and 1.
        if (adapter == null) {
            adapter = new ChooseGoodsAdapter(this, result);
            lv_data.setAdapter(adapter);
        } else {
            if (model_load == 2) {
                adapter.addData(result);
            } else {
                adapter.setData(result);
            }
        }
        adapter.setMyOnItemClickListener(new ChooseGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, GoodsListEntity item) {

                // Only goodsStatus "1" can be chosen; any other value shows the sold-out toast.
                if ("1".equals(item.goodsStatus)) {

                    // Items flagged for a pop-up, input or ruling price go through
                    // FoodDetailDialog, whose OK callback returns the finished TransListItem the
                    // same way chooseResult does and closes the screen.
                    if ("1".equals(item.popUpFlag) || "1".equals(item.inputFlag)
                            || "1".equals(item.isRulingPrice)) {
                        new FoodDetailDialog(ChooseGoodsActivity.this).builder()
                                .setData(item)
                                .setOnOkClickListener(new FoodDetailDialog.OnOkClickListener() {
                                    @Override
                                    public void onOk(TransListItem data) {
                                        String json_data = GsonManager.getInstance().toJson(data, TransListItem.class);
                                        Intent intent = new Intent();
                                        intent.putExtra("choose_data", json_data);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        chooseResult(item);
                        finish();
                    }
                } else {
                    if ("3".equals(CacheUtils.getStringData("business_mode", "1"))) {
                        MyToast.makeText(R.string.this_item_is_sold_out_choose_others_please_r);
                    } else {
                        MyToast.makeText(R.string.this_item_is_sold_out_choose_others_please);
                    }
                }
            }
        });

        // Closes the refresh indicator 100 ms after each query in any mode, since the local search
        // has already returned by then.
        lv.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv.onRefreshComplete();
            }
        }, 100);
    }

    /**
     * Builds a one-quantity TransListItem with an empty detailId, specUniqid "0" and no remarks,
     * uses discountedPrice for both pay price and amount, and stores its JSON as "choose_data"
     * with RESULT_OK; the caller must still finish the activity.
     */
    private void chooseResult(GoodsListEntity item) {
        TransListItem data = new TransListItem.Builder()
                .detailId("")
                .goodsId(item.id)
                .goodsUniqid(item.uniqid)
                .originalPrice(item.originalPrice)
                .discountedPrice(item.discountedPrice)
                .memberPrice(item.memberPrice)
                .payPrice(item.discountedPrice)
                .goodsName(item.goodsName)
                .goodsPic(item.goodsPic)
                .inputFlag(item.inputFlag)
                .quantity("1")
                .costPrice(item.costPrice)
                .bagCost(item.bagCost)
                .cancelFlag("1".equals(item.inputFlag) ? "2" : "1")
                .specUniqid("0")
                .specTitle("")
                .remarkList("")
                .stock(item.stock)
                .intFrom(1)
                .goodsCode(item.goodsCode)
                .unitName(item.unitName)
                .categoryUniqid(item.categoryUniqid)
                .amount(item.discountedPrice)
                .memberDiscType(item.memberDiscType)
                .discountRate(item.discountRate)
                .isSetMenu(item.isSetMenu)
                .isRulingPrice(item.isRulingPrice)
                .isDiscountable(item.isDiscountable)
                .setMenu(item.setMenu)
                .build();
        String jsonData = GsonManager.getInstance().toJson(data, TransListItem.class);

        Intent intent = new Intent();
        intent.putExtra("choose_data", jsonData);
        setResult(RESULT_OK, intent);

    }

}
