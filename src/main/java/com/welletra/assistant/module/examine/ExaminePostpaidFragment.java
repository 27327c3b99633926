/*
 * Lists postpaid orders awaiting merchant review for a chosen date range and an optional booth
 * number, and lets the merchant approve or reject each one. Search calls examineList. A row's
 * review action loads the order detail into a dialog. Rejecting asks for confirmation and then
 * closes the order. Approving confirms the postpaid order, refreshes the list and fetches print
 * content to push to PrintManager. The six date fields are shared by the pickers, the on-screen
 * labels and the request timestamps, so initDate must run before any query reads them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle4.android.FragmentEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.base.BaseFragment;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.examine.adapter.ExamineAdapter;
import com.welletra.assistant.module.examine.entity.ExamineEntity;
import com.welletra.assistant.module.order.entity.OrderDetailEntity;
import com.welletra.assistant.module.print.Device;
import com.welletra.assistant.module.print.FileUtil;
import com.welletra.assistant.module.print.PrintManager;
import com.welletra.assistant.module.print.entity.PrintContentEntity;
import com.welletra.assistant.module.view.OrderDetailDialog;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.net.NetService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 后付费审核
 */

public class ExaminePostpaidFragment extends BaseFragment implements View.OnClickListener {


    private TextView tv_start_time;
    private TextView tv_end_time;
    /**
     * Selectors passed to showDateDialog to choose which bound, start or end, the picker edits.
     */
    private static final int START_TIME = 0;
    private static final int END_TIME = 1;
    private ListView lv_food_trade;
    /**
     * Created on the first successful query and reused after that through setData.
     */
    private ExamineAdapter adapter;

    //开始年月日
    private int startYear, startMonth, startDay;
    //截止年月日
    private int endYear, endMonth, endDay;
    private EditText et_boothNum;
    private List<Device> devices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_examine_posttpaid, null);
        // initView must run before initData, because initData writes the date labels and queryList
        // reads the booth field.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        et_boothNum = view.findViewById(R.id.et_boothNum);
        // The search row is kept only as a local, since it just needs a click listener.
        RelativeLayout rl_search = view.findViewById(R.id.rl_search);
        lv_food_trade = view.findViewById(R.id.lv_food_trade);

        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        rl_search.setOnClickListener(this);
    }

    /**
     * Resets both bounds to today before querying, so any later call (closeOrder makes one after a
     * rejection) also drops dates the user had picked, then reloads the device list.
     */
    private void initData() {
        //初始化时间控件
        initDate();
        //初始化查询列表
        queryList();

        devices = FileUtil.read(MyApplication.getInstants());

    }

    /**
     * Reads the date bounds and booth number when called, so edits made while a request is in
     * flight only affect the next search.
     */
    private void queryList() {
        showLoading();

        NetService netService = RetrofitServiceManager.getInstance().create(NetService.class);
        String startDate = getRequestStartDate();
        String endDate = getRequestEndDate();
        String boothNum = et_boothNum.getText().toString();
        boothNum = TextUtils.isEmpty(boothNum) ? "" : boothNum;
        // The pattern repeated below runs the call on the IO scheduler, delivers on the main
        // thread, and stops delivery once the fragment reaches DESTROY, so callbacks do not reach
        // a torn-down view.
        netService.examineList(boothNum, startDate, endDate, "0", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<ExamineEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(final ExamineEntity entity) {
                        // The first result creates the adapter; later results replace its data in
                        // place, so the ListView keeps the same adapter instance.
                        if (adapter == null) {
                            adapter = new ExamineAdapter(getActivity(), entity.data);
                            lv_food_trade.setAdapter(adapter);
                        } else {
                            adapter.setData(entity.data);
                        }
                        // Set after either branch, so a review click on any row of the current
                        // data leads to confirmPostPaid with that row's ids and table name.
                        adapter.setOnExamineClickListener(new ExamineAdapter.OnExamineClickListener() {
                            @Override
                            public void onClick(String shoppingId, String prepayId, String tableName) {
                                confirmPostPaid(shoppingId, prepayId, tableName);
                            }
                        });
                    }
                });
    }

    /**
     * Fetches the full order by shoppingId and shows it in OrderDetailDialog. The dialog's reject
     * button goes through a confirmation to closeOrder, and its ok button goes to notifyPostPaid.
     * Errors from the detail call are shown as a toast.
     */
    private void confirmPostPaid(final String shoppingId, final String prepayId, final String tableName) {
        NetManager.getNetService().detail(shoppingId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<OrderDetailEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(OrderDetailEntity entity) {
                        new OrderDetailDialog(getActivity())
                                .builder()
                                .setData(entity)
                                .setOnOkClickListener(new OrderDetailDialog.OnOkClickListener() {
                                    @Override
                                    public void onReject() {
                                        // The prompt wraps tableName between two string resources.
                                        // The left button has an empty handler and does nothing,
                                        // while the right button rejects by closing the order.
                                        DialogManager.getInstance().showSingleDialog(getActivity(),
                                                getString(R.string.are_you_sure_reject) + tableName + getString(R.string.pay_after_consuming_s_apply_question_mark),
                                                getString(R.string.ignore_3),
                                                getString(R.string.confirm_reject),
                                                new SingleDialog.OnBtnClickListener() {
                                                    @Override
                                                    public void onRightClick() {
                                                        closeOrder(shoppingId);
                                                    }

                                                    @Override
                                                    public void onLeftClick() {

                                                    }
                                                });
                                    }

                                    @Override
                                    public void onOk() {
                                        // Approval passes both ids on, because the print step
                                        // after confirmation needs prepayId as well as shoppingId.
                                        notifyPostPaid(shoppingId, prepayId, tableName);
                                    }
                                })
                                .show();

                    }

                    @Override
                    protected void onNetError(String code, String msg) {
                        super.onNetError(code, msg);
                    }

                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }
                });
    }

    private void notifyPostPaid(final String shoppingId, final String prepayId, final String tableName) {
        showLoading();
        NetService netService = RetrofitServiceManager.getInstance().create(NetService.class);
        // Only shoppingId goes to the confirmation request; prepayId is held for queryPrintContent
        // once this succeeds.
        netService.merchantConfirmPostpaidOrder(shoppingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        MyToast.makeText(R.string.apply_pay_after_consuming_success);

                        //收到回调之后默认刷新一下列表
                        queryList();

                        // Starts right after the refresh without waiting for it, so both requests
                        // run at once and the reviewed row may leave the list before printing is
                        // handled.
                        queryPrintContent(shoppingId, prepayId);

                    }
                });
    }

    /**
     * orderNum is the shoppingId from the review row. On success this calls initData rather than
     * queryList, which resets the date range to today and reloads devices before refreshing.
     */
    private void closeOrder(String orderNum) {
        showLoading();
        MyLog.iModule("准备关闭订单");
        NetManager.getNetService().closeOrder(orderNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {

                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        MyToast.makeText(R.string.reject_successfully);
                        initData();
                    }

                    @Override
                    protected void onNetError(String code, String msg) {
                        super.onNetError(code, msg);
                    }
                });
    }

    private void queryPrintContent(final String shoppingId, final String prepayId) {
        showLoading();

        // Cached printer settings fall back to "0" and "24" when nothing is stored; both are sent
        // as strings with the order ids and an empty third argument.
        String paperSupport = CacheUtils.getStringData("paper_support", "0");
        String labelCharPerLine = CacheUtils.getStringData("label_chars_per_line", "24");
        NetService netService = NetManager.getNetService();
        netService.queryPrintContent(shoppingId, prepayId, "", paperSupport, labelCharPerLine)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<PrintContentEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(PrintContentEntity entity) {
                        // The returned content goes to PrintManager; both result callbacks have
                        // empty bodies, so this screen neither shows nor retries anything after
                        // printing.
                        PrintManager.getInstance().printServicePush(entity, new PrintManager.OnCookPrintListener() {
                            @Override
                            public void onCookFailed(String content) {
                            }

                            @Override
                            public void onCookSuccess() {
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any other id reaches no case and is ignored.
        switch (v.getId()) {
            case R.id.tv_start_time:
                showDateDialog(START_TIME);
                break;
            case R.id.tv_end_time:
                showDateDialog(END_TIME);
                break;
            case R.id.rl_search:
                queryList();
                break;
        }
    }

    /**
     * Opens a picker preset to the chosen bound's current fields. Picking a date updates only that
     * bound and its label; the list is not requeried until search is tapped.
     */
    private void showDateDialog(int time) {
        switch (time) {
            case START_TIME:
                DatePickerDialog startDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        startYear = year;
                        startMonth = monthOfYear;
                        startDay = dayOfMonth;
                        tv_start_time.setText(getShowStartDate());
                    }
                }, startYear, startMonth, startDay);
                // Only dates after now are blocked; neither picker is limited by the other bound,
                // so the start can be set later than the end.
                startDialog.getDatePicker().setMaxDate(new Date().getTime());
                startDialog.show();
                break;
            case END_TIME:
                DatePickerDialog endDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        endYear = year;
                        endMonth = monthOfYear;
                        endDay = dayOfMonth;
                        tv_end_time.setText(getShowEndDate());
                    }
                }, endYear, endMonth, endDay);
                // Same upper limit as the start picker, computed again when the dialog opens.
                endDialog.getDatePicker().setMaxDate(new Date().getTime());
                endDialog.show();
                break;

            default:
                break;
        }

    }

    /**
     * 初始化时间
     */
    private void initDate() {
        Calendar cal = Calendar.getInstance();
        startYear = cal.get(Calendar.YEAR);//获取年份
        startMonth = cal.get(Calendar.MONTH);//获取月份，0表示1月份
        startDay = cal.get(Calendar.DAY_OF_MONTH);//获取当前天数

        // Both bounds begin on today, so the first query covers today from 00:00:00 through
        // 23:59:59.
        endYear = startYear;
        endMonth = startMonth;
        endDay = startDay;

        tv_start_time.setText(getShowStartDate());
        tv_end_time.setText(getShowEndDate());
    }

    private String getShowStartDate() {
        // The month is shifted to 1-based for display: startMonth 2 and startDay 5 show as "03.05"
        // after the year and a dot.
        return startYear + "." + getNum(startMonth + 1) + "." + getNum(startDay);
    }

    private String getRequestStartDate() {
        // Builds a local start-of-day text in the same pattern passed to TimeUtils.dateToStamp, so
        // the request carries that method's result rather than this text.
        String startDate = startYear + "-" + getNum(startMonth + 1) + "-" + getNum(startDay) + " " + "00:00:00";
        return TimeUtils.dateToStamp(startDate, "yyyy-MM-dd HH:mm:ss");
    }

    private String getShowEndDate() {
        return endYear + "." + getNum(endMonth + 1) + "." + getNum(endDay);
    }

    private String getRequestEndDate() {
        // Uses 23:59:59 so the whole end day falls inside the range.
        String endDate = endYear + "-" + getNum(endMonth + 1) + "-" + getNum(endDay) + " " + "23:59:59";
        return TimeUtils.dateToStamp(endDate, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Pads to two digits for the date strings: 3 becomes "03", 12 stays "12". Callers pass only
     * months 1 to 12 and days 1 to 31.
     */
    private String getNum(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }

    }

}
