/*
 * Creates or edits a category: its name, sort value and picture. initData reads the id, name and
 * picture passed in the intent, then calls categoryInit, whose response fills the sort field and
 * an icon grid. Tapping an icon or finishing an upload replaces the picture URL held in mImgUrl.
 * Save requires a name, a sort value and a picture, then calls categoryOp with type "1" when no id
 * was passed and "2" otherwise. The screen closes on success.
 */
package com.welletra.assistant.module.foodmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.view.ScrollViewGridView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.foodmanager.adapter.FoodClassificationIconGvAdapter;
import com.welletra.assistant.module.foodmanager.entity.FoodClassificationInitEntity;
import com.welletra.assistant.module.setting.UploadImgFragment;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 添加/编辑分类
 */
public class FoodClassificationEditActivity extends BaseActivity implements View.OnClickListener, UploadImgFragment.FragmentInteraction {

    private EditText et_sort;
    private EditText et_name;
    private ScrollViewGridView sgv_icon;
    private FoodClassificationIconGvAdapter iconGvAdapter;
    private ImageView iv_img;
    //传递参数
    private String mCategoryId;
    /**
     * URL of the chosen picture. It is set from the intent, an icon tap or an upload callback,
     * whichever came last, and save requires it to be non-empty.
     */
    private String mImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_classification_edit);
        String businessMode = CacheUtils.getStringData("business_mode", "1");
        if ("1".equals(businessMode) || "2".equals(businessMode)) {
            setTitle(R.string.goods_category_edit);
        } else {
            setTitle(R.string.goods_category_edit_r);
        }
        initView();
        // initView must run first, because initData writes into the views that initView looks up.
        initData();
    }

    private void initView() {
        Button btn_save = findViewById(R.id.btn_save);
        et_name = findViewById(R.id.et_name);
        et_sort = findViewById(R.id.et_sort);
        iv_img = findViewById(R.id.iv_img);
        et_name.clearFocus();
        et_sort.clearFocus();
        iv_img.setOnClickListener(this);
        // The hint disappears while the field has focus. On blur, click_for_input comes back only
        // if the field is still empty; et_sort below behaves the same way.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获得焦点
                    et_name.setHint("");
                } else {
                    // 失去焦点
                    String hint = TextUtils.isEmpty(et_name.getText().toString()) ? getString(R.string.click_for_input) : "";
                    et_name.setHint(hint);
                }
            }
        });

        et_sort.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获得焦点
                    et_sort.setHint("");
                } else {
                    // 失去焦点
                    String hint = TextUtils.isEmpty(et_sort.getText().toString()) ? getString(R.string.click_for_input) : "";
                    et_sort.setHint(hint);
                }
            }
        });

        sgv_icon = findViewById(R.id.sgv_icon);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否有关键数据为空
                String name = et_name.getText().toString();
                String sort = et_sort.getText().toString();
                // All three values must be non-empty. The sort field can be filled by the
                // categoryInit response, but the picture must come from the intent, an icon tap or
                // an upload.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(sort) || TextUtils.isEmpty(mImgUrl)) {
                    MyToast.makeText(R.string.input_not_allow_null);
                } else {
                    // A null or empty mCategoryId means a new category: type "1" with id "".
                    // Otherwise type "2" is sent with the existing id. Example: when the screen is
                    // opened from the add button the extra is "", so type "1" is sent.
                    String categoryType = TextUtils.isEmpty(mCategoryId) ? "1" : "2";
                    String categoryId = TextUtils.isEmpty(mCategoryId) ? "" : mCategoryId;
                    // 提交修改
                    editFoodClassification(categoryType, categoryId, name, sort, mImgUrl);
                }
            }
        });
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // the same as "". Save therefore handles both as a new category.
        mCategoryId = getIntent().getStringExtra("category_id");
        String name = getIntent().getStringExtra("category_name");
        mImgUrl = getIntent().getStringExtra("category_pic");
        // 填充数据
        et_name.setText(name);
        if (!TextUtils.isEmpty(mImgUrl)) {
            Glide.with(this).load(mImgUrl).dontAnimate().into(iv_img);
        }

        // 获取初始化数据
        String lineOfBusiness = CacheUtils.getStringData("line_of_business", "0");
        showLoading();
        // categoryInit runs for both adding and editing, with mCategoryId possibly empty.
        // line_of_business comes from the cache and defaults to "0".
        NetManager.getNetService()
                .categoryInit(mCategoryId, lineOfBusiness)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<FoodClassificationInitEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String msg, Object o) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(FoodClassificationInitEntity entity) {
                        // Overwrites the sort field with the server's sequence value. The name
                        // keeps the value passed in the intent.
                        et_sort.setText(entity.sequence);
                        iconGvAdapter = new FoodClassificationIconGvAdapter(FoodClassificationEditActivity.this, entity.data);
                        sgv_icon.setAdapter(iconGvAdapter);
                        sgv_icon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The choice is stored in the adapter and read back, and mImgUrl
                                // takes whatever getChooseIcon returns, even if empty. The preview
                                // reloads only when that value is non-empty.
                                iconGvAdapter.setChooseIcon(position);
                                mImgUrl = iconGvAdapter.getChooseIcon();
                                if (!TextUtils.isEmpty(mImgUrl)) {
                                    Glide.with(FoodClassificationEditActivity.this).load(mImgUrl).dontAnimate().into(iv_img);
                                }
                            }
                        });
                    }
                });
    }

    // 提交修改分类
    private void editFoodClassification(String type, String id, String name, String sort, String url) {
        showLoading();
        NetManager.getNetService()
                .categoryOp(type, id, name, url, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String msg, Object o) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        MyToast.makeText(entity.statusMsg);
                        // Finishing returns to the screen that opened this one. When that is
                        // FoodClassificationActivity, its onResume reloads the list.
                        FoodClassificationEditActivity.this.finish();

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img://  上传分类图片
                // Starts the upload with type 1 and two 100f values. uploadImgSuccess acts only on
                // type 1.
                uploadImg(1, 100f, 100f);
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadImgSuccess(int type, String urlImg) {
        // Other types are ignored, so only uploads started from the picture tap change mImgUrl and
        // the preview.
        if (type == 1) {
            mImgUrl = urlImg;
            Glide.with(this).load(urlImg).dontAnimate().into(iv_img);
        }
    }
}
