/*
 * Lists categories fetched from the server and handles the adapter's row actions. The list is
 * requested on every onResume, so returning from the edit or item screens refreshes it. Each
 * successful hide/show or delete request also calls initData again, and each refresh builds a
 * fresh adapter that gets this activity as its four listeners. A row tap opens the item list for
 * that category. Edit opens the edit screen with the row's id, name and picture, and the add
 * button opens the same screen with empty values. The cached business_mode value chooses between
 * two sets of title and button labels.
 */
package com.welletra.assistant.module.foodmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.foodmanager.adapter.FoodClassificationAdapter;
import com.welletra.assistant.module.foodmanager.entity.FoodClassificationEntity;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 分类管理
 */
public class FoodClassificationActivity extends BaseActivity implements FoodClassificationAdapter.OnClickDeleteListener, FoodClassificationAdapter.OnClickShowHideListener, FoodClassificationAdapter.OnClickEditListener, FoodClassificationAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_classification);
        // business_mode defaults to "1" when nothing is cached, and only "3" picks the alternate
        // title. initView instead switches the add button label for any value other than "1" or
        // "2", so the two checks give different results for values such as "4".
        if ("3".equals(CacheUtils.getStringData("business_mode", "1"))){
            setTitle(R.string.goods_category_r);
        }else {
            setTitle(R.string.goods_category);
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the list each time the screen returns to
        // the foreground. This picks up changes made in FoodClassificationEditActivity or
        // FoodListManageActivity.
        initData();
    }


    private void initView() {
        recyclerView = findViewById(R.id.rv_food_classification);
        Button btn_add_new = findViewById(R.id.btn_add_new);
        String businessMode = CacheUtils.getStringData("business_mode", "1");
        // Any mode besides "1" and "2", including the default when the cache is empty only if it
        // is not "1", gets the alternate add-category label.
        if (!"1".equals(businessMode) && !"2".equals(businessMode)) {
            btn_add_new.setText(R.string.add_category_r);
        }
        Button btn_remark = findViewById(R.id.btn_remark);
        // 新增
        btn_add_new.setOnClickListener(this);
        // 规格备注
        btn_remark.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are separated by the bg_recy_divider drawable instead of the default divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_recy_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    private void initData() {
        // showLoading opens the loading dialog, which getLoadingDialog then hands to the
        // subscriber.
        showLoading();
        // queryCategory is always called with "1". The request runs on the io scheduler and the
        // result arrives on the main thread, so the RecyclerView can be updated. The stream is
        // bound to the DESTROY event, so a response that arrives after the activity is destroyed
        // is not delivered.
        NetManager.getNetService()
                .queryCategory("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<FoodClassificationEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String msg, Object o) {
                        MyToast.makeText(msg);
                    }

                    @Override
                    protected void onSuccess(FoodClassificationEntity entity) {
                        // A new adapter is built for every response instead of updating the old
                        // one, so all four listeners below must be registered again each time.
                        FoodClassificationAdapter foodClassificationAdapter = new FoodClassificationAdapter(FoodClassificationActivity.this, entity.data);
                        recyclerView.setAdapter(foodClassificationAdapter);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        foodClassificationAdapter.setOnClickShowHideListener(FoodClassificationActivity.this);
                        foodClassificationAdapter.setOnClickDeleteListener(FoodClassificationActivity.this);
                        foodClassificationAdapter.setOnClickEditListener(FoodClassificationActivity.this);
                        foodClassificationAdapter.setOnItemClickListener(FoodClassificationActivity.this);
                    }
                });
    }

    /**
     * The adapter's show/hide action goes straight to the request; there is no confirmation
     * dialog.
     */
    @Override
    public void onShowHide(FoodClassificationEntity.FoodClassificationItem item) {
        showItem(item);
    }

    @Override
    public void onDelete(FoodClassificationEntity.FoodClassificationItem item) {
        deleteItem(item);
    }

    @Override
    public void onEdit(FoodClassificationEntity.FoodClassificationItem item) {
        // category_id, category_name and category_pic are the keys that
        // FoodClassificationEditActivity reads in its initData.
        Intent intent = new Intent(this, FoodClassificationEditActivity.class);
        intent.putExtra("category_id", item.categoryId);
        intent.putExtra("category_name", item.categoryName);
        intent.putExtra("category_pic", item.categoryPic);
        startActivity(intent);
    }

    @Override
    public void onItemClick(FoodClassificationEntity.FoodClassificationItem item) {
        Intent intent = new Intent(this, FoodListManageActivity.class);
        // The item list screen receives categoryUniqid, not categoryId.
        intent.putExtra("category_uniqid", item.categoryUniqid);
        startActivity(intent);
    }

    // 删除
    private void deleteItem(FoodClassificationEntity.FoodClassificationItem item) {
        // The request is sent only from the right (OK) button. The left button's handler is empty.
        DialogManager.getInstance().showSingleDialog(this, StringUtil.getString(R.string.is_confirm_hide_category),
                StringUtil.getString(R.string.ignore_1), StringUtil.getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                    @Override
                    public void onRightClick() {
                        showLoading();
                        String categoryId = item.categoryId;
                        // categoryOp is called with operation "3", the category id and three empty
                        // fields. On success the whole list is reloaded rather than the single row
                        // being removed.
                        NetManager.getNetService()
                                .categoryOp("3", categoryId, "", "", "")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(FoodClassificationActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                                    @Override
                                    protected void onFail(String code, String msg, Object o) {
                                        MyToast.makeText(msg);
                                    }

                                    @Override
                                    protected void onSuccess(BaseResponseEntity entity) {
                                        initData();
                                    }
                                });
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
    }

    // 隐藏或显示
    private void showItem(FoodClassificationEntity.FoodClassificationItem item) {
        showLoading();
        String categoryId = item.categoryId;
        // Same call as delete but with operation "5" and no confirmation dialog. On success the
        // list is reloaded so the row shows its new state.
        NetManager.getNetService()
                .categoryOp("5", categoryId, "", "", "")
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
                        initData();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // An empty category_id makes FoodClassificationEditActivity create a category: it
            // sends type "1" instead of "2".
            case R.id.btn_add_new:// 新增
                Intent intent = new Intent(this, FoodClassificationEditActivity.class);
                intent.putExtra("category_id", "");
                intent.putExtra("category_name", "");
                intent.putExtra("category_pic", "");
                startActivity(intent);
                break;
            case R.id.btn_remark:// 规格备注
                startActivity(new Intent(this, FoodRemarkManageActivity.class));
                break;
            default:
                break;
        }
    }
}
