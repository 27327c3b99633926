/*
 * Loads the shop's table-reservation settings from the server, shows them in check boxes, text
 * rows and three time-slot grids, and posts the edited values back when the user taps the action
 * bar's save text. onCreate must run initView before initData, because the network callback writes
 * into the views that initView looks up. The three grid adapters exist only after the first load
 * succeeds; save() and the select-all boxes check for them. The fields mBookOpenTime,
 * mBookCloseTime and mBookBase are shared by three paths: the load callback, the picker dialogs
 * and save().
 */
package com.welletra.assistant.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.view.ScrollViewGridView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.setting.adapter.ReserveTimeGvAdapter;
import com.welletra.assistant.module.setting.entity.ShopReserveEntity;
import com.welletra.assistant.module.setting.view.ChooseTimesDialog;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：营业设置-预订设置界面
 */

public class ShopRecerveSettingActivity extends BaseActivity implements View.OnClickListener {


    private CheckBox cb_open_recerce;
    private CheckBox cb_open_auto_recerce;
    private TextView tv_advance_lock_time;
    private TextView tv_outtime_keep_time;
    private TextView tv_can_recerve_time;
    private RelativeLayout rl_advance_lock_time;
    private RelativeLayout rl_outtime_keep_time;
    private RelativeLayout rl_can_recerve_times;
    private CheckBox cb_all_morning;
    private ScrollViewGridView gv_morning;
    private CheckBox cb_all_noon;
    private ScrollViewGridView gv_noon;
    private CheckBox cb_all_night;
    private ScrollViewGridView gv_night;
    private ReserveTimeGvAdapter morningAdapter;
    private ReserveTimeGvAdapter noonAdapter;
    private ReserveTimeGvAdapter nightAdapter;
    /**
     * Raw picker values, kept apart from the text views because those add a unit string after the
     * number; the server response sets them, the picker dialogs overwrite them, and save() sends
     * them.
     */
    private String mBookOpenTime;
    private String mBookCloseTime;
    private String mBookBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_recerce_setting);

        setTitle(R.string.reserve_setting);

        // initAction and initView come before initData so that the views exist before the
        // asynchronous callback fills them.
        initAction();
        initView();
        initData();
    }

    private void initAction() {
        getActionBarView().setRightText(getString(R.string.save));
        getActionBarView().setRightTextColor(getResources().getColor(R.color.main_fc8d50));
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存
                save();
            }
        });
    }

    private void initView() {
        cb_open_recerce = (CheckBox) findViewById(R.id.cb_open_recerce);
        cb_open_auto_recerce = (CheckBox) findViewById(R.id.cb_open_auto_recerce);
        tv_advance_lock_time = (TextView) findViewById(R.id.tv_advance_lock_time);
        tv_outtime_keep_time = (TextView) findViewById(R.id.tv_outtime_keep_time);
        tv_can_recerve_time = (TextView) findViewById(R.id.tv_can_recerve_time);
        rl_advance_lock_time = (RelativeLayout) findViewById(R.id.rl_advance_lock_time);
        rl_outtime_keep_time = (RelativeLayout) findViewById(R.id.rl_outtime_keep_time);
        rl_can_recerve_times = (RelativeLayout) findViewById(R.id.rl_can_recerve_times);
        cb_all_morning = (CheckBox) findViewById(R.id.cb_all_morning);
        gv_morning = (ScrollViewGridView) findViewById(R.id.gv_morning);
        cb_all_noon = (CheckBox) findViewById(R.id.cb_all_noon);
        gv_noon = (ScrollViewGridView) findViewById(R.id.gv_noon);
        cb_all_night = (CheckBox) findViewById(R.id.cb_all_night);
        gv_night = (ScrollViewGridView) findViewById(R.id.gv_night);

        tv_advance_lock_time.setOnClickListener(this);
        tv_outtime_keep_time.setOnClickListener(this);
        tv_can_recerve_time.setOnClickListener(this);

        // A checked auto-lock box shows the two minute rows and hides the count row, and an
        // unchecked box does the reverse; onSuccess repeats the same mapping.
        cb_open_auto_recerce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rl_advance_lock_time.setVisibility(View.VISIBLE);
                    rl_outtime_keep_time.setVisibility(View.VISIBLE);
                    rl_can_recerve_times.setVisibility(View.GONE);
                } else {
                    rl_advance_lock_time.setVisibility(View.GONE);
                    rl_outtime_keep_time.setVisibility(View.GONE);
                    rl_can_recerve_times.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only checking acts: unchecking leaves the grid's selections as they are. While the
        // adapter is still null, before the first load succeeds, checking the box changes no grid
        // selection.
        cb_all_morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && morningAdapter != null) {
                    morningAdapter.clickAllChoose();
                }
            }
        });

        cb_all_noon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && noonAdapter != null) {
                    noonAdapter.clickAllChoose();
                }
            }
        });

        cb_all_night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && nightAdapter != null) {
                    nightAdapter.clickAllChoose();
                }
            }
        });

    }

    /**
     * Fetches the current settings off the main thread and handles the result on it;
     * bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so callbacks do
     * not touch views after that.
     */
    private void initData() {
        showLoading();
        NetManager.getNetService().shopBookInfo("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ShopReserveEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<ShopReserveEntity>(getLoadingDialog()) {

                    @Override
                    protected void onFail(String errCode, String errMsg, Object bean) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(ShopReserveEntity rspEntity) {
                        // Server flags: bookTableFlag "1" means reservations are open, and
                        // autoLockFlag "2" means auto-lock is on; any other value, including null,
                        // leaves the box unchecked.
                        cb_open_recerce.setChecked("1".equals(rspEntity.bookTableFlag));
                        cb_open_auto_recerce.setChecked("2".equals(rspEntity.autoLockFlag));
                        // Visibility is set here as well as in the listener because the listener
                        // fires only when the checked state changes; if the box already had this
                        // state, the rows would keep their old visibility.
                        if ("2".equals(rspEntity.autoLockFlag)) {
                            rl_advance_lock_time.setVisibility(View.VISIBLE);
                            rl_outtime_keep_time.setVisibility(View.VISIBLE);
                            rl_can_recerve_times.setVisibility(View.GONE);
                        } else {
                            rl_advance_lock_time.setVisibility(View.GONE);
                            rl_outtime_keep_time.setVisibility(View.GONE);
                            rl_can_recerve_times.setVisibility(View.VISIBLE);
                        }
                        mBookOpenTime = rspEntity.bookOpenTime;
                        mBookCloseTime = rspEntity.bookCloseTime;
                        mBookBase = rspEntity.bookBase;
                        // The values are shown with a unit suffix, e.g. "15" plus the minutes
                        // string; the raw number stays in the fields above.
                        tv_advance_lock_time.setText(rspEntity.bookOpenTime + getString(R.string.minutes));
                        tv_outtime_keep_time.setText(rspEntity.bookCloseTime + getString(R.string.minutes));
                        // An empty bookBase is shown as 1, the same default that save() sends.
                        tv_can_recerve_time.setText((TextUtils.isEmpty(rspEntity.bookBase) ? "1" : rspEntity.bookBase) + getString(R.string.times));
                        // The adapters are rebuilt on every load, including the reload after
                        // saving, so the grids show the server's selections again. The click
                        // listeners are set on each load and point at the adapter fields.
                        morningAdapter = new ReserveTimeGvAdapter(ShopRecerveSettingActivity.this, rspEntity.sw);
                        gv_morning.setAdapter(morningAdapter);
                        gv_morning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                morningAdapter.clickItem(position);
                            }
                        });
                        noonAdapter = new ReserveTimeGvAdapter(ShopRecerveSettingActivity.this, rspEntity.zw);
                        gv_noon.setAdapter(noonAdapter);
                        gv_noon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                noonAdapter.clickItem(position);
                            }
                        });
                        nightAdapter = new ReserveTimeGvAdapter(ShopRecerveSettingActivity.this, rspEntity.xw);
                        gv_night.setAdapter(nightAdapter);
                        gv_night.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                nightAdapter.clickItem(position);
                            }
                        });
                    }
                });
    }

    /**
     * Nothing is sent until a load has built all three adapters, since getUsefulTimes reads from
     * every one of them.
     */
    private void save() {
        if (morningAdapter == null || noonAdapter == null || nightAdapter == null) {
            return;
        }
        showLoading();

        // The two flags use opposite codes: an open reservation box sends "1" and otherwise "2",
        // while an auto-lock box sends "2" when checked and otherwise "1", mirroring how onSuccess
        // reads them.
        String bookTableFlag = cb_open_recerce.isChecked() ? "1" : "2";
        // Null or empty minute values are sent as empty strings; an empty count is sent as "1".
        String bookOpenTime = TextUtils.isEmpty(mBookOpenTime) ? "" : mBookOpenTime;
        String bookCloseTime = TextUtils.isEmpty(mBookCloseTime) ? "" : mBookCloseTime;
        String usefulTime = getUsefulTimes();
        String autoLockFlag = cb_open_auto_recerce.isChecked() ? "2" : "1";
        String bookBase = TextUtils.isEmpty(mBookBase) ? "1" : mBookBase;
        NetManager.getNetService().bookDataOp(bookTableFlag, bookOpenTime, bookCloseTime, usefulTime, autoLockFlag, bookBase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {

                    @Override
                    protected void onFail(String errCode, String errMsg, Object bean) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity rspEntity) {
                        MyToast.makeText(R.string.save_success);
                        // Reloads from the server so that the screen shows what was actually
                        // stored.
                        initData();
                    }
                });
    }

    /**
     * Joins the morning, noon and night selections, in that order, into one string for the
     * request.
     */
    private String getUsefulTimes() {
        String result = morningAdapter.getChooseTime() + noonAdapter.getChooseTime() + nightAdapter.getChooseTime();
        // Only one trailing comma is removed: for example, "a,b," becomes "a,b". If all three
        // adapters return empty text, the result is "".
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        List<String> choose;
        switch (v.getId()) {
            case R.id.tv_advance_lock_time:
                // 设置提前锁座时间
                choose = new ArrayList<>();
                // i runs from 0 to 24, which gives 25 choices: 0, 5, 10 … 120 minutes.
                for (int i = 0; i <= 24; i++) {
                    choose.add((5 * i) + "");
                }
                new ChooseTimesDialog(this).setTitle(getString(R.string.set_unlock_time))
                        .setOkText(getString(R.string.ok))
                        .setData(choose)
                        .setOnOkClickListener(new ChooseTimesDialog.OnOkClickListener() {
                            @Override
                            public void onOk(String times) {
                                // Only the field and the label change here; nothing reaches the
                                // server until save().
                                mBookOpenTime = times;
                                tv_advance_lock_time.setText(times + getString(R.string.minutes));
                            }
                        })
                        .show();
                break;
            case R.id.tv_outtime_keep_time:
                // 设置超时保留时间
                choose = new ArrayList<>();
                // Same 0 to 120 minute list, in steps of 5, as the lock-time picker.
                for (int i = 0; i <= 24; i++) {
                    choose.add((5 * i) + "");
                }
                new ChooseTimesDialog(this).setTitle(getString(R.string.set_hold_time_out))
                        .setOkText(getString(R.string.ok))
                        .setData(choose)
                        .setOnOkClickListener(new ChooseTimesDialog.OnOkClickListener() {
                            @Override
                            public void onOk(String times) {
                                mBookCloseTime = times;
                                tv_outtime_keep_time.setText(times + getString(R.string.minutes));
                            }
                        })
                        .show();
                break;
            case R.id.tv_can_recerve_time:
                // 设置可预订次数
                choose = new ArrayList<>();
                // Reservation counts from 1 to 5.
                for (int i = 1; i <= 5; i++) {
                    choose.add(i + "");
                }
                new ChooseTimesDialog(this).setTitle(getString(R.string.set_reserve_table_times))
                        .setOkText(getString(R.string.ok))
                        .setOtherMsg(getString(R.string.n_times))
                        .setData(choose)
                        .setOnOkClickListener(new ChooseTimesDialog.OnOkClickListener() {
                            @Override
                            public void onOk(String times) {
                                // Stored as the picked string, so save() sends it without the unit
                                // text shown in the label.
                                mBookBase = times;
                                tv_can_recerve_time.setText(times + getString(R.string.times));
                            }
                        })
                        .show();
                break;
        }
    }
}
