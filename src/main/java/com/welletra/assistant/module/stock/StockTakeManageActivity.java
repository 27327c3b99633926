/*
 * Lists stock-take bills in a pull-to-refresh list and lets the user search, filter by a date
 * range, page through results and run delete, lock or clear-off actions on a bill. Every load goes
 * through queryList, which picks the offset and dates by load type. On success it stores the next
 * offset, the dates used and whether the last page was reached, and the pull-up handler reads
 * those fields back. Row buttons in the adapter call back into onDelete, onLock, onClearOff and
 * onEdit. The first three confirm in a dialog and then call stockTakeOp, which on success resets
 * the dates and reloads from offset zero.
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
import com.welletra.assistant.module.stock.adapter.StockTakeManageAdapter;
import com.welletra.assistant.module.stock.entity.StockTakeListEntity;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.module.utils.LoadType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class StockTakeManageActivity extends BaseActivity implements View.OnClickListener, StockTakeManageAdapter.OnClickDeleteListener, StockTakeManageAdapter.OnClickEditListener, StockTakeManageAdapter.OnClickClearOffListener, StockTakeManageAdapter.OnClickLockListener {
    /**
     * Selectors passed to showDateDialog to choose which end of the range the dialog edits.
     */
    private static final int START_TIME = 0;
    private static final int END_TIME = 1;

    private TextView tv_start_time, tv_end_time;
    /**
     * When checked, first loads and pull-down refreshes send the picked date range; unchecked,
     * they send empty date strings.
     */
    private CheckBox cb_ckeck;
    private EditText et_input;
    private PullToRefreshListView lv;
    /**
     * Month fields are zero-based, as Calendar and DatePicker give them, so the display and
     * request strings add one.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;
    private StockTakeManageAdapter adapter;

    /**
     * Offset for the next load-more request. Each instance of this activity keeps its own offset.
     */
    private int mLimitStart;
    /**
     * Page size sent with every list request; a page shorter than this marks the end of the list.
     */
    private static final int mLimit = 50;
    /**
     * Holds the text from the last search-button press, not the live field, so pull-down and
     * paging keep using that search even after the field is edited.
     */
    private String mSearchContent = "";
    // Dates of the rows currently shown, reused when the next page is loaded.
    private String mQueryStartDate = "";
    private String mQueryEndDate = "";
    /**
     * Set when a page comes back empty or shorter than mLimit; pull-up then skips the request
     * until a fresh load clears it.
     */
    private boolean isFinishLoadAll;
    private ListView lv_data;
    InputMethodManager inputMethodManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        setContentView(R.layout.activity_stock_take);
        setTitle(R.string.stock_take_management);
        getActionBarView().setRightImg(R.drawable.icon_new);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Called on every return to this screen, such as after StockTakeDetailActivity closes;
        // initData resets both dates to today and reloads from offset zero, so any picked range is
        // discarded.
        super.onResume();
        initData();
    }

    private void initView() {
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        cb_ckeck = findViewById(R.id.cb_check);
        et_input = findViewById(R.id.et_input);

        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);

        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed after the keyboard is hidden, so it never inserts text or
                // starts a search; searching needs the button.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                } else {
                    return false;
                }
            }
        });

        Button btn_save = findViewById(R.id.btn_search);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchContent = et_input.getText().toString().trim();
                // A new search starts at offset zero, so the end-of-list flag left by the previous
                // result must be cleared or pull-up would stay blocked.
                isFinishLoadAll = false;
                queryList(0, LoadType.INIT);
            }
        });

        lv = findViewById(R.id.lv_data);
        // BOTH enables pull-down refresh and pull-up paging on the same list.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv_data = lv.getRefreshableView();
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                isFinishLoadAll = false;
                queryList(0, LoadType.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // When the last page is already loaded, no request is made and the pull-up
                // indicator is closed after 800 ms.
                if(isFinishLoadAll){
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                }else{
                    // mLimitStart was set by the last successful load, for example 100 after pages
                    // at offsets 0 and 50.
                    queryList(mLimitStart, LoadType.LOAD_MORE);
                }
            }
        });

        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StockTakeManageActivity.this, StockTakeDetailActivity.class);
                // Action "1" opens the detail screen for a new bill; onEdit passes the adapter's
                // action type instead.
                intent.putExtra("stock_take_action", "1");
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Both ends of the range start as today's date.
        Calendar calendar = Calendar.getInstance();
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

    private void queryList(int limitStart, int loadType) {
        // Only the first load shows the blocking loading view; refresh and load-more rely on the
        // list's own pull indicator.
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
        // Final copies let the callback record which dates this request actually used.
        final String queryStartDate = startDate;
        final String queryEndDate = endDate;

        // The request runs on the io scheduler and results arrive on the main thread. The
        // subscription is bound to DESTROY, so no callback touches the list after the activity is
        // gone.
        NetManager.getNetService().stockTakeList(mSearchContent, startDate, endDate, limitStart, mLimit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<StockTakeListEntity>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<StockTakeListEntity>(getLoadingDialog()) {
            @Override
            protected void onFail(String code, String msg, Object data) {
                MyToast.makeText(msg);
                lv.onRefreshComplete();
            }

            @Override
            protected void onSuccess(StockTakeListEntity response) {
                // The next offset is this request's offset plus the page size, whatever the row
                // count returned: a load at 0 sets 50, and a load-more at 50 sets 100.
                mLimitStart = limitStart + mLimit;
                if (loadType != LoadType.LOAD_MORE) {
                    mQueryStartDate = queryStartDate;
                    mQueryEndDate = queryEndDate;
                }

                // A page of 37 rows, for example, is under 50, so the list is marked complete and
                // further pull-ups stop requesting.
                if (CollectionUtil.isEmpty(response.list) || response.list.size() < mLimit) {
                    isFinishLoadAll = true;
                }

                // The adapter is created once, from the first successful response; later loads
                // append for load-more and replace the rows otherwise.
                if (adapter == null) {
                    adapter = new StockTakeManageAdapter(StockTakeManageActivity.this, response.list);
                    lv_data.setAdapter(adapter);
                } else {
                    if (loadType == LoadType.LOAD_MORE) {//加载更多
                        adapter.addData(response.list);
                    } else {
                        adapter.setData(response.list);
                    }
                    if(adapter.getCount() <= 0){
                        adapter.clear();
                    }
                }
                // Listeners are set after every success, including the first creation, so row
                // buttons always call back into this activity.
                adapter.setOnClickDeleteListener(StockTakeManageActivity.this);
                adapter.setOnClickEditListener(StockTakeManageActivity.this);
                adapter.setOnClickLockListener(StockTakeManageActivity.this);
                adapter.setOnClickClearOffListener(StockTakeManageActivity.this);
                // Each callback ends the refresh state, so the pull indicator closes after
                // success, failure or network error alike.
                lv.onRefreshComplete();
            }

            @Override
            protected void onNetError(String errorCode, String errorMsg) {
                super.onNetError(errorCode, errorMsg);
                lv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDelete(final String stockTakeId, final String billNo, final String uniqId) {
        // The message is built from a string-resource prefix, the bill number and a suffix; only
        // the right button sends the request.
        DialogManager.getInstance().showSingleDialog(this, getString(R.string.are_you_sure_to_delete_no) + billNo + getString(R.string.s_stock_take_bill_question_mark), getString(R.string.cancel), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                stockTakeOp("3", stockTakeId, uniqId);
            }
        });
    }

    @Override
    public void onClearOff(final String stockTakeId, final String billNo, final String uniqId) {
        DialogManager.getInstance().showSingleDialog(this, getString(R.string.are_you_sure_to_clear_off_no) + billNo + getString(R.string.s_stock_take_bill_question_mark), getString(R.string.cancel), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // Clear off is sent as operation type "6".
                        stockTakeOp("6", stockTakeId, uniqId);
                    }
                }
        );
    }

    @Override
    public void onEdit(StockTakeListEntity.StockTakeListData data, String actionType) {
        Intent intent = new Intent(StockTakeManageActivity.this, StockTakeDetailActivity.class);
        // The bill goes over as stock_take_id and stock_take_uniqid, together with the action the
        // adapter chose.
        intent.putExtra("stock_take_action", actionType);
        intent.putExtra("stock_take_id", data.stockTakeId);
        intent.putExtra("stock_take_uniqid", data.uniqid);
        startActivity(intent);
    }

    @Override
    public void onLock(final String stockTakeId, final String billNo, final String uniqId) {
        DialogManager.getInstance().showSingleDialog(this, getString(R.string.are_you_sure_to_lock_no) + billNo + getString(R.string.s_stock_take_bill_question_mark), getString(R.string.cancel), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                stockTakeOp("5", stockTakeId, uniqId);
            }
        });
    }

    // opType: "2" edit, "3" delete, "5" lock, "6" clear off
    private void stockTakeOp(final String opType, String stockTakeId, String uniqId) {
        showLoading();
        // The shop id comes from UserCenter; the six trailing empty strings fill the stockTakeOp
        // parameters these actions do not use.
        String shopId = UserCenter.getShopId();

        NetManager.getNetService().stockTakeOp(opType, shopId, stockTakeId, uniqId, "", "", "", "", "", "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
            @Override
            protected void onFail(String code, String msg, Object data) {
                MyToast.makeText(msg);
            }

            @Override
            protected void onSuccess(BaseResponseEntity response) {
                // Type "6" has no message of its own and falls through to the generic success
                // toast.
                if (opType.equals("3")) {
                    MyToast.makeText(R.string.delete_success);
                } else if (opType.equals("2")) {
                    MyToast.makeText(R.string.edit_success);
                } else if (opType.equals("5")) {
                    MyToast.makeText(R.string.lock_success);
                } else {
                    MyToast.makeText(R.string.success);
                }
                // The reload resets both dates to today and fetches offset zero, so the list
                // reflects the change.
                initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time://开始日期
                showDateDialog(START_TIME);
                break;
            case R.id.tv_end_time://结束日期
                showDateDialog(END_TIME);
                break;
            default:
                break;
        }
    }

    private void showDateDialog(int type) {
        switch (type) {
            case START_TIME:
                DatePickerDialog startDateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Picking a date only updates the label; the list uses it on the next
                        // search, refresh or resume while the checkbox is checked.
                        startYear = year;
                        startMonth = monthOfYear;
                        startDay = dayOfMonth;
                        tv_start_time.setText(getShowStartDate());
                    }
                }, startYear, startMonth, startDay);
                // Days after today cannot be picked.
                startDateDialog.getDatePicker().setMaxDate(new Date().getTime());
                startDateDialog.show();
                break;

            case END_TIME:
                DatePickerDialog endDateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        endYear = year;
                        endMonth = monthOfYear;
                        endDay = dayOfMonth;
                        tv_end_time.setText(getShowEndDate());
                    }
                }, endYear, endMonth, endDay);
                endDateDialog.getDatePicker().setMaxDate(new Date().getTime());
                endDateDialog.show();
                break;

            default:
                break;
        }
    }

    private String getShowStartDate() {
        // Display form with dots: month index 2 and day 5 give the tail ".03.05".
        return startYear + "." + getNum(startMonth + 1) + "." + getNum(startDay);
    }

    private String getRequestStartDate() {
        // Start of the chosen day at 00:00:00, converted by TimeUtils.dateToStamp with the same
        // pattern the string was built in.
        String startDateStr = startYear + "-" + getNum(startMonth + 1) + "-" + getNum(startDay) + " " + "00:00:00";
        return TimeUtils.dateToStamp(startDateStr, "yyyy-MM-dd HH:mm:ss");
    }

    private String getShowEndDate() {
        return endYear + "." + getNum(endMonth + 1) + "." + getNum(endDay);
    }

    private String getRequestEndDate() {
        // A time of 23:59:59 makes the whole end day part of the range.
        String endDateStr = endYear + "-" + getNum(endMonth + 1) + "-" + getNum(endDay) + " 23:59:59";
        return TimeUtils.dateToStamp(endDateStr, "yyyy-MM-dd HH:mm:ss");
    }

    private String getNum(int num) {
        // Pads to two digits, so 3 becomes "03" and 12 stays "12". Inputs are days or months plus
        // one, so they never exceed two digits.
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }
}
