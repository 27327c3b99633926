/*
 * Loads the current taste, type, classify and label settings, shows each group in its own tag
 * layout, and saves the chosen values back. initData fetches a TipsEntity on an IO thread.
 * dealWithData then records its setId, builds the four adapters and wires tag taps. Tapping the
 * label group's last tag opens a dialog that adds a label, and tapping any other label tag deletes
 * it. editTips, triggered by the OK button, reads each adapter's selection and sends it with
 * mSetId, then closes the screen on success.
 */
package com.welletra.assistant.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.setting.adapter.TipsClassifyAdapter;
import com.welletra.assistant.module.setting.adapter.TipsLabelAdapter;
import com.welletra.assistant.module.setting.adapter.TipsTasteAdapter;
import com.welletra.assistant.module.setting.adapter.TipsTypeAdapter;
import com.welletra.assistant.module.setting.entity.LabelData;
import com.welletra.assistant.module.setting.entity.TipsEntity;
import com.welletra.assistant.module.view.CommonEditDialog;
import com.welletra.assistant.net.NetManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TipsSettingActivity extends BaseActivity implements View.OnClickListener {

    private TagFlowLayout tfl_taste_tag, tfl_classify_tag, tfl_type_tag, tfl_label_tag;
    private TipsTasteAdapter tasteAdapter;
    private TipsClassifyAdapter classifyAdapter;
    private TipsLabelAdapter labelAdapter;
    private TipsTypeAdapter typeAdapter;
    /**
     * Sent with every save. It starts as "0" and is replaced by the loaded setId only when that
     * value is non-empty, so an empty or null setId is stored as "0".
     */
    private String mSetId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_setting);
        setTitle(R.string.category_or_label_setting);
        initView();
        initData();
    }

    private void initView() {
        tfl_taste_tag = (TagFlowLayout) findViewById(R.id.tfl_taste_tag);
        tfl_classify_tag = (TagFlowLayout) findViewById(R.id.tfl_classify_tag);
        tfl_type_tag = (TagFlowLayout) findViewById(R.id.tfl_type_tag);
        tfl_label_tag = (TagFlowLayout) findViewById(R.id.tfl_label_tag);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    private void initData() {
        try {
            showLoading();
            // Requested with an empty argument. The try/catch only covers building and subscribing
            // the chain; errors from the request itself arrive in onFail, which shows the message
            // as a toast.
            NetManager.getNetService().classifyLabelSet("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new EasyPaySubscriber<TipsEntity>(getLoadingDialog()) {

                        @Override
                        protected void onFail(String errorNo, String errorMessage, Object listener) {
                            MyToast.makeText(errorMessage);
                        }

                        @Override
                        protected void onSuccess(TipsEntity vo) {
                            dealWithData(vo);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealWithData(TipsEntity vo) {
        mSetId = TextUtils.isEmpty(vo.setId) ? "0" : vo.setId;
        // Taste, type and classify are single-choice groups: a tap forwards its position to the
        // adapter's setSelected, and returning true marks the tap as handled.
        tasteAdapter = new TipsTasteAdapter(this, vo.tasteData);
        tfl_taste_tag.setAdapter(tasteAdapter);
        tfl_taste_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tasteAdapter.setSelected(position);
                return true;
            }
        });
        typeAdapter = new TipsTypeAdapter(this, vo.typeData);
        tfl_type_tag.setAdapter(typeAdapter);
        tfl_type_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                typeAdapter.setSelected(position);
                return true;
            }
        });
        classifyAdapter = new TipsClassifyAdapter(this, vo.classifyData);
        tfl_classify_tag.setAdapter(classifyAdapter);
        tfl_classify_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                classifyAdapter.setSelected(position);
                return true;
            }
        });
        // Appends a synthetic entry with labelId "ADD" to the end of the loaded label list, so the
        // add action always occupies the last tag position.
        LabelData data = new LabelData();
        data.flag = "1";
        data.labelId = "ADD";
        data.labelName = getString(R.string.add_new_diy);
        // vo.labelData must be non-null here; the add call assumes the response always includes a
        // label list.
        vo.labelData.add(data);
        labelAdapter = new TipsLabelAdapter(this, vo.labelData);
        tfl_label_tag.setAdapter(labelAdapter);
        tfl_label_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The last-position check reads vo.labelData's size at tap time. With three real
                // labels plus the add entry, only position 3 opens the dialog, and positions 0 to
                // 2 go to delete.
                if (position == vo.labelData.size() - 1) {
                    new CommonEditDialog(TipsSettingActivity.this).builder().setTitle(getString(R.string.diy_label))
                            .setEtHint(getString(R.string.input_label))
                            .setOnBtnClick(new CommonEditDialog.OnBtnClickListener() {
                                @Override
                                public void onSave(String text) {
                                    // The dialog's text is passed straight to the adapter; no
                                    // request is sent until OK is pressed.
                                    labelAdapter.add(text);
                                }
                            }).show();
                } else {
                    labelAdapter.delete(position);
                }

                return true;
            }
        });
    }

    private void editTips() {
        // labelAdapter is assigned last in dealWithData, so a non-null value means all four
        // adapters exist. Before the load succeeds, OK does nothing.
        if (labelAdapter == null) {
            return;
        }
        showLoading();
        // Type, class and taste are sent as the selected ids, while labels are sent as selected
        // names.
        String checkType = typeAdapter.getSelectId();
        String checkClass = classifyAdapter.getSelectId();
        String checkTaste = tasteAdapter.getSelectId();
        String checkLabel = labelAdapter.getSelectName();
        NetManager.getNetService().classifyLabelSetService(mSetId, checkType, checkClass, checkTaste, checkLabel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {

                    @Override
                    protected void onFail(String errorNo, String errorMessage, Object listener) {
                        MyToast.makeText(errorMessage);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity vo) {
                        MyToast.makeText(R.string.save_success);
                        // The screen closes only after a successful save; after a failure it stays
                        // open with the selections intact.
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the screen without sending anything, discarding any label
                // additions or deletions.
                finish();
                break;

            case R.id.tv_ok:
                editTips();
                break;

            default:
                break;
        }
    }
}
