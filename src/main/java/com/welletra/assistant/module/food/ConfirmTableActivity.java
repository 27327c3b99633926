/*
 * Shows the choices after a table is picked: the change-table button opens OpenTableActivity, the
 * order button opens ChooseFoodActivity with orderType "2" and the tableId and tableName this
 * screen was started with, and the payment button just closes the screen.
 */
package com.welletra.assistant.module.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;

public class ConfirmTableActivity extends BaseActivity implements View.OnClickListener {

    private String tableId;
    private String tableName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comfirm_table);
        initView();
        initData();
    }

    private void initData() {
        // Both extras are null if the launcher did not set them, and they are passed on unchanged
        // to ChooseFoodActivity.
        tableId = getIntent().getStringExtra("tableId");
        tableName = getIntent().getStringExtra("tableName");

    }

    private void initView() {
        Button btn_change_table = (Button) findViewById(R.id.btn_change_table);
        Button btn_choose_food = (Button) findViewById(R.id.btn_choose_food);
        Button btn_payment = (Button) findViewById(R.id.btn_payment);
        btn_change_table.setOnClickListener(this);
        btn_choose_food.setOnClickListener(this);
        btn_payment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_table: //重新开台
                // Opens OpenTableActivity with no extras and leaves this screen open underneath.
                startActivity(new Intent(this, OpenTableActivity.class));
                break;
            case R.id.btn_choose_food: // 点菜
                Intent intent = new Intent(this, ChooseFoodActivity.class);
                intent.putExtra("orderType", "2");
                intent.putExtra("tableId", tableId);
                intent.putExtra("tableName", tableName);
                startActivity(intent);
                break;
            case R.id.btn_payment:
                // Payment here only finishes the activity; no other step runs.
                finish();
                break;
        }
    }
}
