/*
 * Offers two order types; each tap opens ChooseFoodActivity with intentOrderType "1" and an
 * orderType of "2" for rl_eat or "6" for rl_go_to. A RESULT_OK reaching onActivityResult has its
 * "qr_scan_result" string shown as a toast.
 */
package com.welletra.assistant.module.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.MyToast;

public class ChooseTypeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_direct_payment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_type);
        setTitle(R.string.order);
        initView();
        initData();
    }

    private void initView() {
        RelativeLayout rl_eat = (RelativeLayout) findViewById(R.id.rl_eat);
        RelativeLayout rl_go_to = (RelativeLayout) findViewById(R.id.rl_go_to);

        rl_eat.setOnClickListener(this);
        rl_go_to.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // startActivity is used here, not startActivityForResult, so these launches do not
            // report back to onActivityResult.
            case R.id.rl_eat:
                Intent intent1 = new Intent(this, ChooseFoodActivity.class);
                intent1.putExtra("orderType", "2");
                intent1.putExtra("intentOrderType", "1");
                startActivity(intent1);
                break;
            case R.id.rl_go_to:
                Intent intent2 = new Intent(this, ChooseFoodActivity.class);
                intent2.putExtra("orderType", "6");
                intent2.putExtra("intentOrderType", "1");
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the data intent and its extras are dereferenced without null checks, so a
        // caller returning RESULT_OK must supply them.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            MyToast.makeText(scanResult);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
