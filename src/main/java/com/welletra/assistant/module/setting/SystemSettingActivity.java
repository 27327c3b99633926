/*
 * Shows and edits the shop's business mode, its front-desk table option and two check-box
 * switches. initData fetches the current values and checks the matching buttons; the mode buttons'
 * listeners then show the table-option group only for fast mode. The confirm button builds request
 * codes from the buttons' states, sends them, and closes the screen when the server accepts them.
 */
package com.welletra.assistant.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.setting.entity.BusinessModeEntity;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup rdg_code_group;//开台方式单选按钮组
    private RadioButton rb_fast_mode;
    private RadioButton rb_normal_mode;
    private RadioButton rb_retail_mode;
    private RadioButton rb_general_mode;
    private RadioButton rb_input_code;
    private RadioButton rb_generate_code;
    private RadioButton rb_choose_table_no;
    private CheckBox cb_automatic_clear;
    private CheckBox cb_zero_stock_sale;

    private Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        setTitle(R.string.mode_setting);
        initView();
        initData();


    }

    private void initView() {
        rdg_code_group = (RadioGroup) findViewById(R.id.rdg_code_group);
        rb_fast_mode = (RadioButton) findViewById(R.id.rb_fast_mode);
        rb_normal_mode = (RadioButton) findViewById(R.id.rb_normal_mode);
        rb_retail_mode = (RadioButton) findViewById(R.id.rb_retail_mode);
        rb_general_mode = (RadioButton) findViewById(R.id.rb_general_mode);
        rb_input_code = (RadioButton) findViewById(R.id.rb_input_code);
        rb_generate_code = (RadioButton) findViewById(R.id.rb_generate_code);
        rb_choose_table_no = (RadioButton) findViewById(R.id.rb_choose_table_no);
        cb_automatic_clear = (CheckBox) findViewById(R.id.cb_automatic_clear);
        cb_zero_stock_sale = (CheckBox) findViewById(R.id.cb_zero_stock_sale);

        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        // Fast mode shows the table-option group, and each of the other three modes hides it. Only
        // the checked event acts, because the button being unchecked also fires a change event,
        // with false.
        rb_fast_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdg_code_group.setVisibility(View.VISIBLE);
                }
            }
        });

        rb_normal_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdg_code_group.setVisibility(View.GONE);
                }
            }
        });

        rb_retail_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdg_code_group.setVisibility(View.GONE);
                }
            }
        });

        rb_general_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rdg_code_group.setVisibility(View.GONE);
                }
            }
        });

        // 拦截背景点击
        LinearLayout ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
        // An empty handler still makes the view clickable, so taps on the background are consumed
        // here and not passed on.
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
    }


    /**
     * Requests the current settings; bindUntilEvent(DESTROY) disposes the request with the
     * activity.
     */
    private void initData() {
        NetManager.getNetService().queryBusinessMode("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BusinessModeEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BusinessModeEntity>(getLoadingDialog()) {

                    @Override
                    protected void onFail(String errCode, String errMsg, Object bean) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(BusinessModeEntity rspEntity) {
                        BusinessModeEntity.shopEntity shopInfoEntity = rspEntity.shopInfo;
                        // Modes are coded 1 to 4, in the same order as the four buttons. Any other
                        // value checks no mode button and leaves the current state.
                        if ("1".equals(shopInfoEntity.businessMode)) {
                            rb_fast_mode.setChecked(true);
                        } else if ("2".equals(shopInfoEntity.businessMode)) {
                            rb_normal_mode.setChecked(true);
                        } else if ("3".equals(shopInfoEntity.businessMode)) {
                            rb_retail_mode.setChecked(true);
                        } else if ("4".equals(shopInfoEntity.businessMode)) {
                            rb_general_mode.setChecked(true);
                        }

                        // Three separate tests: a flag of 1, 2 or 3 checks the matching
                        // table-option button, and any other value checks none.
                        if ("1".equals(shopInfoEntity.frontDeskTableFlag)) {
                            rb_input_code.setChecked(true);
                        }

                        if ("2".equals(shopInfoEntity.frontDeskTableFlag)) {
                            rb_generate_code.setChecked(true);
                        }

                        if ("3".equals(shopInfoEntity.frontDeskTableFlag)) {
                            rb_choose_table_no.setChecked(true);
                        }

                        // Flags are "1" for on, and anything else means off, including null;
                        // editMealMode sends "0" for off.
                        if ("1".equals(shopInfoEntity.isAutoClear)) {
                            cb_automatic_clear.setChecked(true);
                        } else {
                            cb_automatic_clear.setChecked(false);
                        }

                        if ("1".equals(shopInfoEntity.isZeroStockSale)) {
                            cb_zero_stock_sale.setChecked(true);
                        } else {
                            cb_zero_stock_sale.setChecked(false);
                        }
                    }
                });

        // Runs right after subscribing, against the mode that is checked at this moment; once the
        // response checks a mode button, its listener sets the visibility again.
        if (rb_fast_mode.isChecked()) {
            rdg_code_group.setVisibility(View.VISIBLE);
        }else if (rb_normal_mode.isChecked()) {
            rdg_code_group.setVisibility(View.GONE);
        }else if (rb_retail_mode.isChecked()) {
            rdg_code_group.setVisibility(View.GONE);
        }else if (rb_general_mode.isChecked()) {
            rdg_code_group.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:    //提交模式设置
                editMealMode();
                break;
        }
    }

    /**
     * Turns the current button states into the codes that updateBusinessMode expects and submits
     * them.
     */
    private void editMealMode() {
        // If no mode button is checked, mode 1 is sent.
        String mode = "1";
        if (rb_fast_mode.isChecked()) {
            mode = "1";
        } else if (rb_normal_mode.isChecked()) {
            mode = "2";
        } else if (rb_retail_mode.isChecked()) {
            mode = "3";
        } else if (rb_general_mode.isChecked()) {
            mode = "4";
        } else {
            mode = "1";
        }

        String isAutoClear = "0";
        if (cb_automatic_clear.isChecked()) {
            isAutoClear = "1";
        } else {
            isAutoClear = "0";
        }

        String isZeroStockSale = "0";
        if (cb_zero_stock_sale.isChecked()) {
            isZeroStockSale = "1";
        } else {
            isZeroStockSale = "0";
        }

        // The default is 3 (choose table number). The input-code and generate-code buttons are
        // tested in turn, so if both report checked, the later test wins and 2 is sent.
        String frontDeskTableFlag = "3";
        if (rb_input_code.isChecked()) {
            frontDeskTableFlag = "1";
        }

        if (rb_generate_code.isChecked()) {
            frontDeskTableFlag = "2";
        }

        // On success the screen closes; on failure it stays open with the error message shown, so
        // the user can retry.
        NetManager.getNetService().updateBusinessMode(mode, isAutoClear, frontDeskTableFlag,isZeroStockSale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {

                    @Override
                    protected void onFail(String errCode, String errMsg, Object bean) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity rspEntity) {
                        MyToast.makeText(R.string.edit_success);
                        finish();
                    }
                });
    }
}
