/*
 * Shows stock-in bills in a pull-to-refresh list fetched page by page from the network service.
 * The list is filtered by a trimmed search term and, when the checkbox is ticked, by a start and
 * end day picked in date dialogs. Every load goes through queryList: INIT and REFRESH fetch from
 * offset 0 and replace the rows, while LOAD_MORE fetches from mLimitStart and appends, reusing the
 * date range stored by the last first-page load. The adapter calls back into this activity for
 * delete, edit and confirm-entry. Delete and entry go through stockInOp, whose success resets the
 * dates to today and reloads the first page.
 */
package com.welletra.assistant.module.stock;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.stock.adapter.StockInManageAdapter;
import com.welletra.assistant.module.stock.entity.StockInListEntity;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.module.utils.LoadType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own click listener for the two date labels and as the target of the adapter's
 * delete, edit and entry callbacks.
 */
public class StockInManageActivity extends BaseActivity implements View.OnClickListener, StockInManageAdapter.OnClickDeleteListener, StockInManageAdapter.OnClickEditListener, StockInManageAdapter.OnClickEntryListener {
    private EditText et_input;
    /**
     * Trimmed search text, updated only when the search button is pressed, so typing alone does
     * not change what a refresh or the next page requests.
     */
    private String mSearchContent = "";
    // Dates of the rows currently shown, reused when the next page is loaded.
    private String mQueryStartDate = "";
    private String mQueryEndDate = "";
    InputMethodManager inputMethodManager = null;
    //分页
    private int mLimitStart = 0;
    /**
     * Page size: after each successful page the next offset is start + 50, e.g. 0 → 50 → 100, and
     * a page with fewer than 50 rows marks the end.
     */
    private static final int mLimit = 50;

    private PullToRefreshListView lv;
    private ListView lv_data;
    /**
     * Set when a page comes back empty or short, and reset before each first-page load so that
     * pull-up asks the server again.
     */
    private boolean isFinishLoadAll;
    private StockInManageAdapter adapter;
    private CheckBox cb_ckeck;

    private TextView tv_start_time, tv_end_time;
    /**
     * Selectors passed to showDateDialog to choose which set of date fields a dialog edits.
     */
    private static final int START_TIME = 0;
    private static final int END_TIME = 1;
    /**
     * Picked dates use the 0-based months of Calendar and DatePicker; the labels and request
     * strings add 1.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the Enter key handler can hide the soft keyboard.
        inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_stock_in);
        setTitle(R.string.stock_in);
        getActionBarView().setRightImg(R.drawable.icon_new);
        // initView must run before initData, because initData writes to the date labels that
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the foreground, including on return from
        // StockInDetailActivity; it resets both dates to today and reloads page one.
        initData();
    }

    private void initView() {
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        cb_ckeck = (CheckBox) findViewById(R.id.cb_check);
        et_input = (EditText) findViewById(R.id.et_input);

        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);

        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //  键盘上的enter 按钮
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning true consumes every Enter key event, both down and up, so the
                    // field only hides the keyboard and does not start a search.
                    return true;
                } else {
                    return false;
                }

            }
        });

        Button btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search restarts from offset 0 with an INIT load, which shows the loading
                // dialog and replaces the list.
                mSearchContent = et_input.getText().toString().trim();
                isFinishLoadAll = false;
                queryList(0, LoadType.INIT);
            }
        });


        lv = (PullToRefreshListView) findViewById(R.id.lv_data);
        // BOTH enables pull-down, which refreshes from offset 0, and pull-up, which loads the next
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
                // When nothing is left to load, no request is made and the footer is closed after
                // 800 ms rather than at once.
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

        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with stock_in_action "1" and no bill id, unlike onEdit,
                // which also passes the row's id and uniqid.
                Intent intent = new Intent(StockInManageActivity.this, StockInDetailActivity.class);
                intent.putExtra("stock_in_action", "1");
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // 初始化时间
        Calendar calendar = Calendar.getInstance();
        // Both dates are reset to today on every call, so any range the user picked is lost
        // whenever the list reloads through here.
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        endYear = startYear;
        endMonth = startMonth;
        endDay = startDay;
        tv_start_time.setText(getShowStartDate());
        tv_end_time.setText(getShowEndDate());

        isFinishLoadAll = false;
        queryList(0, LoadType.INIT);
    }

    // loadType: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void queryList(int start, final int loadType) {
        // Only the first load shows the loading dialog; refresh and load-more rely on the list's
        // own pull indicator.
        if (loadType == LoadType.INIT) {
            showLoading();
        }
        String stime = "";
        String etime = "";
        // Empty strings are sent when the date filter is off; only LOAD_MORE ignores the checkbox
        // and reuses the stored range.
        if (loadType == LoadType.LOAD_MORE) {
            // Paging keeps the dates of the rows already shown.
            stime = mQueryStartDate;
            etime = mQueryEndDate;
        } else if (cb_ckeck.isChecked()) {
            stime = getRequestStartDate();
            etime = getRequestEndDate();
        }
        // Copied into finals so the callback can record the range this request actually used.
        final String queryStartDate = stime;
        final String queryEndDate = etime;

        // Runs the request on the io scheduler, delivers results on the main thread, and is
        // disposed when the activity is destroyed.
        NetManager.getNetService()
                .stockInList(mSearchContent, stime, etime, start, mLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<StockInListEntity>bindUntilEvent(ActivityEvent
                        .DESTROY))
                .subscribe(new EasyPaySubscriber<StockInListEntity>(this.getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String msg, Object o) {
                        MyToast.makeText(msg);
                        // Every outcome, failures included, ends the pull indicator so the list is
                        // not left in a refreshing state.
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onSuccess(StockInListEntity stockInListEntity) {
                        // E.g. a LOAD_MORE at start 50 sets the next offset to 100. A failed page
                        // leaves the offset unchanged, so the next pull-up retries the same page.
                        mLimitStart = start + mLimit;
                        // The range is recorded only from first-page loads, so later pages use the
                        // dates of the rows already shown.
                        if (loadType != LoadType.LOAD_MORE) {
                            mQueryStartDate = queryStartDate;
                            mQueryEndDate = queryEndDate;
                        }
                        if (CollectionUtil.isEmpty(stockInListEntity.list) || (stockInListEntity
                                .list.size() < mLimit)) {
                            isFinishLoadAll = true;
                        }

                        // The first successful load builds and attaches the adapter with its rows
                        // whatever the loadType; later loads append on LOAD_MORE and replace
                        // otherwise.
                        if (adapter == null) {
                            adapter = new StockInManageAdapter
                                    (StockInManageActivity.this, stockInListEntity.list);
                            lv_data.setAdapter(adapter);
                        } else {
                            if (loadType == LoadType.LOAD_MORE) {
                                adapter.addData(stockInListEntity.list);
                            } else {
                                adapter.setData(stockInListEntity.list);
                            }

                            if (adapter.getCount() <= 0) {
                                adapter.clear();
                            }
                        }

                        // Listeners are set again after every load, so they are attached even when
                        // the adapter has just been created.
                        adapter.setOnClickDeleteListener(StockInManageActivity.this);
                        adapter.setOnClickEditListener(StockInManageActivity.this);
                        adapter.setOnClickEntryListener(StockInManageActivity.this);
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
    public void onDelete(final String stockinId, String stockInNo, final String uniqid) {
        // The confirmation text embeds the bill number; only the right (OK) button sends the
        // delete, and cancel does nothing.
        DialogManager.getInstance().showSingleDialog(this, getString(R.string.are_you_sure_to_delete_no) + stockInNo + getString(R.string.s_stock_in_bill_question_mark), getString(R.string.cancel), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
            @Override
            public void onRightClick() {
                stockInOp("3", stockinId, uniqid);
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    @Override
    public void onEdit(StockInListEntity.StockInListData data, String action) {
        // Edit passes the adapter-given action together with the row's id and uniqid, so the
        // detail screen can identify the bill.
        Intent intent = new Intent(StockInManageActivity.this, StockInDetailActivity.class);
        intent.putExtra("stock_in_action", action);
        intent.putExtra("stock_in_id", data.stockInId);
        intent.putExtra("stock_in_uniqid", data.uniqid);
        startActivity(intent);
    }

    @Override
    public void onEntry(String stockinId, String uniqid) {
        // Confirm-entry is sent straight away with no confirmation dialog, unlike delete.
        stockInOp("5", stockinId, uniqid);
    }


    // action: "3" 删除, "5" 确认入库
    private void stockInOp(final String action, String stockInId, String uniqid) {
        showLoading();
        // The current shop id from UserCenter is sent with the bill id and uniqid; the eight
        // trailing arguments are always empty strings.
        String shopId = UserCenter.getShopId();
        NetManager.getNetService()
                .stockInOp(action, shopId, stockInId, uniqid, "", "", "", "", "", "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(this.getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String msg, Object o) {
                        // On failure only a toast appears and the list is not reloaded.
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity baseResponseEntity) {
                        // The toast is chosen by action code; any code not matched falls through
                        // to the generic success text.
                        if (action.equals("3")) {
                            MyToast.makeText(R.string.delete_success);
                        } else if (action.equals("3")) {
                            MyToast.makeText(R.string.edit_success);
                        } else if (action.equals("5")) {
                            MyToast.makeText(R.string.entry_success);
                        } else {
                            MyToast.makeText(R.string.success);
                        }

                        // Reloading through initData resets the date pickers to today and fetches
                        // page one, so the bill's new state appears.
                        initData();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                showDateDialog(START_TIME);
                break;
            case R.id.tv_end_time:
                showDateDialog(END_TIME);
                break;
        }
    }

    /**
     * 显示日期选择对话框
     */
    private void showDateDialog(int type) {
        switch (type) {
            case START_TIME:
                // Each dialog opens at the currently stored date and writes only its own three
                // fields and label; no query runs until search or refresh.
                DatePickerDialog startDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        startYear = year;
                        startMonth = monthOfYear;
                        startDay = dayOfMonth;
                        tv_start_time.setText(getShowStartDate());
                    }
                }, startYear, startMonth, startDay);
                // 设置这个对话框的日期范围在现在时间之前
                startDialog.getDatePicker().setMaxDate(new Date().getTime());
                startDialog.show();
                break;
            case END_TIME:
                DatePickerDialog endDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        endYear = year;
                        endMonth = monthOfYear;
                        endDay = dayOfMonth;
                        tv_end_time.setText(getShowEndDate());
                    }
                }, endYear, endMonth, endDay);
                // 设置这个对话框的日期范围在现在时间之前
                endDialog.getDatePicker().setMaxDate(new Date().getTime());
                endDialog.show();
                break;
        }
    }

    // 显示的开始日期
    private String getShowStartDate() {
        // E.g. startMonth 2 and startDay 5 display as <year>.03.05.
        return startYear + "." + getNum(startMonth + 1) + "." + getNum(startDay);
    }

    private String getRequestStartDate() {
        // Builds a "yyyy-MM-dd 00:00:00" string for the start of the day and converts it with
        // TimeUtils.dateToStamp using the matching pattern; queryList sends the result.
        return TimeUtils.dateToStamp(startYear + "-" + getNum(startMonth + 1) + "-" + getNum(startDay) + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
    }

    // 显示的结束日期
    private String getShowEndDate() {
        return endYear + "." + getNum(endMonth + 1) + "." + getNum(endDay);
    }

    private String getRequestEndDate() {
        // Uses 23:59:59 so the requested range covers the whole end day.
        return TimeUtils.dateToStamp(endYear + "-" + getNum(endMonth + 1) + "-" + getNum(endDay) + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
    }

    // 数字转换成标准化
    private String getNum(int num) {
        // Pads to two digits, e.g. 3 → "03" and 12 → "12"; used for days and for months after
        // adding 1.
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }
}
