/*
 * Lists remark groups and their options fetched with remarkList("0"), and applies group-level and
 * option-level changes. Group operations go through editMain to remarkOptionOp, and option
 * operations go through childEdit to childRemarkOp; each takes a type code. Every successful
 * operation toasts the server message and reloads the list into a fresh adapter. The action bar's
 * right icon opens FoodRemarkAddActivity, and onResume reloads the list so a new group shows up on
 * return.
 */
package com.welletra.assistant.module.foodmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.foodmanager.adapter.FoodRemarkAdapter;
import com.welletra.assistant.module.foodmanager.entity.FoodRemarkListEntity;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FoodRemarkManageActivity extends BaseActivity implements FoodRemarkAdapter.OnClickDeleteMainListener, FoodRemarkAdapter.OnAddNewChildListener,
        FoodRemarkAdapter.OnDeleteChildListener, FoodRemarkAdapter.OnEditChooseListener, FoodRemarkAdapter.OnEditChildListener {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_remark);
        setTitle(R.string.remark_settings);
        getActionBarView().setRightImg(R.drawable.icon_new);
        initView();
        // onResume also calls initData and always follows onCreate, so the first launch sends the
        // list request twice.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView(){
        recyclerView = findViewById(R.id.rv_food_remark);
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FoodRemarkManageActivity.this, FoodRemarkAddActivity.class);
                startActivity(intent);
            }
        });
        // The layout manager and divider are attached once here; each load only replaces the
        // adapter, so decorations do not pile up.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_recy_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initData(){
        showLoading();
        NetManager.getNetService().remarkList("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<FoodRemarkListEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(FoodRemarkListEntity entity) {
                        // A new adapter per load, with all five listeners re-attached, because the
                        // old adapter is dropped.
                        FoodRemarkAdapter adapter = new FoodRemarkAdapter(FoodRemarkManageActivity.this, entity.data);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        adapter.setOnClickDeleteMainListener(FoodRemarkManageActivity.this);
                        adapter.setOnAddNewChildListener(FoodRemarkManageActivity.this);
                        adapter.setOnDeleteChildListener(FoodRemarkManageActivity.this);
                        adapter.setOnEditChooseListener(FoodRemarkManageActivity.this);
                        adapter.setOnEditChildListener(FoodRemarkManageActivity.this);
                    }
                });
    }

    @Override
    public void onDeleteMain(FoodRemarkListEntity.FoodRemarkListData data) {
        // Delete is type "3". Only the group id and uniqid carry values; the flags, max number and
        // title are sent as empty strings.
        editMain("3", data.parentId, data.parentUniqid, "", "", "", "", "", "");
    }

    @Override
    public void onEdit(FoodRemarkListEntity.FoodRemarkListData data) {
        // Edit is type "2" and sends every field from the row's data: the four flags, the max
        // number and the title.
        editMain("2", data.parentId, data.parentUniqid, data.isMustChoose, data.isMultiChoose, data.isLimited, data.maxNumber, data.isBillRemark, data.parentTitle);
    }

    @Override
    public void onAddNewChild(FoodRemarkListEntity.FoodRemarkListData data, String content) {
        // Add option is type "1", with an empty option id and the new text under the group's
        // parentUniqid.
        childEdit("1", "", content, data.parentUniqid);
    }

    @Override
    public void onDeleteChild(FoodRemarkListEntity.FoodRemarkListData data, String id) {
        // Delete option is type "3", with the option id and an empty title.
        childEdit("3", id, "", data.parentUniqid);
    }

    @Override
    public void onEditChild(String id, String content, String parentUniqid) {
        // Edit option is type "2", with the option id, the new text and the parent uniqid as given
        // by the adapter.
        childEdit("2", id, content, parentUniqid);
    }

    /**
     * The type values used in this class are "2" (edit) and "3" (delete); the other arguments
     * follow the service method's order.
     */
    private void editMain(String type, String id, String uniqid, String isMustChoose, String isMultiChoose, String isLimited
            , String maxNumber, String isBillRemark, String title){
        showLoading();
        NetManager.getNetService().remarkOptionOp(type, id, uniqid, isMustChoose, isMultiChoose, isLimited, maxNumber, isBillRemark, title)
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
                        MyToast.makeText(entity.statusMsg);
                        initData();
                    }
                });
    }

    /**
     * The type values used in this class are "1" (add), "2" (edit) and "3" (delete); option_id is
     * empty for add and title is empty for delete.
     */
    private void childEdit(String type, String option_id, String title, String parent_uniqid){
        showLoading();
        NetManager.getNetService().childRemarkOp(type, option_id, title, parent_uniqid)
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
                        MyToast.makeText(entity.statusMsg);
                        initData();
                    }
                });
    }
}
