/*
 * Lets the user pick a reservation hour on a wheel of 25 entries, 0:00 through 24:00, and returns
 * the choice as a ReserveTime through an OK listener. builder() inflates the layout and wires the
 * buttons once. Each show() resizes the window, fills in a default time when none was given, and
 * rebuilds the wheel with the current choice preselected. Scrolling the wheel only updates the
 * scratch object pendingTime; OK copies it into chooseTime and passes chooseTime on, while Cancel
 * dismisses and leaves chooseTime unchanged.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.module.bigdata.entity.ReserveTime;

import java.util.ArrayList;

public class ChooseTimeDialog extends GeneralDialogViewModel<ChooseTimeDialog> implements View.OnClickListener {

    private WheelView wv_start_time_hour;
    private OnOkClickListener mListener;
    /**
     * The time reported on OK. It is set by setDefaultTime or created by initDefault, and is
     * non-null from the first show() on.
     */
    private ReserveTime chooseTime;
    /**
     * Scratch selection from the wheel. Null means the wheel has not been scrolled since the last
     * show().
     */
    private ReserveTime pendingTime;

    public ChooseTimeDialog(Context context) {
        super(context, "ChooseTimeDialog",
                R.style.DialogStyle);
    }

    @Override
    public ChooseTimeDialog builder() {
        this.mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_time, null);
        wv_start_time_hour = (WheelView) mContentView.findViewById(R.id.wv_start_time_hour);

        Button btn_cancel = (Button) mContentView.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) mContentView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        Window dialogWindow = this.mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        this.initDialog(this, true, true, lp);

        return this;
    }

    private void initStartHour() {
        // Cleared on each rebuild, so a selection left over from an earlier showing is not applied
        // on OK.
        pendingTime = null;
        final ArrayList<String> startHourList = new ArrayList<>();
        // Builds 25 labels, with index i labelled i + ":00", so index 24 is "24:00".
        for (int i = 0; i <= 24; i++) {
            startHourList.add(i + ":00");
        }
        wv_start_time_hour.setAdapter(new ArrayWheelAdapter<>(startHourList));

        wv_start_time_hour.setCyclic(false);
        wv_start_time_hour.setTextSize(16);

        wv_start_time_hour.setOnItemSelectedListener(new OnItemSelectedListener() {
                                                         @Override
                                                         public void onItemSelected(int index) {
                                                             if (pendingTime == null) {
                                                                 pendingTime = new ReserveTime();
                                                             }
                                                             // Index 24 is stored as day "0", hour "0". Every
                                                             // other index stores day "1" and the index as the
                                                             // hour. For example, index 5 gives day "1", hour
                                                             // "5", and a message of the one_day_before text plus
                                                             // "5:00".
                                                             if (index == 24) {
                                                                 pendingTime.bookTimeDay = "0";
                                                                 pendingTime.bookTimeHour = "0";
                                                                 pendingTime.msg = StringUtil.getString(R.string.one_day_before) + startHourList.get(index);
                                                             } else {
                                                                 pendingTime.bookTimeDay = "1";
                                                                 pendingTime.bookTimeHour = "" + index;
                                                                 pendingTime.msg = StringUtil.getString(R.string.one_day_before) + startHourList.get(index);
                                                             }

                                                         }
                                                     }

        );
        if (chooseTime != null) {
            // This reverses the mapping above. Day "0" with hour "0" selects 24. Otherwise the
            // hour string is the index, so "7" selects 7. An hour that does not parse, such as
            // null or "abc", falls back to 24.
            if ("0".equals(chooseTime.bookTimeDay) && "0" . equals(chooseTime.bookTimeHour)) {
                wv_start_time_hour.setCurrentItem(24);
            } else {
                try {
                    wv_start_time_hour.setCurrentItem(Integer.parseInt(chooseTime.bookTimeHour));
                } catch (Exception e) {
                    wv_start_time_hour.setCurrentItem(24);
                }
            }
        }
    }

    @Override
    protected void initHeightAndWidth() {

    }

    @Override
    protected void setLayout() {
    }

    public ChooseTimeDialog setOnOkClickListener(OnOkClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public ChooseTimeDialog setDefaultTime(ReserveTime chooseTime) {
        // The object is kept, not copied. The wheel selection is written into it when OK is
        // tapped, and the same object is passed to onOk.
        this.chooseTime = chooseTime;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // When the wheel was not scrolled, chooseTime is passed on unchanged, so the
                // listener receives the preselected value.
                if (pendingTime != null) {
                    chooseTime.bookTimeDay = pendingTime.bookTimeDay;
                    chooseTime.bookTimeHour = pendingTime.bookTimeHour;
                    chooseTime.msg = pendingTime.msg;
                }
                // chooseTime is non-null here once show() has run, but mListener must have been
                // set through setOnOkClickListener.
                mListener.onOk(chooseTime);
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is a fraction of the screen width: 0.81 when screen width divided by density
        // is under 400, otherwise 0.73. For example, a width of 1080 and a density of 3 give 360,
        // so the width becomes 1080 * 0.81 = 874.8, cast to 874.
        double widthScale = DimensUtil.getScreenWidth(mContext) / DimensUtil.getScreenDensity(mContext) < 400 ? 0.81 : 0.73;
        lp.width = (int) (DimensUtil.getScreenWidth(mContext) * widthScale);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // initDefault must run before initStartHour, because the preselection reads
        // chooseTime. Both run on every show, which rebuilds the
        // wheel each time.
        initDefault();
        initStartHour();
    }

    private void initDefault() {
        // The default is the index-24 entry, day "0" and hour "0", which are the same values the
        // wheel listener stores for 24:00.
        if (chooseTime == null) {
            chooseTime = new ReserveTime();
            chooseTime.bookTimeDay = "0";
            chooseTime.bookTimeHour = "0";
            chooseTime.msg = "前一天" + "24:00";
        }
    }

    public interface OnOkClickListener {
        void onOk(ReserveTime reserveTime);
    }

}
