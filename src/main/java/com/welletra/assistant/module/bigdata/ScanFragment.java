/*
 * Shows a single scan button. A tap asks for the camera permission through BaseFragment, and once
 * it is granted, opens CaptureActivity for a result. When the activity returns with result code
 * 161, the text stored under the extra "qr_scan_result" is shown as a toast. checkCode sends a
 * code to the server through NetService on an IO thread, delivers the reply on the main thread,
 * and is tied to this fragment's lifetime.
 */
package com.welletra.assistant.module.bigdata;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.zxing.activity.CaptureActivity;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseFragment;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.net.NetService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ScanFragment extends BaseFragment{
public static final int  REQ_PERM_CAMERA = 1;


    /**
     * This is the request code passed to startActivityForResult. onActivityResult matches on the
     * result code alone.
     */
    private  int REQUEST_CODE =1;
    /**
     * The scanner must finish with 161, not the platform's Activity.RESULT_OK (-1), for its result
     * to be shown.
     */
    private int RESULT_OK = 161;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because no parent is passed, layout parameters on the XML root element are not applied.
        View view = inflater.inflate(R.layout.fragment_scan,null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        Button btn = view.findViewById(R.id.btn_scan);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQrCode();
            }
        });
    }

    private void initData() {
    }
    private void startQrCode() {
        // The scanner is started only from the success callback, so it never opens without the
        // camera permission.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPeremissionListener() {
            @Override
            public void success() {
                Intent intent = new Intent(getActivity(),CaptureActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // The scan text is read from the returned intent's extras under the key
            // "qr_scan_result".
            MyToast.makeText(data.getExtras().getString("qr_scan_result"));
        }
    }
    private void checkCode(String code) {
        // The loading dialog is shown first and then handed to the subscriber along with the
        // request.
        showLoading();
        RetrofitServiceManager.getInstance()
                .create(NetService.class)
                .checkCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {

                    }

                    @Override
                    protected void onFail(String errorType, String message, Object data) {

                    }
                });
    }
}
