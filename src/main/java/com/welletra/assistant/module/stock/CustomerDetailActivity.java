/*
 * Shows a form for adding a customer or editing an existing one, chosen by the "customer_action"
 * intent extra. onCreate sets the title from that code, initView wires the four fields and the
 * save button, and initData fills the fields when the code is "2". On save, the field texts, the
 * action code and, for edits, the two stored ids go to the customerOp service. The screen closes
 * only after the server reports success.
 */
package com.welletra.assistant.module.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.stock.entity.CustomerIntentData;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/*
 * 客户详情
 */
public class CustomerDetailActivity extends BaseActivity {
    private EditText et_name, et_contact, et_phone, et_address;
    /**
     * Both ids stay empty unless the action is "2", and only saveInfo reads them.
     */
    String mId = "";
    String mCustomerId = "";
    /**
     * The caller must put this extra; onCreate calls equals on it with no null check.
     */
    String actionType;//动作类型
    InputMethodManager inputMethodManager = null; // 输入法管理器类
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before initView so the Enter-key listeners below can use it.
        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_customer_detail);
        actionType=getIntent().getStringExtra("customer_action");
        // Any code other than "1" gets the detail title, but initData fills fields only for "2".
        if (actionType.equals("1")) {
            setTitle(R.string.add_customer);
        } else {
            setTitle(R.string.customer_detail);
        }
        // initView must run first, since initData writes into the EditTexts it looks up.
        initView();
        initData();
    }

    private void initView() {
        et_name=(EditText)findViewById(R.id.et_name);
        et_contact= (EditText) findViewById(R.id.et_contact);
        et_phone= (EditText) findViewById(R.id.et_phone);
        et_address= (EditText) findViewById(R.id.et_address);
        et_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key action is not checked, so both the down and the up Enter event hide the
                // keyboard. Returning true consumes them, so Enter never reaches the field as
                // input.
                if (keyCode == KeyEvent.KEYCODE_ENTER) { // 点击了回车按钮
                    inputMethodManager.hideSoftInputFromWindow(et_name.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);// 关闭软键盘
                    return true;
                }
                return false;
            }
        });
        et_contact.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) { // 点击了回车按钮
                    inputMethodManager.hideSoftInputFromWindow(et_contact.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);// 关闭软键盘
                    return true;
                }
                return false;
            }
        });
        et_phone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) { // 点击了回车按钮
                    inputMethodManager.hideSoftInputFromWindow(et_phone.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);// 关闭软键盘
                    return true;
                }
                return false;
            }
        });
        et_address.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) { // 点击了回车按钮
                    inputMethodManager.hideSoftInputFromWindow(et_address.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);// 关闭软键盘
                    return true;
                }
                return false;
            }
        });
        ((Button)findViewById(R.id.btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
    }

    private void initData() {
        if (actionType.equals("2")) {//查看客户详情
            Intent intent=getIntent();
            // For action "2" this extra must be present; every field is read from it.
            CustomerIntentData data = intent.getParcelableExtra("customer_data");
            mId=data.getId();
            mCustomerId=data.getCustomerId();
            et_name.setText(data.getCustomerName());
            et_contact.setText(data.getContact());
            et_phone.setText(data.getPhone());
            et_address.setText(data.getAddress());
        }
    }

    /**
     * 保存
     */
    private void saveInfo() {
        showLoading();
        String id="";
        String customerId="";
        // Only edits send the stored ids; an add sends ("1", "", "", name, contact, phone,
        // address).
        if (actionType.equals("2")) {//查看客户详情
            id=mId;
            customerId=mCustomerId;

        }
        String name=et_name.getText().toString();
        String contact=et_contact.getText().toString();
        String phone=et_phone.getText().toString();
        String address=et_address.getText().toString();
       // The request runs on the IO scheduler and the callbacks run on the main thread. The chain
       // is bound to DESTROY, so no callback touches this screen after it is destroyed.
       NetManager.getNetService().customerOp(actionType,id,customerId,name,contact,phone,address)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(CustomerDetailActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
               .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                   @Override
                   protected void onFail(String code, String message, Object data) {
                       // The form stays open with its input, so the user can retry.
                       MyToast.makeText(message);
                   }

                   @Override
                   protected void onSuccess(BaseResponseEntity baseResponseEntity) {
                       MyToast.makeText(R.string.save_success);
                       // Returns to the list screen, whose onResume reloads the first page.
                       finish();
                   }
               });
    }
}
