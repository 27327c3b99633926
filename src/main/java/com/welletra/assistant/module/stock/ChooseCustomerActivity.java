/*
 * Lets the user search customers, page through them 50 rows at a time in a pull-to-refresh list,
 * and return the tapped customer to the calling screen. onCreate builds the views and loads page
 * one, and onResume loads page one again. The search button, pull-down and pull-up all go through
 * queryList, which differs only in the offset and load type it is given. Its success callback
 * advances the shared offset mLimitStart, sets isFinishLoadAll when a page comes back short, and
 * then creates the adapter, appends to it or replaces its rows. A tap on a row fills the result
 * Intent through chooseResult and finishes the activity.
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
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.stock.adapter.ChooseCustomerAdapter;
import com.welletra.assistant.module.stock.entity.CustomerListEntity;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.module.utils.LoadType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChooseCustomerActivity extends BaseActivity {
    /**
     * Next page offset of this instance. Each successful load sets it to that request's offset
     * plus mLimit.
     */
    private int mLimitStart = 0;
    /**
     * Page size sent with every request; a page with fewer rows than this is taken as the last
     * one.
     */
    private static final int mLimit = 50;

    private PullToRefreshListView lv;
    private ListView lv_data;
    private EditText et_input;
    private ChooseCustomerAdapter adapter;
    /**
     * Set once a page comes back short or empty; cleared only by search, pull-down and initData,
     * and while it is set pull-up requests nothing.
     */
    private boolean isFinishLoadAll;
    /**
     * Keyword sent with every request, including refresh and load-more; it changes only when the
     * search button is pressed, so text typed but not submitted is not used.
     */
    private String mSearchContent = "";
    /**
     * Looked up in onCreate before initView runs, so the Enter key listener can hide the keyboard.
     */
    InputMethodManager inputMethodManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_choose_customer);
        setTitle(R.string.choose_customer);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one with the current keyword whenever the activity returns to the
        // foreground; once the adapter exists this replaces any pages loaded so far.
        initData();
    }

    private void initView() {
        //搜索
        et_input = (EditText) findViewById(R.id.et_input);
        et_input.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard and consumes the key; it does not start a search,
                // which needs the button.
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
                // Reset before querying so that pull-up can page through the new results from the
                // start.
                isFinishLoadAll = false;
                queryList(0, LoadType.INIT);
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv_data);
        // BOTH turns on pull-down refresh and pull-up load-more on the same list.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv_data = lv.getRefreshableView();
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFinishLoadAll = false;
                // REFRESH restarts at offset 0 without the loading dialog, which queryList shows
                // only for INIT.
                queryList(0, LoadType.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isFinishLoadAll) {
                    // Nothing is requested; the indicator is closed after 800 ms so the pull-up
                    // gesture still ends visibly.
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                    return;
                }
                // mLimitStart moves only on success, so a failed load-more retries the same offset
                // on the next pull.
                queryList(mLimitStart, LoadType.LOAD_MORE);
            }
        });
    }

    private void initData() {
        isFinishLoadAll = false;
        queryList(0, LoadType.INIT);
    }


    private void queryList(final int limitStart, final int loadType) {
        if (loadType == LoadType.INIT) {
            showLoading();
        }
        // The call runs on the IO scheduler, its callbacks run on the main thread, and the binding
        // drops them once the activity is destroyed.
        NetManager.getNetService().customerList(mSearchContent, limitStart, mLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CustomerListEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<CustomerListEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(CustomerListEntity customerListEntity) {
                        // Example: a load-more from offset 50 sets the next offset to 100,
                        // whatever number of rows came back.
                        mLimitStart = limitStart + mLimit;
                        // A page of 37 rows, or an empty one, marks the end; exactly 50 rows
                        // leaves paging open, so the next pull-up may bring an empty page.
                        if (CollectionUtil.isEmpty(customerListEntity.list)
                                || customerListEntity.list.size() < mLimit) {
                            isFinishLoadAll = true;
                        }

                        // The adapter is built from the first successful page; afterwards
                        // LOAD_MORE appends, while INIT and REFRESH replace the shown rows.
                        if (adapter == null) {
                            adapter = new ChooseCustomerAdapter(ChooseCustomerActivity.this, customerListEntity.list);
                            lv_data.setAdapter(adapter);
                        } else {
                            if (loadType == LoadType.LOAD_MORE) {
                                adapter.addData(customerListEntity.list);
                            } else {
                                adapter.setData(customerListEntity.list);
                            }
                        }
                        // The listener is set again on every success; a tap writes the result
                        // before finish so the caller receives it.
                        adapter.setMyOnItemClickListener(new ChooseCustomerAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position, CustomerListEntity.CustomerListData data) {
                                chooseResult(data);
                                finish();
                            }
                        });
                        // Each callback ends the pull indicator, or the list would stay in its
                        // refreshing state.
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg, Object data) {
                        // The server's message is shown as a toast; offset and end flag are left
                        // unchanged.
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

    /**
     * Copies five customer fields under fixed keys that the caller reads back from the result
     * Intent; it only sets the result, so the click handler still has to finish the activity.
     */
    private void chooseResult(CustomerListEntity.CustomerListData data) {
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", data.customerId);
        bundle.putString("customer_uniqid", data.uniqid);
        bundle.putString("customer_name", data.customerName);
        bundle.putString("contact", data.contact);
        bundle.putString("phone", data.phone);
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        // 设置结果，并进行传送
        this.setResult(Activity.RESULT_OK, mIntent);
    }

}
