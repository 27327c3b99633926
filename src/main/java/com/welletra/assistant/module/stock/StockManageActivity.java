/*
 * Shows the shop's stock in a pull-to-refresh list fetched page by page. The list is filtered by a
 * search text and a code, both trimmed from their fields when search is pressed. queryList handles
 * every load with offset paging: offset 0 replaces the rows, LOAD_MORE appends from mLimitStart,
 * and a short page stops further pull-up requests. The scan icon asks for camera permission and
 * opens CaptureActivity for a result. A returned code is written to the code field and to mCode
 * before the list reloads from page one.
 */
package com.welletra.assistant.module.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.activity.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.stock.adapter.StockManageAdapter;
import com.welletra.assistant.module.stock.entity.StockManageEntity;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.module.utils.LoadType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class StockManageActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_input;
    /**
     * Code filter sent as stockList's first argument; set by search from et_code, or directly by a
     * scan result.
     */
    private String mCode = "";
    private String mSearchContent = "";
    InputMethodManager inputMethodManager = null;
    //分页
    private int mLimitStart = 0;
    /**
     * Page size: offsets advance 0 → 50 → 100 on successive successful pages.
     */
    private static final int mLimit = 50;

    private PullToRefreshListView lv;
    private ListView lv_data;
    /**
     * True once a page returns empty or with fewer than 50 rows; cleared before each page-one
     * load.
     */
    private boolean isFinishLoadAll;
    private StockManageAdapter adapter;

    private EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_stock);
        setTitle(R.string.stock_management);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one each time the screen returns, including after the scanner closes; both
        // filters keep their current values.
        initData();
    }

    private void initView() {
        // 扫码 -------------------------------------------------------------
        ImageView iv_scan = (ImageView) findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(this);

        // 搜索输入框
        et_input = (EditText) findViewById(R.id.et_input);
        et_code = (EditText) findViewById(R.id.et_code);
        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Moves the cursor to the end of the existing text when the field gains focus.
                    et_input.setSelection(et_input.length());
                }
            }
        });

        // The search field takes focus when the screen opens.
        et_input.requestFocus();
        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //  键盘上的enter 按钮
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Every Enter event is consumed just to hide the keyboard; a search still
                    // needs the button.
                    return true;
                } else {
                    return false;
                }

            }
        });

        Button btn_search = (Button) findViewById(R.id.btn_search);

        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both filters are read only here, so edits to either field have no effect until
                // search is pressed.
                mSearchContent = et_input.getText().toString().trim();
                mCode = et_code.getText().toString().trim();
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
                queryList(0, LoadType.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When everything is loaded, no request is sent and the footer closes after 800
                // ms.
                if (isFinishLoadAll) {
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                } else {
                    queryList(mLimitStart, LoadType.LOAD_MORE);
                }
            }
        });
    }

    private void initData() {
        isFinishLoadAll = false;
        queryList(0, LoadType.INIT);
    }

    // loadType: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void queryList(final int start, final int loadType) {
        if (loadType == LoadType.INIT) {
            showLoading();
        }

        // The shop id is read from UserCenter on each request rather than cached.
        String shopId = UserCenter.getShopId();
        NetManager.getNetService()
                .stockList(mCode, mSearchContent, shopId, start, mLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<StockManageEntity>(this.getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String msg, Object o) {
                        MyToast.makeText(msg);
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onSuccess(StockManageEntity stockManageEntity) {
                        // A failed page leaves this offset unchanged, so the next pull-up asks for
                        // the same page again.
                        mLimitStart = start + mLimit;
                        if (CollectionUtil.isEmpty(stockManageEntity.list) || (stockManageEntity
                                .list.size() < mLimit)) {
                            isFinishLoadAll = true;
                        }

                        // The first successful load creates the adapter whatever the loadType;
                        // later loads append on LOAD_MORE and replace otherwise.
                        if (adapter == null) {
                            adapter = new StockManageAdapter
                                    (StockManageActivity.this, stockManageEntity.list);
                            lv_data.setAdapter(adapter);
                        } else {
                            if (loadType == LoadType.LOAD_MORE) {
                                adapter.addData(stockManageEntity.list);
                            } else {
                                adapter.setData(stockManageEntity.list);
                            }
                        }

                        // Each outcome, success, failure or network error, ends the pull
                        // indicator.
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onNetError(String errCode, String msg) {
                        super.onNetError(errCode, msg);
                        lv.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                scanBarcode();
                break;
        }
    }


    private int REQUEST_CODE = 1;
    private int RESULT_OK = 0xA1;

    private void scanBarcode() {
        // CaptureActivity is started only after the CAMERA permission is granted.
        requestPermission(new String[]{"android.permission.CAMERA"}, new OnPermissionListener() {
            @Override
            public void success() {
                Intent intent = new Intent(StockManageActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data, such as a cancelled scan, is ignored.
        if (data == null) {
            return;
        }

        // Compared with this class's own RESULT_OK field (0xA1), which hides Activity.RESULT_OK.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The scanned text arrives in the qr_scan_result extra; it is shown in the code field
            // and used as the filter for the reload.
            String result = bundle.getString("qr_scan_result");
            et_code.setText(result);
            mCode = result;

            initData();
        }
    }
}
