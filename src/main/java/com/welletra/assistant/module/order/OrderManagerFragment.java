/*
 * Shows one type of order in a pull-to-refresh list, filtered by a start date, an end date and a
 * booth number, and fetched 50 rows at a time. queryList is the single entry point. The first load
 * and the search button replace the list behind a loading dialog, pulling down replaces it from
 * offset 0, and pulling up appends the next page. A successful load that is not paging remembers
 * its filters and paging reuses them, so later edits to the dates or the booth field only take
 * effect on a new search or refresh. mLimitStart and isFinishLoadAll carry the paging position
 * between calls.
 */
package com.welletra.assistant.module.order;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseFragment;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.order.adapter.OrderManagerAdapter;
import com.welletra.assistant.module.order.entity.OrderListEntity;
import com.welletra.assistant.module.order.entity.OrderListItemEntity;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;

public class OrderManagerFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_start_time;
    private TextView tv_end_time;
    private EditText et_boothNum;
    private ListView lv_food_trade;
    private OrderManagerAdapter adapter;
    private PullToRefreshListView lv;

    /**
     * The page size. It is also the end-of-data threshold: a page shorter than this means there is
     * nothing more to load.
     */
    private static final int mLimit = 50;

    // 分页起始位置
    private static final int START = 0;
    // 加载方式：显示加载框、下拉刷新、上拉加载更多
    private static final int LOAD_LOADING = 0;
    private static final int REFRESH = 1;
    private static final int LOAD = 2;

    /**
     * Offset of the next page. It is set only on success, to the request's start plus mLimit, so 0
     * becomes 50 and then 100; a failed request leaves it unchanged.
     */
    private int mLimitStart = 0;
    /**
     * Set once a page returns fewer than mLimit rows or none, and cleared before every search or
     * refresh. While it is set, pulling up requests nothing.
     */
    private boolean isFinishLoadAll;

    // Filters of the rows currently shown, reused when the next page is loaded.
    private String mQueryStartDate;
    private String mQueryEndDate;
    private String mQueryBoothNum;

    private static final int START_TIME = 0;
    private static final int END_TIME = 1;

    /**
     * Months are held zero-based, as Calendar and DatePickerDialog use them, and 1 is added only
     * when formatting.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    /**
     * Order type from the arguments, sent as the last filter of every request.
     */
    private String type;
    private String flag = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLog.iModule("OrderManagerFragment:onCreateView");
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        initView(view);
        initData();

        return view;
    }

    private void initView(View view) {
        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        et_boothNum = view.findViewById(R.id.et_boothNum);
        RelativeLayout rl_search = view.findViewById(R.id.rl_search);
        lv = view.findViewById(R.id.lv_food_trade);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv_food_trade = lv.getRefreshableView();
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        rl_search.setOnClickListener(this);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFinishLoadAll = false;
                queryList(START, REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isFinishLoadAll) {
                    // Nothing is requested here; the refresh indicator is just closed after 800
                    // ms.
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                } else {
                    // Paging continues from the offset saved by the last successful response.
                    int start = mLimitStart;
                    queryList(start, LOAD);
                }
            }
        });
    }

    private void initData() {
        Bundle args = getArguments();
        // The arguments must hold "type", as set by the creating activity.
        type = args.getString("type");
        MyLog.iModule("OrderManagerFragment type:" + type);

        // The date fields must be filled before the first query, because the query reads them for
        // the request range.
        initDate();
        isFinishLoadAll = false;
        // The first load shows the loading dialog and replaces the data.
        queryList(START, LOAD_LOADING);
    }

    private void queryList(final int start, final int LOAD_STYLE_FLAG) {
        if (LOAD_STYLE_FLAG == LOAD_LOADING) {
            showLoading();
        }

        final String startDate;
        final String endDate;
        final String boothNum;
        // mQueryBoothNum stays null until the first success, so a page request before then falls
        // back to the current fields, the same as a refresh.
        if (LOAD_STYLE_FLAG == LOAD && mQueryBoothNum != null) {
            // Paging keeps the filters of the rows already shown.
            startDate = mQueryStartDate;
            endDate = mQueryEndDate;
            boothNum = mQueryBoothNum;
        } else {
            startDate = getRequestStartDate();
            endDate = getRequestEndDate();
            // The booth number is read at request time from the text in the field.
            boothNum = et_boothNum.getText().toString();
        }
        // The first two arguments are empty, and start and mLimit give the page window.
        // bindUntilEvent drops the response once the fragment is destroyed, so no callback touches
        // its views after that.
        NetManager.getNetService()
                .transList("", "", startDate, endDate, start, mLimit, boothNum, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<OrderListEntity>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<OrderListEntity>(getLoadingDialog()) {

                    @Override
                    protected void onFail(String code, String msgDes, Object o) {
                        MyToast.makeText(msgDes);
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onSuccess(OrderListEntity orderListEntity) {
                        mLimitStart = start + mLimit;
                        // Only loads that start from offset 0 record their filters, so a pull-up
                        // keeps paging the same result set.
                        if (LOAD_STYLE_FLAG != LOAD) {
                            mQueryStartDate = startDate;
                            mQueryEndDate = endDate;
                            mQueryBoothNum = boothNum;
                        }
                        // For example, 50 rows back leaves more to load, while 37 rows or an empty
                        // list marks the end.
                        if (CollectionUtil.isEmpty(orderListEntity.data) || orderListEntity.data.size() < mLimit) {
                            //加载完所有数据
                            isFinishLoadAll = true;
                        }

                        // The first successful response creates the adapter, whatever its load
                        // style. After that, pages are appended and every other load replaces the
                        // rows.
                        if (adapter == null) {
                            adapter = new OrderManagerAdapter(getActivity(), orderListEntity.data);
                            lv_food_trade.setAdapter(adapter);
                        } else {
                            if (LOAD_STYLE_FLAG == LOAD) {
                                adapter.addData(orderListEntity.data);
                            } else {
                                //加载中、刷新
                                adapter.setData(orderListEntity.data);
                            }
                        }
                        // The click listener is set again on each success. A tapped row opens the
                        // detail screen with its shoppingId.
                        adapter.setMyOnItemClickListener(new OrderManagerAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position, OrderListItemEntity entity) {
                                //跳转到详情
                                Intent intent = new Intent(getActivity(), OrderManagerDetailActivity.class);
                                intent.putExtra("shoppingId", entity.shoppingId);
                                startActivity(intent);
                            }
                        });
                        // Success, failure and network error all end the pull indicator, so the
                        // list can be pulled again.
                        lv.onRefreshComplete();
                    }

                    @Override
                    protected void onNetError(String code, String msgDes) {
                        super.onNetError(code, msgDes);
                        lv.onRefreshComplete();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time: {
                showDateDialog(START_TIME);
                break;
            }
            case R.id.tv_end_time: {
                showDateDialog(END_TIME);
                break;
            }
            case R.id.rl_search: {
                isFinishLoadAll = false;
                queryList(START, LOAD_LOADING);
                break;
            }
        }
    }

    /**
     * This int parameter is START_TIME or END_TIME. Inside this method it hides the order type
     * field of the same name.
     */
    private void showDateDialog(int type) {
        switch (type) {
            case START_TIME: {
                // The dialog opens on the stored start date. Choosing a date only updates the
                // label; the list reloads on the next search or refresh.
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        startYear = year;
                        startMonth = month;
                        startDay = dayOfMonth;
                        tv_start_time.setText(getShowStartDate());
                    }
                }, startYear, startMonth, startDay);
                dialog.show();
                break;
            }
            case END_TIME: {
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        endYear = year;
                        endMonth = month;
                        endDay = dayOfMonth;
                        tv_end_time.setText(getShowEndDate());
                    }
                }, endYear, endMonth, endDay);
                dialog.show();
                break;
            }
        }
    }

    /**
     * Both ends start at today, so the first query covers the whole current day.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        startYear = c.get(Calendar.YEAR);// 获取当前年份
        startMonth = c.get(Calendar.MONTH);// 获取当前月份
        startDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

        endYear = startYear;
        endMonth = startMonth;
        endDay = startDay;

        tv_start_time.setText(getShowStartDate());
        tv_end_time.setText(getShowEndDate());
    }

    /**
     * Display form with dots; for example, month index 2 and day 5 give the year followed by
     * ".03.05".
     */
    private String getShowStartDate() {
        String showDate = "";
        showDate = showDate + startYear + "." + getNum(startMonth + 1) + "." + getNum(startDay);
        return showDate;
    }

    /**
     * Start of the chosen day at 00:00:00, turned into a timestamp string by TimeUtils with the
     * matching pattern. The end date uses 23:59:59, so the range includes the whole last day.
     */
    private String getRequestStartDate() {
        String showDate = "";
        showDate = showDate + startYear + "-" + getNum(startMonth + 1) + "-" + getNum(startDay) + " " + "00:00:00";
        return TimeUtils.dateToStamp(showDate, "yyyy-MM-dd HH:mm:ss");
    }

    private String getShowEndDate() {
        String showDate = "";
        showDate = showDate + endYear + "." + getNum(endMonth + 1) + "." + getNum(endDay);
        return showDate;
    }

    private String getRequestEndDate() {
        String showDate = "";
        showDate = showDate + endYear + "-" + getNum(endMonth + 1) + "-" + getNum(endDay) + " " + "23:59:59";
        return TimeUtils.dateToStamp(showDate, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Pads single digits with a leading zero, so 3 becomes "03" and 12 stays "12"; months and days
     * never go past two digits.
     */
    private String getNum(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return "" + num;
    }
}
