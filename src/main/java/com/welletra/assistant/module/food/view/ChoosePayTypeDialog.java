/*
 * Shows a full-width dialog at the bottom of the screen that lists payment options and reports the
 * one the user taps. The constructor builds the window and finds the list. setData installs an
 * adapter and a click handler, setOnChooseListener stores the callback, and show displays the
 * dialog. Each of these returns the same instance so calls can be chained. The listener must be
 * set before the user taps a row, since the click handler calls it directly.
 */
package com.welletra.assistant.module.food.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.welletra.assistant.module.food.adapter.PayTypeAdapter;
import com.welletra.assistant.module.food.entity.PaymentData;

import java.util.List;

/**
 * 选择支付方式
 */
public class ChoosePayTypeDialog {

    private Context context;
    private Dialog mDialog;
    private OnOkClickListener mListener;
    private final ScrollviewListView lv_pay_type;

    public ChoosePayTypeDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(context, R.layout.dialog_choose_pay_type, null);
        lv_pay_type = view.findViewById(R.id.lv_pay_type);
        window.setContentView(view);
        // Full screen width with height wrapping the list; together with bottom gravity this makes
        // the dialog sit as a bottom sheet.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public ChoosePayTypeDialog setData(List<PaymentData> mData) {
        // A new adapter is built on each call, so calling setData again replaces the previous list
        // and any earlier selection.
        PayTypeAdapter payTypeAdapter = new PayTypeAdapter(context, mData);
        lv_pay_type.setAdapter(payTypeAdapter);
        lv_pay_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row in the adapter first, so getSelect returns that row's
                // PaymentData. That item goes to the listener and the dialog then closes.
                payTypeAdapter.setSelect(position);
                mListener.onOk(payTypeAdapter.getSelect());
                mDialog.dismiss();
            }
        });
        return this;
    }

    public ChoosePayTypeDialog setOnChooseListener(OnOkClickListener listener) {
        mListener = listener;
        return this;
    }


    public ChoosePayTypeDialog show() {
        mDialog.show();
        return this;
    }

    public interface OnOkClickListener {
        void onOk(PaymentData mSelect);
    }
}
