/*
 * Lists stock-out bills page by page in a pull-to-refresh list, filtered by search text and, when
 * the checkbox is ticked, by a start and end day chosen in date dialogs. Every load goes through
 * queryList, which calls the stock-out list service off the main thread, then replaces or appends
 * rows in the adapter and records the next offset and whether the last page was reached. Adapter
 * callbacks come back here: delete asks for confirmation, delete and quick deliver both call
 * stockOutOp, and edit or the action-bar button opens StockOutDetailActivity. After a successful
 * operation, initData resets both days to today and reloads from offset 0.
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
import com.welletra.assistant.module.stock.adapter.StockOutManageAdapter;
import com.welletra.assistant.module.stock.entity.StockOutListEntity;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.module.utils.LoadType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

/**
 * 出库管理
 */
public class StockOutManageActivity extends BaseActivity implements View.OnClickListener, StockOutManageAdapter.OnClickDeleteListener, StockOutManageAdapter.OnClickEditListener, StockOutManageAdapter.OnClickDeliverListener {

    /**
     * Search text sent with every list request; it changes only when the search button is pressed,
     * so text typed but not submitted does not affect refresh or paging.
     */
    private String mSearchContent = "";
    // Dates of the rows currently shown, reused when the next page is loaded.
    private String mQueryStartDate = "";
    private String mQueryEndDate = "";
    private PullToRefreshListView lv;
    private ListView lv_data;
    private StockOutManageAdapter adapter;

    /**
     * Picked day parts; months are zero-based as Calendar and DatePicker give them, so the
     * formatters below add 1 before printing.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private static final int START_TIME = 0;
    private static final int END_TIME = 1;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private CheckBox cb_ckeck;
    private EditText et_input;

    private int mLimitStart = 0;//记录下次加载的起始位置
    private final static int mLimit = 50;//一页显示数量
    /**
     * Set once a page comes back short; while true, pull-up sends no request. Every load from
     * offset 0 clears it first.
     */
    private boolean isFinishLoadAll;

    InputMethodManager inputMethodManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_stock_out);
        setTitle(R.string.stock_out);
        getActionBarView().setRightImg(R.drawable.icon_new);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate and on return from StockOutDetailActivity, so the list is
        // refetched and both days are set back to today each time the screen shows.
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        cb_ckeck = (CheckBox) findViewById(R.id.cb_check);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard and consumes the key; the search itself runs only
                // from the button.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        Button btn_query = (Button) findViewById(R.id.btn_search);
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored trimmed so later refreshes and page loads reuse the same text.
                mSearchContent = et_input.getText().toString().trim();
                isFinishLoadAll = false;
                queryList(0, LoadType.INIT);
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv_data);
        lv.setMode(PullToRefreshBase.Mode.BOTH);//上拉加载，下拉刷新
        lv_data = lv.getRefreshableView();
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFinishLoadAll = false;
                queryList(0, LoadType.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isFinishLoadAll) {
                    // Nothing is left to load, so no request is made; the indicator is closed 800
                    // ms later instead of at once.
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                    return;
                } else {
                    // mLimitStart was set by the last successful load; after the first page
                    // (offset 0) it is 50, so this asks for rows from 50.
                    queryList(mLimitStart, LoadType.LOAD_MORE);
                }
            }
        });
        //新增出库
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StockOutManageActivity.this, StockOutDetailActivity.class);
                intent.putExtra("stock_out_action", "1");//1.新增
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化视图数据
     */
    private void initData() {
        // Both start and end become today, so with the checkbox ticked an unchanged range covers
        // just today, 00:00:00 to 23:59:59.
        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DATE);
        endYear = startYear;
        endMonth = startMonth;
        endDay = startDay;
        tv_start_time.setText(getShowStartDate());
        tv_end_time.setText(getShowEndDate());
        isFinishLoadAll = false;
        queryList(0, LoadType.INIT);
    }

    //获取出库列表
    private void queryList(final int limitStart, final int loadType) {
        // Only initial loads show the loading dialog; refresh and load-more rely on the list's own
        // indicator.
        if (loadType == LoadType.INIT) {
            showLoading();
        }
        String startDate = "";
        String endDate = "";
        if (loadType == LoadType.LOAD_MORE) {
            // Paging keeps the dates of the rows already shown.
            startDate = mQueryStartDate;
            endDate = mQueryEndDate;
        } else if (cb_ckeck.isChecked()) {
            startDate = getRequestStartDate();
            endDate = getRequestEndDate();
        }
        // Final copies captured by the subscriber so onSuccess can record the dates that produced
        // this result.
        final String queryStartDate = startDate;
        final String queryEndDate = endDate;
        NetManager.getNetService()
                .stockOutList(mSearchContent, startDate, endDate, limitStart, mLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<StockOutListEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        MyToast.makeText(message);
                        // Closing the indicator on failure too keeps the list from staying in its
                        // refreshing state.
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onSuccess(StockOutListEntity result) {
                        // Advanced from the requested offset, not the rows received: a load at 0
                        // sets 50 even if 12 rows came back. A failed request leaves it unchanged,
                        // so the next pull-up retries the same offset.
                        mLimitStart = limitStart + mLimit;//记录下次加载的起始位置
                        // Dates are saved only for first-page loads, so paging keeps the earlier
                        // range even if the checkbox or dates changed in between.
                        if (loadType != LoadType.LOAD_MORE) {
                            mQueryStartDate = queryStartDate;
                            mQueryEndDate = queryEndDate;
                        }
                        // A short or empty page ends paging. With 50 rows another pull-up is
                        // allowed; with 37 it is not. When the total is a multiple of 50, the
                        // extra request returns empty and ends it.
                        if (CollectionUtil.isEmpty(result.list) || (result.list.size() < mLimit)) { //判断是否加载完毕
                            isFinishLoadAll = true;
                        }
                        // The first success creates the adapter from this page; later ones replace
                        // its rows for init and refresh or append them for load-more.
                        if (adapter == null) {
                            adapter = new StockOutManageAdapter(StockOutManageActivity.this, result.list);
                            lv_data.setAdapter(adapter);
                        } else {
                            if (loadType == LoadType.LOAD_MORE) {
                                adapter.addData(result.list);
                            } else {
                                adapter.setData(result.list);
                            }
                            if (adapter.getCount() <= 0) {
                                adapter.clear();
                            }
                        }
                        // Set after each load so a newly created adapter also reports delete, edit
                        // and deliver back to this activity.
                        adapter.setOnClickDeleteListener(StockOutManageActivity.this);
                        adapter.setOnClickEditListener(StockOutManageActivity.this);
                        adapter.setOnClickDeliverListener(StockOutManageActivity.this);
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onNetError(String code, String message) {
                        // After the default handling, the indicator is closed as in onFail.
                        super.onNetError(code, message);
                        lv.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onDelete(final String stockOutId, String billNo, final String stockOutUniqid) {//删除出库
        // The prompt includes the bill number; only the right button deletes, the left one just
        // closes the dialog.
        DialogManager.getInstance().showSingleDialog(StockOutManageActivity.this, getString(R.string.are_you_sure_to_delete_no) + billNo + getString(R.string.s_stock_out_bill_question_mark), getString(R.string.cancel), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
            @Override
            public void onRightClick() {
                stockOutOp("3", stockOutId, stockOutUniqid);
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    @Override
    public void onEdit(StockOutListEntity.StockOutListData data, String action) {//编辑出库
        Intent intent = new Intent(StockOutManageActivity.this, StockOutDetailActivity.class);
        // The action comes from the adapter unchanged; the detail screen receives it with both the
        // id and the uniqid.
        intent.putExtra("stock_out_action", action);
        intent.putExtra("stock_out_id", data.stockOutId);
        intent.putExtra("stock_out_uniqid", data.uniqid);
        startActivity(intent);
    }

    @Override
    public void onDeliver(String stockOutId, String stockOutUniqid) {//快速出库
        // Runs at once with no confirmation, unlike delete.
        stockOutOp("5", stockOutId, stockOutUniqid);
    }

    //出库管理操作（删除、快速出库等）
    private void stockOutOp(final String actionType, String stockOutId, String stockOutUniqid) {
        // Shared by delete ("3") and quick deliver ("5"); the action code and shop id go with both
        // ids, and every other field is an empty string.
        showLoading();
        String shopId = UserCenter.getShopId();
        NetManager.getNetService()
                .stockOutOp(actionType, shopId, stockOutId, stockOutUniqid, "", "", "", "", "", "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        // On failure only the message is shown; the list is not reloaded.
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(final BaseResponseEntity result) {
                        if (actionType.equals("3")) {//删除成功
                            MyToast.makeText(R.string.delete_success);
                        } else if (actionType.equals("3")) {//编辑成功
                            MyToast.makeText(R.string.edit_success);
                        } else if (actionType.equals("5")) {
                            MyToast.makeText(R.string.deliver_success);//出库成功
                        } else {
                            MyToast.makeText(R.string.success);
                        }
                        // Reloading through initData refetches the first page so the changed bill
                        // shows, and also sets both days back to today.
                        initData();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the two date labels are registered with this listener.
        switch (view.getId()) {
            case R.id.tv_start_time:
                showDateDialog(START_TIME);
                break;
            case R.id.tv_end_time:
                showDateDialog(END_TIME);
                break;
        }
    }

    // 选择日期 dialog
    private void showDateDialog(int timeType) {
        switch (timeType) {
            case START_TIME:
                DatePickerDialog startDatePickerDialog = new DatePickerDialog(StockOutManageActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                startYear = year;
                                startMonth = month;
                                startDay = dayOfMonth;
                                tv_start_time.setText(getShowStartDate());
                            }
                        }, startYear, startMonth, startDay);
                // Future days cannot be picked. Choosing a day only updates the label and fields;
                // no query runs until search or refresh.
                startDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                startDatePickerDialog.show();
                break;
            case END_TIME:
                DatePickerDialog endDatePickerDialog = new DatePickerDialog(StockOutManageActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                endYear = year;
                                endMonth = month;
                                endDay = dayOfMonth;
                                tv_end_time.setText(getShowEndDate());
                            }
                        }, endYear, endMonth, endDay);
                endDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                endDatePickerDialog.show();
                break;
        }
    }

    //获取开始时间，展示到界面上的时间，格式为yyyy.MM.dd
    private String getShowStartDate() {
        // Example: startMonth 2 and startDay 5 give ".03.05" after the year.
        String startDate = startYear + "." + getNum(startMonth + 1) + "." + getNum(startDay);
        return startDate;
    }

    //请求接口的开始时间，当天00:00:00的时间戳
    private String getRequestStartDate() {
        String startDate = startYear + "-" + getNum(startMonth + 1) + "-" + getNum(startDay) + " " + "00:00:00";
        // The request start is midnight of the chosen day, turned by TimeUtils.dateToStamp from
        // the "yyyy-MM-dd HH:mm:ss" string into the value sent.
        startDate = TimeUtils.dateToStamp(startDate, "yyyy-MM-dd HH:mm:ss");
        return startDate;
    }

    //获取结束时间，展示到界面上的时间，格式为yyyy.MM.dd
    private String getShowEndDate() {
        String endDate = endYear + "." + getNum(endMonth + 1) + "." + getNum(endDay);
        return endDate;
    }

    //请求接口的结束时间，当天23:59:59的时间戳
    private String getRequestEndDate() {
        // Ending at 23:59:59 keeps the whole end day inside the range.
        String endDate = endYear + "-" + getNum(endMonth + 1) + "-" + getNum(endDay) + " " + "23:59:59";
        endDate = TimeUtils.dateToStamp(endDate, "yyyy-MM-dd HH:mm:ss");
        return endDate;
    }

    /**
     * Pads to two digits: 9 gives "09", 12 gives "12".
     */
    private String getNum(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return "" + num;
    }
}
