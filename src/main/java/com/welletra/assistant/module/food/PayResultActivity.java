/*
 * Fills the screen from the Intent: the pay_result_title text becomes both the screen title and
 * the heading, pay_result_msg fills the body, and the icon is always the success one. The release
 * button is shown only when a tableId came along. Tapping it sends a status change for that table
 * and hides the button once it succeeds.
 */
package com.welletra.assistant.module.food;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.food.entity.TableStatusEntity;
import com.welletra.assistant.net.NetManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 付款结果页: shows the title and message the pay screens pass (pay_result_title,
 * pay_result_msg). When the order belongs to a table (tableId), the table can be released here.
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the caller passed no tableId; the button is then hidden, so releaseTable is not
     * reached with it.
     */
    private String mTableId;
    private Button btn_release_table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        setTitle(getIntent().getStringExtra("pay_result_title"));
        mTableId = getIntent().getStringExtra("tableId");
        ImageView iv_pay_result_icon = (ImageView) findViewById(R.id.iv_pay_result_icon);
        iv_pay_result_icon.setImageResource(R.drawable.success_icon);
        TextView tv_pay_result_title = (TextView) findViewById(R.id.tv_pay_result_title);
        tv_pay_result_title.setText(getIntent().getStringExtra("pay_result_title"));
        TextView tv_pay_result_msg = (TextView) findViewById(R.id.tv_pay_result_msg);
        tv_pay_result_msg.setText(getIntent().getStringExtra("pay_result_msg"));
        btn_release_table = (Button) findViewById(R.id.btn_release_table);
        btn_release_table.setOnClickListener(this);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the button.
        btn_release_table.setVisibility(TextUtils.isEmpty(mTableId) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The activity itself is the click listener, so the view id picks the action; only this
        // button is registered here.
        if (v.getId() == R.id.btn_release_table) {
            releaseTable();
        }
    }

    /**
     * 释放台位: status "2" frees the table, as TableOrderManagerActivity does.
     */
    private void releaseTable() {
        // The dialog shown here is the one passed to the subscriber below.
        showLoading();
        NetManager.getNetService().setTableStatus(mTableId, "2", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<TableStatusEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errorCode, String msg, Object data) {
                        // On failure the button stays visible, so the release can be tried again.
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(TableStatusEntity entity) {
                        // Hiding the button after success stops a second release request for the
                        // same table.
                        btn_release_table.setVisibility(View.GONE);
                    }
                });
    }
}
