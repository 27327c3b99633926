/*
 * Shows a paged list of table reservations filtered by a start date, an end date, a booth number
 * typed by the user and a status flag chosen in a radio group. User actions (search button, radio
 * change, pull down, pull up) all end in queryList, which builds the request, fetches one page on
 * an IO thread and handles the result on the main thread. On success it moves the page offset,
 * remembers the filters used for a fresh load, marks the end of the list when a page is short, and
 * either fills, replaces or extends the ExamineReserveAdapter. The date fields are set by initDate
 * and the two date pickers, and are turned into text for display and for the request.
 */
package com.welletra.assistant.module.examine;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseFragment;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.examine.adapter.ExamineReserveAdapter;
import com.welletra.assistant.module.examine.entity.ExamineReserveEntity;
import com.welletra.assistant.net.NetService;
import com.welletra.assistant.module.utils.LoadType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;

public class ExamineReserveFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_start_time;
    private TextView tv_end_time;
    private EditText et_boothNum;
    private PullToRefreshListView lv;
    private ListView lv_food_trade;
    private RadioGroup mRadioGroup;

    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private static final int START_TIME = 0;
    private static final int END_TIME = 1;
    /**
     * Page size sent with each request; a page with fewer rows than this marks the list as fully
     * loaded.
     */
    private static final int mLimit = 50;
    /**
     * Offset of the next page to request. It is set only after a successful load, to that
     * request's offset plus mLimit. Each instance of this fragment keeps its own offset.
     */
    private int mLimitStart;
    /**
     * True once a page came back empty or shorter than mLimit; while true, pull-up ends without a
     * request. Every fresh load from offset 0 resets it first.
     */
    private boolean isFinishLoadAll;
    private ExamineReserveAdapter adapter;
    /**
     * Status filter: "" for all rows, "1" or "2" from the radio buttons. Unlike the date and booth
     * filters it is read from this field at the time of every request, paging included, and is not
     * stored with the shown rows.
     */
    private String flag = "";
    // Filters of the rows currently shown, reused when the next page is loaded.
    private String mQueryStartDate;
    private String mQueryEndDate;
    private String mQueryBoothNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.activity_examine_reserve, null);
        // initView must run before initData, because initDate writes into tv_start_time and
        // tv_end_time and queryList reads et_boothNum and the list views found here.
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        et_boothNum = (EditText)view.findViewById(R.id.et_boothNum);
        RelativeLayout rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
        lv = (PullToRefreshListView)view.findViewById(R.id.lv_food_trade);
        mRadioGroup = (RadioGroup)view.findViewById(R.id.main_radiogroup);

        // BOTH enables pull-down (reload from offset 0) and pull-up (next page) gestures on the
        // same list.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv_food_trade = lv.getRefreshableView();
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        monitoringRadioGrop();
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A reload starts over, so the end-of-list state is cleared before requesting
                // offset 0 with the filters now on screen.
                isFinishLoadAll = false;
                queryList(0, LoadType.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isFinishLoadAll) {
                    queryList(mLimitStart, LoadType.LOAD_MORE);
                } else {
                    // Nothing is left to load, so no request is made; the pull-up indicator is
                    // simply closed after 800 ms.
                    lv.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                }
            }
        });
    }

    private void initData() {
        initDate();
        // The first request uses INIT, the only load type that calls showLoading.
        isFinishLoadAll = false;
        queryList(0, LoadType.INIT);
    }

    private void monitoringRadioGrop() {
        //设置按钮监听
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each known button sets the flag and reloads from offset 0 as a REFRESH, which
                // shows no loading call of its own.
                switch (i) {
                    case R.id.main_all:
                        flag = "";
                        isFinishLoadAll = false;
                        queryList(0, LoadType.REFRESH);
                        break;
                    case R.id.main_arived:
                        flag = "1";
                        isFinishLoadAll = false;
                        queryList(0, LoadType.REFRESH);
                        break;
                    case R.id.main_not_arived:
                        flag = "2";
                        isFinishLoadAll = false;
                        queryList(0, LoadType.REFRESH);
                        break;
                    // Any other id only resets the flag to all rows and does not reload.
                    default:
                        flag = "";
                        break;
                }
            }
        });
    }

    private void queryList(final int limitStart,final int loadType) {
        // Only INIT loads (first load and the search button) show the loading indicator; refreshes
        // and paging rely on the pull-to-refresh indicator.
        if (loadType == LoadType.INIT) {
            showLoading();
        }
        NetService service = RetrofitServiceManager.getInstance().create(NetService.class);
        // Paging keeps the filters of the rows already shown.
        final boolean paging = loadType == LoadType.LOAD_MORE && mQueryBoothNum != null;
        final String requestStartDate = paging ? mQueryStartDate : getRequestStartDate();
        final String requestEndDate = paging ? mQueryEndDate : getRequestEndDate();
        final String boothNum = paging ? mQueryBoothNum : et_boothNum.getText().toString();
        // An empty booth field is sent as "", meaning no booth filter.
        service.userBookTableList(TextUtils.isEmpty(boothNum)?"":boothNum, requestStartDate, requestEndDate,  limitStart,  mLimit, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<ExamineReserveEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(ExamineReserveEntity entity) {
                        // The next offset follows the request just answered: a load at offset 0
                        // sets it to 50, a page loaded from 50 sets it to 100.
                        mLimitStart = limitStart + mLimit;
                        // Filters are saved only for loads from offset 0, so later pages match the
                        // rows already shown even if the date or booth field has changed since.
                        if (loadType != LoadType.LOAD_MORE) {
                            mQueryStartDate = requestStartDate;
                            mQueryEndDate = requestEndDate;
                            mQueryBoothNum = boothNum;
                        }
                        // Example: with mLimit 50, a page of 20 rows or of none sets the flag, so
                        // the next pull-up closes without a request.
                        if (CollectionUtil.isEmpty(entity.data) || entity.data.size() < mLimit) {
                            isFinishLoadAll = true;
                        }
                        // The adapter is created on the first successful response and kept for the
                        // life of this fragment; later results go through setData, or addData when
                        // paging.
                        if (adapter == null) {
                            adapter = new ExamineReserveAdapter(getActivity(), entity.data);
                            lv_food_trade.setAdapter(adapter);
                        } else {
                            if (loadType == LoadType.LOAD_MORE) {
                                adapter.addData(entity.data);
                            } else {
                                adapter.setData(entity.data);
                            }
                        }
                        // Every outcome (success, failure, network error) closes the
                        // pull-to-refresh indicator so the list does not stay in the refreshing
                        // state.
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(String code, String message, Object data) {
                        // A server-side failure only shows its message; offset, stored filters and
                        // rows are left as they were.
                        MyToast.makeText(message);
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onNetError(String code, String message) {
                        super.onNetError(code, message);
                        lv.onRefreshComplete();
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
            // Search reloads from offset 0 with the dates and booth number now on screen, showing
            // the loading indicator.
            case R.id.rl_search:
                isFinishLoadAll = false;
                queryList(0, LoadType.INIT);
                break;
        }
    }

    private void showDateDialog(int tag) {
        // Stays null for an unknown tag, in which case no dialog is shown.
        DatePickerDialog dialog = null;
        switch (tag) {
            case START_TIME:
                // The picker opens at the stored start date; choosing a date only updates the
                // fields and label, and the list is reloaded only on search or refresh.
                dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        startYear = year;
                        startMonth = month;
                        startDay = day;
                        tv_start_time.setText(getShowStartDate());
                    }
                }, startYear, startMonth, startDay);
                break;
            case END_TIME:
                dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        endYear = year;
                        endMonth = month;
                        endDay = day;
                        tv_end_time.setText(getShowEndDate());
                    }
                }, endYear, endMonth, endDay);
                break;
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Both ends of the range start at today's date, so the first load covers only the current day.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);

        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH);
        endDay = c.get(Calendar.DAY_OF_MONTH);

        tv_start_time.setText(getShowStartDate());
        tv_end_time.setText(getShowEndDate());
    }

    private String getShowStartDate() {
        // Calendar months are zero-based, hence the +1; the label reads year.MM.dd with dots.
        return startYear + "." + getNum(startMonth + 1) + "." + getNum(startDay);
    }

    private String getRequestStartDate() {
        // The start is the first second of the chosen day, in the yyyy-MM-dd HH:mm:ss pattern,
        // passed through TimeUtils.dateToStamp before it is sent.
        String date = startYear + "-" + getNum(startMonth + 1) + "-" + getNum(startDay) + " 00:00:00";
        return TimeUtils.dateToStamp(date, "yyyy-MM-dd HH:mm:ss");
    }

    private String getShowEndDate() {
        return endYear + "." + getNum(endMonth + 1) + "." + getNum(endDay);
    }

    private String getRequestEndDate() {
        // The end uses 23:59:59 so rows from the whole end day fall inside the range.
        String date = endYear + "-" + getNum(endMonth + 1) + "-" + getNum(endDay) + " 23:59:59";
        return TimeUtils.dateToStamp(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Pads to two digits: a zero-based month of 2 becomes 3 and then "03", while 12 stays "12".
     */
    private String getNum(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return "" + num;
    }
}
