/*
 * Drives the sign-in screen, which has a login panel, a registration panel and a two-step
 * password-reset panel, switched by visibility in onClick. On start it makes an RSA key pair and
 * sends the AES-encrypted public key with a millisecond serial number via queryKey. The reply
 * gives a temporary AES key and the server's public key, and only then is login enabled. Login
 * encrypts the password with the server key and reuses the same serial number; on success it
 * caches an app key and opens MainActivity. The reset flow sends a code under a one-minute
 * countdown, verifies the account to get a user id, then posts the new password encrypted with a
 * key derived from the cached app key.
 */
package com.welletra.assistant.module.base;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.base.GeneralResponseEntity;
import com.welletra.assistant.common.utils.AESUtil;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.DeviceIdUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.QRCodeUtils;
import com.welletra.assistant.common.utils.RSAEncrypt;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.HttpCommonInterceptor;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.base.entity.LoginResultEntity;
import com.welletra.assistant.module.base.entity.QueryKeyEntity;
import com.welletra.assistant.module.main.MainActivity;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.net.NetService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    private EditText et_pwd;
    private EditText et_username;
    private CheckBox cb_save_password;
    /**
     * ll_login, ll_register and ll_reset_pwd are the three panels that onClick swaps; ll_phone,
     * ll_verify_code, ll_password and ll_confirm_password are rows inside the reset panel, toggled
     * between the verify step and the new-password step.
     */
    private LinearLayout ll_login,ll_register,ll_reset_pwd,ll_phone,ll_verify_code,ll_password,ll_confirm_password;
    private Button btn_login, btn_verify_code, btn_back2, btn_next;
    private TextView tv_title,tv_device_no;
    private EditText et_device_no2,et_phone,et_verify_code,et_password,et_confirm_password;
    private ImageView iv_device_no;
    /**
     * Built in initData and used only for queryKey and login; the reset flow calls
     * NetManager.getNetService() instead.
     */
    private NetService foodService;
    /**
     * reqSerialNo is set once in initData and the same value goes to both queryKey and login.
     * privateKey is the client RSA private key, used to decrypt the aesKey and appKey replies.
     * tempAesKey decrypts the server public key and re-encrypts the app key. serverPublicKey
     * encrypts the login password.
     */
    private String reqSerialNo,tempAesKey,privateKey,serverPublicKey;
    /**
     * isCanLog stays false until the key exchange succeeds. isCanSend is false while a code
     * countdown runs. isCanChange turns true after verifyAccount succeeds and switches btn_next to
     * the reset step.
     */
    private boolean isCanLog=false,isCanSend=true,isCanChange=false;
    /**
     * Only read in the btn_back case, where "2" makes the username field show the stored sub uid
     * instead of the device id.
     */
    private String chooseType = "1";
    /**
     * Set from the verifyAccount reply and passed to resetPassword, so the reset step depends on a
     * successful verification first.
     */
    private String mUserId="";
    /** 重新发送倒计时秒数 */
    private int countDown = 60;
    /**
     * At most one countdown exists at a time; the task reference also tells a ticking Runnable
     * whether it is still the current countdown.
     */
    private TimerTask task;
    private Timer timer;

    /**
     * initView must run before initData, because initData writes into et_username, et_pwd,
     * cb_save_password and btn_login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideActionbar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer here ends its background thread, so no more ticks are posted to a
        // destroyed activity's views.
        closeTimer();
        super.onDestroy();
    }

    /**
     * Fills the login fields, then performs the key exchange whose success is the only place
     * isCanLog becomes true.
     */
    private void initData() {
        foodService = RetrofitServiceManager.getInstance().create(NetService.class);
        String deviceID = DeviceIdUtils.getDeviceId(LoginActivity.this);
        et_username.setText(deviceID);
        if ("1".equals(UserCenter.getIsSavePassword())) {
            // The stored password is restored only when the save flag is "1"; otherwise the field
            // stays empty.
            et_pwd.setText(DeviceIdUtils.getPassword(LoginActivity.this,deviceID));
        }
        cb_save_password.setChecked("1".equals(UserCenter.getIsSavePassword()));
        try {
            // The map keys are used as 0 for the public key and 1 for the private key.
            Map<Integer, String> keyMap = RSAEncrypt.genKeyPair();
            try {
                // Blocks the UI thread for 200 ms before the serial number is taken; an
                // interruption is only printed.
                Thread.sleep(200);
            }catch (Exception e){
                e.printStackTrace();
            }
            reqSerialNo = TimeUtils.getTimeMillisecond();
            String publicKey = keyMap.get(0);
            // The public key is expanded to its full form and then encrypted with AESUtil's
            // one-argument encrypt before being sent.
            String encryptPublicKey = RSAEncrypt.getFullPublicKey(publicKey);
            String encryptedPublicKey = AESUtil.encrypt(encryptPublicKey);
            privateKey =  keyMap.get(1);
            // Runs on the io scheduler, delivers on the main thread, and stops delivering once the
            // activity is destroyed, so the callbacks below can touch views.
            foodService
                    .queryKey(reqSerialNo, encryptedPublicKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new EasyPaySubscriber<QueryKeyEntity>(getLoadingDialog()){
                        @Override
                        protected void onFail(String code, String msg, Object data) {
                            MyToast.makeText(msg);
                        }

                        @Override
                        protected void onSuccess(QueryKeyEntity entity) {
                            try {
                                // The server's aesKey is RSA-decrypted with the client private
                                // key. That AES key then decrypts the server public key, which is
                                // reduced to its pure form for RSA encryption in login.
                                tempAesKey = RSAEncrypt.decrypt(entity.aesKey, privateKey);
                                serverPublicKey = RSAEncrypt.getPurePublicKey(AESUtil.decrypt(entity.publicKey,tempAesKey));
                                // Only if both decryptions succeed does the button turn active and
                                // isCanLog become true; an exception here leaves login disabled,
                                // and clicks show the querying_public_key toast.
                                btn_login.setBackgroundResource(R.drawable.bg_btn);
                                isCanLog = true;
                                // Stored so resetPassword can decrypt the cached app key later.
                                UserCenter.setTempKey(tempAesKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }});
        } catch (NoSuchAlgorithmException e) {
            // If key generation fails no request is sent, so login stays disabled for this
            // activity.
            e.printStackTrace();
        }

    }

    private void initView() {
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_username= (EditText) findViewById(R.id.et_username);
        cb_save_password= (CheckBox) findViewById(R.id.cb_save_password);
        ll_login= (LinearLayout) findViewById(R.id.ll_login);
        ll_register= (LinearLayout) findViewById(R.id.ll_register);
        ll_reset_pwd= (LinearLayout) findViewById(R.id.ll_reset_pwd);
        ll_phone= (LinearLayout) findViewById(R.id.ll_phone);
        ll_verify_code= (LinearLayout) findViewById(R.id.ll_verify_code);
        ll_password= (LinearLayout) findViewById(R.id.ll_password);
        ll_confirm_password= (LinearLayout) findViewById(R.id.ll_confirm_password);


        btn_login= (Button) findViewById(R.id.btn_login);
        // Login starts with the gray background and turns active only in the queryKey success
        // callback.
        btn_login.setBackgroundResource(R.drawable.bg_btn_gray);
        btn_login.setOnClickListener(this);
        TextView tv_register= (TextView) findViewById(R.id.tv_register);
        tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_register.setOnClickListener(this);
        TextView tv_retrieve_pwd= (TextView) findViewById(R.id.tv_reset_pwd);
        tv_retrieve_pwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_retrieve_pwd.setOnClickListener(this);
        TextView tv_exit= (TextView) findViewById(R.id.tv_exit);
        tv_exit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_exit.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_ll_title);
        tv_device_no= (TextView) findViewById(R.id.tv_device_no);
        et_device_no2 = (EditText)findViewById(R.id.et_device_no2);
        iv_device_no = (ImageView)findViewById(R.id.iv_device_no);
        et_phone = (EditText)findViewById(R.id.et_phone);
        et_verify_code = (EditText)findViewById(R.id.et_verify_code);
        et_password = (EditText)findViewById(R.id.et_password);
        et_confirm_password = (EditText)findViewById(R.id.et_confirm_password);

        Button btn_back= (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_back2= (Button) findViewById(R.id.btn_back2);
        btn_back2.setOnClickListener(this);
        Button btn_refresh= (Button) findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(this);
        btn_verify_code= (Button) findViewById(R.id.btn_verify_code);
        btn_verify_code.setOnClickListener(this);
        btn_next= (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

    }
    /**
     * Shows the loading dialog, RSA-encrypts the password with serverPublicKey, and sends it with
     * the serial number from the key exchange. btn_login passes empty loginType and subUid.
     */
    private void login(String loginType,String userName,String subUid,String password){
        showLoading();
        try {
            String pwd = RSAEncrypt.encrypt(password, serverPublicKey);
            foodService
                    .login(loginType, pwd, userName,subUid, reqSerialNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new EasyPaySubscriber<LoginResultEntity>(getLoadingDialog()) {
                        @Override
                        protected void onFail(String code, String msg, Object data) {
                            MyToast.makeText(msg);
                        }

                        @Override
                        protected void onSuccess(LoginResultEntity entity) {
                            try {
                                // The app key arrives RSA-encrypted for the client key pair; it is
                                // decrypted and then AES-encrypted with tempAesKey before caching,
                                // and resetPassword reverses that second step.
                                String appKey = RSAEncrypt.decrypt(entity.appKey,privateKey);
                                appKey = AESUtil.encrypt(appKey,tempAesKey);

                                UserCenter.cacheLoginInfo("1", loginType, userName, subUid, password, appKey, entity);
                                CacheUtils.cacheStringData("user_is_activated",entity.isActivated);   //缓存激活状态

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Runs even if the caching above threw, because it is outside the try,
                            // so the user still reaches MainActivity.
                            UserCenter.setIsSavePassword(cb_save_password.isChecked()?"1":"0");
                            Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen from the back stack after a
                            // successful login.
                            finish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                tv_title.setText(R.string.register);
                ll_login.setVisibility(View.GONE);
                ll_register.setVisibility(View.VISIBLE);
                String deviceID = DeviceIdUtils.getDeviceId(getApplicationContext());
                tv_device_no.setText(deviceID);
                // The QR code holds the app-from value and the device id joined by a comma, drawn
                // at 240 by 240 into iv_device_no.
                QRCodeUtils.createQRCodeBitmap(HttpCommonInterceptor.getDefaultAppFrom()+","+deviceID, iv_device_no, null, 240,240, 20);
                break;
            case R.id.tv_reset_pwd:
                tv_title.setText(R.string.reset_pwd);
                ll_login.setVisibility(View.GONE);
                ll_reset_pwd.setVisibility(View.VISIBLE);
                String deviceID2 = DeviceIdUtils.getDeviceId(getApplicationContext());
                et_device_no2.setText(deviceID2);
                // Puts the cursor after the prefilled device id.
                et_device_no2.setSelection(deviceID2.length());
                break;
            // Leaves the registration panel and refills the username, because tv_reset_pwd and
            // btn_refresh may have changed what the field should show.
            case R.id.btn_back:
                tv_title.setText(R.string.log_in);
                ll_login.setVisibility(View.VISIBLE);
                ll_register.setVisibility(View.GONE);
                String deviceId2 = DeviceIdUtils.getDeviceId(LoginActivity.this);
                if ("2".equals(chooseType)) {
                    et_username.setText(UserCenter.getLoginSubUid());
                }else {
                    et_username.setText(deviceId2);
                }
                break;
            case R.id.btn_back2:
                hideResetPassword();
                break;
            case R.id.btn_verify_code:
                // A phone number is required before any code is requested; the countdown does not
                // start without one.
                if(TextUtils.isEmpty(et_phone.getText().toString())){
                    MyToast.makeText(R.string.phone_number_hint);
                    return;
                }
                // The countdown starts before the request so repeated taps are blocked at once. If
                // sendCode fails, its onFail undoes this state.
                if(isCanSend) {
                    isCanSend=false;
                    btn_verify_code.setText(R.string.seconds_resend_init);
                    btn_verify_code.setBackgroundResource(R.drawable.bg_btn_gray);
                    startTimer();
                    sendCode();
                }
                break;
            case R.id.btn_next:
                // Second step: new password checks run in order, so an empty field is reported
                // before the length check. For example "abc12" passes the empty checks but fails
                // at 5 characters. The values are not trimmed.
                if(isCanChange) { //重置密码
                    if (TextUtils.isEmpty(et_password.getText().toString())) {
                        MyToast.makeText(R.string.input_password);
                        return;
                    }
                    if (TextUtils.isEmpty(et_confirm_password.getText().toString())) {
                        MyToast.makeText(R.string.input_confirm_password);
                        return;
                    }
                    if(et_password.getText().toString().length()<6){
                        MyToast.makeText(R.string.password_must_more_than_6_chars);
                        return;
                    }
                    if(!et_password.getText().toString().equals(et_confirm_password.getText().toString())){
                        MyToast.makeText(R.string.confirm_password_incorrect);
                        return;
                    }
                    resetPassword();
                }else{    //验证账号信息
                    if (TextUtils.isEmpty(et_device_no2.getText().toString())) {
                        MyToast.makeText(R.string.input_user_name);
                        return;
                    }
                    if (TextUtils.isEmpty(et_phone.getText().toString())) {
                        MyToast.makeText(R.string.phone_number_hint);
                        return;
                    }
                    if(TextUtils.isEmpty(et_verify_code.getText().toString())){
                        MyToast.makeText(R.string.input_verify_code);
                        return;
                    }
                    verifyAccount();
                }
                break;
            case R.id.tv_exit:
                finish();
                break;
            case R.id.btn_login:
                // Until the queryKey reply is handled, serverPublicKey is not set, so login is
                // refused with a toast.
                if (isCanLog) {
                    // Both values are trimmed, so a password made only of spaces counts as empty.
                    String userName = et_username.getText().toString().trim();
                    String password = et_pwd.getText().toString().trim();
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)){
                        MyToast.makeText(R.string.account_or_password_not_allow_null);
                    }else {
                       login("",userName,"", password);
                    }

                }else {
                    MyToast.makeText(R.string.querying_public_key);
                }
                break;
            case R.id.btn_refresh: {
                // Makes a new random device id with the flag set to true; the QR code and label
                // are then redrawn from the new id.
                DeviceIdUtils.createRandID(LoginActivity.this, true);
                // The refresh clears the "welletra" preferences, this key exchange's temp key too.
                UserCenter.setTempKey(tempAesKey);
                String deviceID3 = DeviceIdUtils.getDeviceId(getApplicationContext());
                QRCodeUtils.createQRCodeBitmap(HttpCommonInterceptor.getDefaultAppFrom() + "," + deviceID3, iv_device_no, null, 240, 240, 20);
                tv_device_no.setText(deviceID3);
                break;
            }
            default:
                break;

        }
    }
    //隐藏重置密码界面
    private void hideResetPassword(){
        // Returns the reset panel to its verify step and shows the login panel again. All four
        // reset inputs are cleared and the device number becomes editable again. A running code
        // countdown is left as it is.
        isCanChange = false;
        et_device_no2.setFocusableInTouchMode(true);
        et_device_no2.setFocusable(true);
        tv_title.setText(R.string.log_in);
        btn_next.setText(R.string.next);
        btn_back2.setText(R.string.back);
        ll_login.setVisibility(View.VISIBLE);
        ll_reset_pwd.setVisibility(View.GONE);
        ll_phone.setVisibility(View.VISIBLE);
        ll_verify_code.setVisibility(View.VISIBLE);
        ll_password.setVisibility(View.GONE);
        ll_confirm_password.setVisibility(View.GONE);
        et_phone.setText("");
        et_verify_code.setText("");
        et_password.setText("");
        et_confirm_password.setText("");

    }
    //验证账号信息
    private void verifyAccount(){
        // Sends type "1" with the phone, code and device number, with no loading dialog. Success
        // moves the panel to the new-password step.
        NetManager.getNetService()
                .verifyAccount("1",et_phone.getText().toString(),et_verify_code.getText().toString(),et_device_no2.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<GeneralResponseEntity>(null) {
                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(GeneralResponseEntity entity) {
                        // Verification ends the countdown early and resets it to 60, so the code
                        // button is usable again if the user goes back.
                        closeTimer();
                        countDown = 60;  //恢复倒计时
                        isCanSend = true;
                        btn_verify_code.setText(R.string.query_verify_code);
                        btn_verify_code.setBackgroundResource(R.drawable.bg_btn);
                        isCanChange = true;
                        btn_next.setText(R.string.confirm_reset);
                        btn_back2.setText(R.string.return_back);
                        // The reply's code field is kept as the user id for resetPassword.
                        mUserId = entity.code;
                        ll_phone.setVisibility(View.GONE);
                        ll_verify_code.setVisibility(View.GONE);
                        ll_password.setVisibility(View.VISIBLE);
                        ll_confirm_password.setVisibility(View.VISIBLE);
                        et_verify_code.setText("");
                        // The device number is locked while the new password is entered;
                        // hideResetPassword makes it editable again.
                        et_device_no2.setFocusable(false);
                    }
                });
    }
    //重置密码
    private void resetPassword(){
        // The key is the app key AES-decrypted with the stored temp key, the reverse of what login
        // cached. With no cached app key, for example when this device has never logged in, the
        // default AES key is used.
        String tempKey = UserCenter.getTempKey();
        String appKey = UserCenter.getAppKey();
        tempKey = !TextUtils.isEmpty(appKey) ? AESUtil.decrypt(appKey,tempKey) : AESUtil.getDefaultKey();
        String pwd = AESUtil.encrypt(et_password.getText().toString(),tempKey);
        // Sends type "2" with the encrypted password and the user id from verifyAccount.
        NetManager.getNetService()
                .resetPassword("2",pwd,mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(null) {
                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        MyToast.makeText(R.string.reset_success);
                        //隐藏重置密码界面
                        hideResetPassword();
                    }
                });
    }
    //发送验证码
    private void sendCode(){
        // Requests a code of type "4" for the entered phone number. Success needs no action
        // because the countdown is already running.
        NetManager.getNetService()
                .sendCode("4",et_phone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(null) {
                    // The countdown has already started. A failure stops it and re-enables sending.
                    @Override
                    protected void onFail(String code, String msg, Object data) {
                        MyToast.makeText(msg);
                        closeTimer();
                        countDown = 60;  //恢复倒计时
                        isCanSend = true;
                        btn_verify_code.setText(R.string.query_verify_code);
                        btn_verify_code.setBackgroundResource(R.drawable.bg_btn);
                    }

                    // No network: EasyPaySubscriber calls this, not onFail, so the countdown is
                    // stopped here too.
                    @Override
                    protected void onNetError(String code, String msg) {
                        onFail(code, msg, null);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                    }
                });
    }
    /**
     *  重新发送验证码的倒计时
     */
    private void startTimer() {
        // Cancels any earlier countdown first, so only one Timer and task exist.
        if (timer != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }
        timer = new Timer();
        task = new TimerTask() {
            // Runs on the Timer thread, so each tick, with its field and view changes, is posted
            // with runOnUiThread.
            public void run() {
                // The task keeps a reference to itself so the posted Runnable can check whether it
                // is still the current task.
                final TimerTask current = this;
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        // A tick posted before the countdown was closed or restarted is dropped.
                        if (task != current) {
                            return;
                        }
                        // countDown starts at 60. The first tick, after one second, shows 60 and
                        // lowers it to 59. The ticks show 60 down to 1, then the 61st tick sees 0
                        // and restores the button.
                        if (countDown == 0) {
                            closeTimer();
                            countDown = 60;  //恢复倒计时
                            isCanSend = true;
                            btn_verify_code.setText(R.string.query_verify_code);
                            btn_verify_code.setBackgroundResource(R.drawable.bg_btn);
                            return;
                        }
                        btn_verify_code.setText(countDown + StringUtil.getString(R.string.seconds_resend));
                        countDown--;
                    }
                });
            }
        };

        // The first tick comes after 1000 ms, then one every 1000 ms; until then the button shows
        // seconds_resend_init.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Called on destroy, on verification success, on send failure and at countdown end. Setting
     * task to null makes any tick already posted fail the identity check. Both fields are set and
     * cleared together, so a non-null task means a non-null timer.
     */
    public void closeTimer() {
        if (task != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }
    }
}
