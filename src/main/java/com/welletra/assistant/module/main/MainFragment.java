/*
 * Shows the home screen's action tiles, hides some of them according to the cached "show_mode"
 * value, and opens a different screen for each tile. The scan icon asks for the camera permission
 * and then starts CaptureActivity for a result. onActivityResult hands the scanned text to
 * scanResult, which sends it to the server through identifyCode. On success, go2TableDetail opens
 * the table screen with the table id and name that the server returned. On failure, the server's
 * message is shown as a toast.
 */
package com.welletra.assistant.module.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseFragment;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.examine.ExamineActivity;
import com.welletra.assistant.module.food.ChooseFoodActivity;
import com.welletra.assistant.module.food.OpenTableActivity;
import com.welletra.assistant.module.food.TableOrderManagerActivity;
import com.welletra.assistant.module.food.entity.IdentifyCodeEntity;
import com.welletra.assistant.module.order.OrderingActivity;
import com.welletra.assistant.module.order.SellDetailActivity;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MainFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Passed to startActivityForResult when the scanner is launched.
     */
    private int REQUEST_CODE = 1;
    /**
     * The only value onActivityResult accepts as a successful scan; no other resultCode is acted
     * on.
     */
    private int RESULT_OK = 161;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's own layout_* attributes are not applied to the
        // inflated view.
        View view = inflater.inflate(R.layout.fragment_choose_type, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        ImageView ivScan = view.findViewById(R.id.iv_scan);
        RelativeLayout rlEatIn = view.findViewById(R.id.rl_eat_in);
        RelativeLayout rlTakeaway = view.findViewById(R.id.rl_takeaway);
        RelativeLayout rlOpenTable = view.findViewById(R.id.rl_opening);
        RelativeLayout rlCheckTable = view.findViewById(R.id.rl_check);
        RelativeLayout rlCheckout = view.findViewById(R.id.rl_checkout);
        TextView tvHello = view.findViewById(R.id.tv_hello);
        //设置点击监听
        ivScan.setOnClickListener(this);
        rlEatIn.setOnClickListener(this);
        rlTakeaway.setOnClickListener(this);
        rlOpenTable.setOnClickListener(this);
        rlCheckTable.setOnClickListener(this);
        rlCheckout.setOnClickListener(this);

        // Each mode hides a fixed set of tiles. "0" leaves open-table and check, "1" leaves
        // eat-in, takeaway and check, "2" leaves only open-table, "3" and "7" leave eat-in and
        // takeaway, "6" leaves only takeaway, and "8" leaves only checkout. Any other value,
        // including the default "", hides nothing. The scan icon is never hidden.
        switch(CacheUtils.getStringData("show_mode", "")){
            case "0":
                rlEatIn.setVisibility(View.GONE);
                rlTakeaway.setVisibility(View.GONE);
                rlCheckout.setVisibility(View.GONE);
                break;
            case "1":
                rlOpenTable.setVisibility(View.GONE);
                rlCheckout.setVisibility(View.GONE);
                break;
            case "2":
                rlEatIn.setVisibility(View.GONE);
                rlTakeaway.setVisibility(View.GONE);
                rlCheckTable.setVisibility(View.GONE);
                rlCheckout.setVisibility(View.GONE);
                break;
            case "3":
            case "7":
                rlOpenTable.setVisibility(View.GONE);
                rlCheckTable.setVisibility(View.GONE);
                rlCheckout.setVisibility(View.GONE);
                break;
            case "6":
                rlEatIn.setVisibility(View.GONE);
                rlOpenTable.setVisibility(View.GONE);
                rlCheckTable.setVisibility(View.GONE);
                rlCheckout.setVisibility(View.GONE);
                break;
            case "8":
                rlEatIn.setVisibility(View.GONE);
                rlTakeaway.setVisibility(View.GONE);
                rlOpenTable.setVisibility(View.GONE);
                rlCheckTable.setVisibility(View.GONE);
                // Mode "8" is the only case that also changes the greeting text.
                tvHello.setText(R.string.enjoin_your_shopping);
                break;
        }
    }

    private void initData() {

    }

    /**
     * 扫码开桌
     * */
    private void scanOpenTable(){
        // The scanner is started only from the success callback, so without the camera permission
        // nothing is launched.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPeremissionListener() {
            @Override
            public void success() {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // The scan result comes back through onActivityResult below.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is compared (against 161); requestCode is not checked. The branch
        // expects data to carry extras with a "qr_scan_result" string.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            String result = extras.getString("qr_scan_result");
            //识别二维码
            scanResult(result);
        }
    }

    /**
     * 识别二维码
     */
    private void scanResult(String identify) {
        // identifyCode is called with the scanned text and an empty second argument. The request
        // runs on the io scheduler and its result is handled on the main thread.
        NetManager.getNetService().identifyCode(identify, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<IdentifyCodeEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        // Shows the server's message; the code and data arguments are ignored.
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(IdentifyCodeEntity entity) {
                        go2TableDetail(entity);
                    }
                });
    }

    /**
     * 跳转到桌位详情界面
     * */
    private void go2TableDetail(IdentifyCodeEntity entity) {
        Intent intent = new Intent(getActivity(), TableOrderManagerActivity.class);
        Bundle bundle = new Bundle();
        // TableOrderManagerActivity reads the table from these two extras, "tableId" and
        // "tableName".
        bundle.putString("tableId", entity.tableId);
        bundle.putString("tableName", entity.tableName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view from initView maps to one case; a click on any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_scan:
                scanOpenTable();
                break;
            case R.id.rl_eat_in:
                //店内用餐
                Intent intentEatIn = new Intent(getActivity(), ChooseFoodActivity.class);
                // Eat-in and takeaway open the same ChooseFoodActivity and differ only in
                // orderType ("2" here, "6" for takeaway). Both send intentOrderType "1".
                intentEatIn.putExtra("orderType", "2");//点菜开餐
                intentEatIn.putExtra("intentOrderType", "1");
                startActivity(intentEatIn);
                break;
            case R.id.rl_takeaway:
                //外卖自取
                Intent intentTake = new Intent(getActivity(), ChooseFoodActivity.class);
                intentTake.putExtra("orderType", "6");
                intentTake.putExtra("intentOrderType", "1");
                startActivity(intentTake);
                break;
            case R.id.rl_opening:
                //开桌
                startActivity(new Intent(getActivity(), OpenTableActivity.class));
                break;
            case R.id.rl_check:
                //查账
                startActivity(new Intent(getActivity(), ExamineActivity.class));
                break;
            case R.id.rl_checkout:
                //结账
                if("4".equals(CacheUtils.getStringData("business_mode", ""))){
                    Intent itCheckout = new Intent(getActivity(), OrderingActivity.class);
                    itCheckout.putExtra("orderType", "2");
                    itCheckout.putExtra("intentOrderType", "1");
                    startActivity(itCheckout);
                }else{
                    Intent intent = new Intent(getActivity(), SellDetailActivity.class);
                    intent.putExtra("sell_action", "1");
                    startActivity(intent);
                }
                break;
        }
    }
}
