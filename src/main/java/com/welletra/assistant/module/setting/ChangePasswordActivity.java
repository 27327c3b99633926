/*
 * Lets the user change their login password. It checks three fields, encrypts the old and new
 * passwords with AES and sends them to the change-password endpoint. The AES key is the stored app
 * key, decrypted with the temp key, or the default key when no app key is stored. On success the
 * session is cleared, every activity is finished and the login screen opens, so the user must sign
 * in with the new password. The request is bound to the activity's DESTROY event and is disposed
 * if the screen goes away first.
 */
package com.welletra.assistant.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.AESUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.base.LoginActivity;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_old_password;
    private EditText et_new_password;
    private EditText et_confirm_password;
    private Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitle(R.string.change_password);

        initView();
    }

    private void initView(){

        et_old_password = (EditText) findViewById(R.id.et_old_password);
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        // An empty listener still makes the background clickable, so taps on it are consumed here
        // and do nothing.
        LinearLayout ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_ok:
                changePassword();
                break;
        }
    }

    /**
     * Checks run in a fixed order: old, new, then confirm. The first empty field shows its toast,
     * takes focus and stops the method. Only truly empty text fails, so a password of spaces
     * passes.
     */
    private void changePassword(){
        String oldPassword = et_old_password.getText().toString();
        if("".equals(oldPassword)){
            MyToast.makeText(R.string.old_password_can_not_be_null);
            et_old_password.requestFocus();
            return;
        }

        String newPassword = et_new_password.getText().toString();
        if("".equals(newPassword)){
            MyToast.makeText(R.string.new_password_can_not_be_null);
            et_new_password.requestFocus();
            return;
        }

        String confirmPassword = et_confirm_password.getText().toString();
        if("".equals(confirmPassword)){
            MyToast.makeText(R.string.confirm_password_can_not_bee_null);
            et_confirm_password.requestFocus();
            return;
        }

        // The match check only runs once all three fields are non-empty; on a mismatch, focus goes
        // to the confirm field.
        if(!newPassword.equals(confirmPassword)){
            MyToast.makeText(R.string.confirm_password_not_equals_new_password);
            et_confirm_password.requestFocus();
            return;
        }

        //加密
        String tempKey = UserCenter.getTempKey();
        String appKey = UserCenter.getAppKey();
        String key;
        // The same key encrypts both passwords, so the server must derive it the same way. An
        // empty or null app key falls back to the default key.
        if(!TextUtils.isEmpty(appKey)) {
            key = AESUtil.decrypt(appKey, tempKey);//解密appkey
        }else{
            key = AESUtil.getDefaultKey();
        }
        final String oldPasswordEncrypt = AESUtil.encrypt(oldPassword, key);
        final String newPasswordEncrypt = AESUtil.encrypt(newPassword, key);

        // The call runs on the io scheduler and delivers on the main thread. The loading dialog is
        // handed to the subscriber, which drives it during the request.
        NetManager.getNetService()
                .changePassword(oldPasswordEncrypt, newPasswordEncrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        // Failures only show the server message; the fields keep their input so
                        // the user can retry.
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity responseEntity) {
                        MyToast.makeText(R.string.edit_success);

                        // Logging out before finishing every activity means nothing still open
                        // holds the old session when the login screen starts.
                        UserCenter.logout();
                        MyApplication.getInstants().finishAll();
                        Intent intent = new Intent(MyApplication.getInstants(), LoginActivity.class);
                        ChangePasswordActivity.this.startActivity(intent);
                    }
                });
    }

}
