/*
 * Starts Belritra payments and refunds from the app. Each entry point reads the cached app id and
 * AES key and lets checkKey supply a key, fetching one with the cached app token when none is
 * cached. It then builds a payload object, serializes it with Gson, AES-encrypts it and hands it
 * to TPayApi, which launches the payment screen on the stored activity. The key fetch runs on an
 * IO thread and reports back on the main thread, so the payload is sent asynchronously in that
 * case and synchronously otherwise. Failures surface only as toasts, and neither method returns a
 * result to its caller.
 */
package com.belritra;

import android.app.Activity;

import com.belritra.data.util.AppData;
import com.belritra.data.util.CryptoUtil;
import com.belritra.data.util.Item;
import com.belritra.data.util.RefundData;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.food.entity.AesKeyEntity;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * Process-wide singleton. setActivity must be called before belritraPay or belritraRefund, because the
 * stored activity launches the payment screen and receives its result.
 */
public class BelritraPay {
    private BelritraPay(){}
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static BelritraPay mBelritraPay = new BelritraPay();
    public static BelritraPay getInstance(){return mBelritraPay;}

    /**
     * Read only when the payload is sent, which may be after the key fetch completes. A null here
     * makes the launch throw inside callBelritra, which returns -1, and that shows up as
     * err_code:-1.
     */
    private Activity context;
    public void setActivity(Activity activity){
        this.context = activity;
    }
    public void belritraPay(String shopping_id,String prepay_id,String amount,List<Item> ord_sales){
        String app_id = CacheUtils.getStringData("belritra_app_id",null);
        String aes_key = CacheUtils.getStringData("belritra_aes_key",null);

        // Nothing is launched if no key is cached and the app token is missing or the fetch fails;
        // only a toast appears.
        checkKey(aes_key, app_id, new CheckKeyListener() {
            @Override
            public void onComplete(String aes_key,String app_id) {
                // Both amounts come from the same belritraMoney(amount) call, so original and trade
                // amount always match, as TPayApi's notes on appData require.
                AppData appData = new AppData.Builder()
                        .setOriginalAmount(FormatUtils.belritraMoney(amount))//
                        .setTradeNo(prepay_id)//
                        .setTradeAmount(FormatUtils.belritraMoney(amount))
                        .setNoDiscountAmount("0")//
                        .setOrdName("Welletra Pay")//
                        .setRemark(shopping_id)//
                        .setCardBag("1")//
                        .setType("20")
                        .setOrdSales(ord_sales)
                        .build();
                String app_data = GsonManager.getInstance().toJson(appData);
                MyLog.iModule("app_data->"+ app_data);
                try {
                    // A return of 0 only means the payment screen was started; the payment outcome
                    // comes back through the activity's result callback, not here.
                    int err_code = TPayApi.callConsume(context, app_id,CryptoUtil.AESEncrypt(app_data,aes_key));
                    if (err_code != 0){
                        MyToast.makeText("err_code:"+err_code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void belritraRefund(String trade_no,String refund_ord_no,String amount){
        String app_id = CacheUtils.getStringData("belritra_app_id",null);
        String aes_key = CacheUtils.getStringData("belritra_aes_key",null);

        checkKey(aes_key, app_id, new CheckKeyListener() {
            @Override
            public void onComplete(String aes_key,String app_id) {
                RefundData refundData = new RefundData.Builder()
                        .setTradeNo(trade_no)//
                        .setRefundOrdNo(refund_ord_no)
                        .setRefundOrdName("Welletra Refund")//
                        .setDiscountAmount(FormatUtils.belritraMoney(amount))//
                        .setNoDiscountAmount("0")//
                        .build();
                String app_data = GsonManager.getInstance().toJson(refundData);
                try {
                    MyLog.iModule("app_data->"+ app_data+"  app_id->"+app_id);
                    // The refund goes through callCancel, so the screen receives
                    // REQUEST_TYPE_CANCEL instead of REQUEST_TYPE_PAY.
                    int err_code = TPayApi.callCancel(context, app_id,CryptoUtil.AESEncrypt(app_data,aes_key));
                    if (err_code != 0){
                        MyToast.makeText("err_code:"+err_code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    interface CheckKeyListener{
        void onComplete(String aes_key,String app_id);
    }
    // Uses the cached AES key if present, otherwise fetches key and app id with the cached app token
    private void checkKey(String aes_key,String app_id,CheckKeyListener checkListener){
        // Only the key decides whether to fetch. A cached key with no cached app id skips the
        // fetch and passes a null app id on, which callBelritra rejects with -1.
        if (aes_key == null || aes_key.length() == 0){
            String app_token = CacheUtils.getStringData("belritra_app_token",null);
            if (app_token == null || app_token.length()==0){
                MyToast.makeText(R.string.app_token_not_exist);
                return;
            }
            // The request runs on an IO thread and its callbacks run on the main thread, so
            // onComplete and the activity launch happen on the main thread.
            NetManager.getNetService().getKey(app_token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EasyPaySubscriber<AesKeyEntity>(null) {
                        @Override
                        protected void onFail(String code, String msg, Object obj) {
                            MyToast.makeText(msg);
                        }

                        @Override
                        protected void onSuccess(AesKeyEntity data) {
                            // Caching both values first means the next payment or refund takes the
                            // synchronous branch below.
                            CacheUtils.cacheStringData("belritra_aes_key",data.aes_key);
                            CacheUtils.cacheStringData("belritra_app_id",data.app_id);
                            checkListener.onComplete(data.aes_key,data.app_id);
                        }
                    });
        }else {
            checkListener.onComplete(aes_key,app_id);
        }
    }
}
