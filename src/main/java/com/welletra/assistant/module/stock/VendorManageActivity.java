/*
 * Shows the vendor list with keyword search, pull-down refresh and pull-up paging, and routes add,
 * edit and delete actions. Every list load goes through queryList, which requests one page of
 * mLimit rows for the current keyword at a given offset. Its onSuccess advances mLimitStart, sets
 * isFinishLoadAll when a page comes back short, and either fills or extends the adapter. Loads
 * from offset 0 (initData, search, pull-down) clear isFinishLoadAll first. Add and edit open
 * VendorDetailActivity with an action code, while delete confirms in a dialog and calls vendorOp,
 * which reloads the list from the start on success.
 */
package com.welletra.assistant.module.stock;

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
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.stock.adapter.VendorManageAdapter;
import com.welletra.assistant.module.stock.entity.VendorIntentData;
import com.welletra.assistant.module.stock.entity.VendorListEntity;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.module.utils.LoadType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 供应商管理
 */

public class VendorManageActivity extends BaseActivity implements VendorManageAdapter.OnClickDeleteListener, VendorManageAdapter.OnClickEditListener {

    /**
     * Pull-to-refresh wrapper whose callbacks drive paging; each request path ends with
     * onRefreshComplete to close its indicator.
     */
    private PullToRefreshListView lv;
    /**
     * Inner ListView taken from lv; the adapter is attached here on the first successful load.
     */
    private ListView lv_data;
    private EditText et_input;
    private VendorManageAdapter adapter;

    /**
     * Offset for the next pull-up page. After each successful load it becomes the requested offset
     * plus mLimit, so a load from 50 sets it to 100. Each instance of this screen keeps its own.
     */
    private int mLimitStart;
    /**
     * Page size, used both as the request limit and as the threshold that detects the last page.
     */
    private static final int mLimit = 50;
    /**
     * Keyword sent with every list request; only the search button changes it, so later refreshes
     * and page loads keep the last searched text.
     */
    private String mSearchContent = "";
    /**
     * Set when a page returns fewer than mLimit rows; while set, pull-up makes no request. Cleared
     * only just before each offset-0 load.
     */
    private boolean isFinishLoadAll;
    InputMethodManager inputMethodManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before initView, whose Enter-key handler uses it to hide the keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_vendor);
        setTitle(R.string.vendor);
        getActionBarView().setRightImg(R.drawable.icon_new);

        // initView must run first, since the callbacks of queryList use lv and lv_data, which it
        // assigns.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and again whenever this screen returns to the
        // foreground, such as after VendorDetailActivity closes, so the list is reloaded from
        // offset 0 with the current keyword each time.
        initData();
    }

    private void initView() {
        et_input = findViewById(R.id.et_input);
        // Enter only hides the soft keyboard and does not start a search; the key is consumed for
        // both press and release, while other keys fall through to default handling.
        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //判断是否是回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                    return true;  //处理完按键操作返回true
                }
                return false;
            }
        });

        Button btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the trimmed text as the new keyword and restarts from offset 0; INIT also
                // shows the loading dialog, unlike a pull-down refresh.
                mSearchContent = et_input.getText().toString().trim();
                isFinishLoadAll = false;
                queryList(0, LoadType.INIT);
            }
        });

        lv = findViewById(R.id.lv_data);
        // BOTH enables pull-down, which reloads from offset 0, and pull-up, which fetches the next
        // page.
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
                // Nothing is left to fetch, so no request is made and the indicator is closed
                // after 800 ms.
                if (isFinishLoadAll) {
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                } else {
                    // Continues from the offset the last successful load left in mLimitStart; a
                    // failed load leaves it unchanged, so the next pull asks for the same page
                    // again.
                    queryList(mLimitStart, LoadType.LOAD_MORE);
                }
            }
        });

        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VendorManageActivity.this, VendorDetailActivity.class);
                // Action code "1" is sent with no vendor data, unlike onEdit, which sends "2"
                // together with a vendor_data extra.
                intent.putExtra("vendor_action", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * Full reload from offset 0 with the current keyword, shared by onCreate, onResume and a
     * successful delete.
     */
    private void initData() {
        isFinishLoadAll = false;
        queryList(0, LoadType.INIT);
    }

    /**
     * @param limitStart 起始位置
     * @param loadType   加载类型 0 第一次进入 1 下拉刷新 2 上拉加载更多
     */
    private void queryList(final int limitStart, final int loadType) {
        // Only the initial load shows the loading dialog; refresh and load-more rely on the pull
        // indicator.
        if (loadType == LoadType.INIT) {
            showLoading();
        }

        // Runs the request on the IO scheduler and delivers results on the main thread, where the
        // views are touched; bindUntilEvent(DESTROY) drops the subscription when the activity is
        // destroyed, so callbacks never reach a finished screen.
        NetManager.getNetService().vendorList(mSearchContent, limitStart, mLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<VendorListEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<VendorListEntity>(this.getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        // Shows the server message and stops the pull indicator; the offset and
                        // the end flag stay as they were.
                        MyToast.makeText(message);
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onSuccess(VendorListEntity data) {
                        // The next offset comes from the requested offset, not from the current
                        // mLimitStart, so any reload from 0 resets it to 50.
                        mLimitStart = limitStart + mLimit;
                        // A short or empty page marks the end: with mLimit 50, a page of 37 rows
                        // sets the flag, while a page of exactly 50 does not and the next pull-up
                        // fetches one more page.
                        if (CollectionUtil.isEmpty(data.list) || (data.list.size() < mLimit)) {
                            isFinishLoadAll = true;
                        }

                        // The adapter is created on the first success whatever the load type;
                        // later loads append for LOAD_MORE and replace the rows for INIT and
                        // REFRESH.
                        if (adapter == null) {
                            adapter = new VendorManageAdapter(VendorManageActivity.this, data.list);
                            lv_data.setAdapter(adapter);
                        } else {
                            if (loadType == LoadType.LOAD_MORE) {
                                adapter.addData(data.list);
                            } else {
                                adapter.setData(data.list);
                            }
                        }
                        // Reassigned after every success; this activity handles both row buttons.
                        adapter.setOnClickDeleteListener(VendorManageActivity.this);
                        adapter.setOnClickEditListener(VendorManageActivity.this);
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onNetError(String code, String message) {
                        // Keeps the base network error handling, then stops the pull indicator.
                        super.onNetError(code, message);
                        lv.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onDelete(final String id, final String vendorId, String vendorName) {
        // The confirmation text is the vendor name placed between two string resources; the left
        // (cancel) button does nothing.
        String content = getString(R.string.are_you_sure_to_delete_name) + vendorName + getString(R.string.s_vendor_question_mark);
        DialogManager.getInstance().showSingleDialog(this, content, getString(R.string.cancel), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // Delete uses action "3" with only id and vendorId filled; the name and contact
                // fields are sent empty.
                vendorOp("3", id, vendorId, "", "", "", "");
            }
        });
    }

    @Override
    public void onEdit(VendorListEntity.VendorListData data) {
        // Copies the six row fields into a VendorIntentData and opens the detail screen with
        // action "2"; this list reloads in onResume once that screen is left.
        VendorIntentData vendorData = new VendorIntentData.Builder()
                .id(data.id)
                .vendorId(data.vendorId)
                .vendorName(data.vendorName)
                .contact(data.contact)
                .phone(data.phone)
                .address(data.address)
                .build();
        Intent intent = new Intent(VendorManageActivity.this, VendorDetailActivity.class);
        intent.putExtra("vendor_action", "2");
        intent.putExtra("vendor_data", vendorData);
        startActivity(intent);
    }

    private void vendorOp(final String actionType, final String id, final String vendorId, final String vendorName,
                          final String contact, final String contact_tel, final String contact_address) {
        // Every operation shows the loading dialog, which is also handed to the subscriber.
        showLoading();
        NetManager.getNetService().vendorOp(actionType, id, vendorId, vendorName, contact, contact_tel, contact_address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity data) {

                        // After a delete the list is reloaded from offset 0 so the removed row
                        // disappears; any other action code only shows the edit-success message.
                        if (actionType.equals("3")) {
                            MyToast.makeText(R.string.delete_success);
                            initData();
                        } else {
                            MyToast.makeText(R.string.edit_success);
                        }
                    }
                });
    }
}
