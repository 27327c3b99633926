/*
 * Builds a new remark group from a form: a name, four yes/no flags, a maximum number and a list of
 * option texts held by the tag adapter. Options are added through a CommonEditDialog and removed
 * by tapping their tag. Save sends everything in one addNewRemark request and closes the screen on
 * success.
 */
package com.welletra.assistant.module.foodmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.foodmanager.adapter.AddNewRemarkAdapter;
import com.welletra.assistant.module.foodmanager.entity.AddNewRemarkEntity;
import com.welletra.assistant.module.view.CommonEditDialog;
import com.welletra.assistant.net.NetManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class FoodRemarkAddActivity extends BaseActivity {

    private EditText et_name;
    private Button bnt_remark_num;
    private TagFlowLayout tfl_tag;
    private CheckBox cb_choose_more;
    private CheckBox cb_choose_must;
    private CheckBox cb_bill_remark;
    private CheckBox cb_is_limited;
    private EditText et_max_number;
    /**
     * Created in initData, which runs after initView. The click listeners set in initView read it
     * only when clicked, so that order is safe.
     */
    private AddNewRemarkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_remark_add);
        setTitle(R.string.add_remark);
        initView();
        initData();
    }

    private void initView(){
        et_name = findViewById(R.id.et_name);
        bnt_remark_num = findViewById(R.id.bnt_remark_num);
        tfl_tag = findViewById(R.id.tfl_tag);
        cb_choose_more = findViewById(R.id.cb_choose_more);
        cb_choose_must = findViewById(R.id.cb_choose_must);
        cb_bill_remark = findViewById(R.id.cb_bill_remark);
        cb_is_limited = findViewById(R.id.cb_is_limited);
        et_max_number = findViewById(R.id.et_max_number);
        Button btn_save = findViewById(R.id.btn_save);

        bnt_remark_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonEditDialog(FoodRemarkAddActivity.this).builder()
                        .setTitle(getString(R.string.new_remark))
                        .setEtHint(getString(R.string.input_remark))
                        .setOnBtnClick(new CommonEditDialog.OnBtnClickListener() {
                            @Override
                            public void onSave(String content) {
                                // Each text saved in the dialog becomes one more tag in the flow
                                // layout.
                                adapter.add(content);
                            }
                        })
                        .show();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
            }
        });
    }

    private void initData(){
        ArrayList<AddNewRemarkEntity> data = new ArrayList<>();
        adapter = new AddNewRemarkAdapter(this, data);
        tfl_tag.setAdapter(adapter);
        tfl_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag removes that option at its position. Returning true marks the
                // click as handled.
                adapter.delete(position);
                return true;
            }
        });
    }

    private void saveInfo(){
        showLoading();
        String title = et_name.getText().toString();
        // Each checkbox is sent as "1" when checked and "0" otherwise.
        String isMustChoose = cb_choose_must.isChecked() ? "1" : "0";
        String isMultiChoose = cb_choose_more.isChecked() ? "1" : "0";
        String isBillRemark = cb_bill_remark.isChecked() ? "1" : "0";
        String isLimited = cb_is_limited.isChecked() ? "1" : "0";
        String maxNumber = et_max_number.getText().toString();
        // An empty max number field is sent as "0"; any other text is sent as typed.
        if(TextUtils.isEmpty(maxNumber)){
            maxNumber = "0";
        }
        // The option list goes to the server as a single JSON string built from the adapter's data
        // list.
        String remarkJson = GsonManager.getInstance().toJson(adapter.getmDatas());
        // The argument order differs from the order of the local variables: title, must, multi,
        // limited, max number, bill remark, then the option JSON. Keep it aligned with the service
        // method when changing either.
        NetManager.getNetService().addNewRemark(title, isMustChoose, isMultiChoose, isLimited, maxNumber, isBillRemark, remarkJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        MyToast.makeText(R.string.save_success);
                        // Closing returns to FoodRemarkManageActivity, which reloads its list in
                        // onResume, so the new group appears there.
                        finish();
                    }
                });
    }
}
