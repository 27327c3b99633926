/*
 * Form screen that creates a vendor or edits one, sending the four text fields to the vendorOp
 * service. The caller picks the mode with the "vendor_action" extra. In edit mode, initData fills
 * the fields and ids from the "vendor_data" parcel, and saveInfo sends those ids back. A
 * successful save shows a toast and closes the screen; a failure keeps it open with the entered
 * values.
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
import com.welletra.assistant.module.stock.entity.VendorIntentData;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class VendorDetailActivity extends BaseActivity {

    private EditText et_name,et_contact,et_phone,et_address;
    /**
     * Ids stay empty in add mode and are filled from the parcel only in edit mode.
     */
    String mId="",mVendorId="";
    // "1" adds a new vendor, "2" edits an existing one
    String actionType;
    InputMethodManager inputMethodManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        setContentView(R.layout.activity_vendor_detail);
        // The extra must be present because equals is called on it directly; any value other than
        // "1" gets the detail title.
        actionType = getIntent().getStringExtra("vendor_action");
        if(actionType.equals("1")){
            setTitle(R.string.add_vendor);
        }else{
            setTitle(R.string.vendor_detail);
        }

        initView();
        initData();
    }

    private void initView(){
        et_name = findViewById(R.id.et_name);
        et_contact = findViewById(R.id.et_contact);
        et_phone = findViewById(R.id.et_phone);
        et_address = findViewById(R.id.et_address);

        // Each of the four fields consumes Enter after hiding the keyboard, so Enter neither adds
        // a line nor triggers a save; saving needs the button.
        et_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    inputMethodManager.hideSoftInputFromWindow(et_name.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }else{
                    return false;
                }
            }
        });

        et_contact.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    inputMethodManager.hideSoftInputFromWindow(et_contact.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }else{
                    return false;
                }
            }
        });

        et_phone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    inputMethodManager.hideSoftInputFromWindow(et_phone.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }else{
                    return false;
                }
            }
        });

        et_address.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    inputMethodManager.hideSoftInputFromWindow(et_address.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }else{
                    return false;
                }
            }
        });
        Button btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
    }

    private void initData(){
        // Only "2" reads the parcel; in add mode the fields start empty.
        if(actionType.equals("2")){
            Intent intent = getIntent();
            VendorIntentData data = intent.getParcelableExtra("vendor_data");
            mId = data.getId();
            mVendorId = data.getVendorId();
            et_name.setText(data.getVendorName());
            et_contact.setText(data.getContact());
            et_phone.setText(data.getPhone());
            et_address.setText(data.getAddress());
        }
    }

    private void saveInfo(){
        showLoading();
        String id = "", vendorId = "";
        // Add mode sends empty id and vendorId.
        if(actionType.equals("2")){
            id = mId;
            vendorId = mVendorId;
        }
        // Texts are sent untrimmed and unchecked, so an empty field reaches the service as an
        // empty string.
        String vendorName = et_name.getText().toString();
        String contact = et_contact.getText().toString();
        String phone = et_phone.getText().toString();
        String address = et_address.getText().toString();

        // actionType passes through unchanged as the operation type, and the subscription ends on
        // DESTROY so callbacks never touch a destroyed screen.
        NetManager.getNetService().vendorOp(actionType, id, vendorId, vendorName, contact, phone, address).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
            @Override
            protected void onFail(String code, String msg, Object data) {
                MyToast.makeText(msg);
            }

            @Override
            protected void onSuccess(BaseResponseEntity response) {
                MyToast.makeText(R.string.save_success);
                // Closing only on success means a failed save leaves the form filled for another
                // try.
                finish();
            }
        });
    }
}
