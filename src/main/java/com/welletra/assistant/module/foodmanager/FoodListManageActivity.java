/*
 * Shows the goods of one category fetched from the server, and lets the user hide or show, delete,
 * edit or add goods. The category uniqid comes from the launching intent and is sent with the list
 * request and with every goods operation. Row actions reach the activity through the three adapter
 * listener interfaces it implements. Each successful operation, and each return from
 * FoodDetailEditActivity, calls initData again, which rebuilds the adapter from the fresh list.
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
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.foodmanager.adapter.FoodListManageAdapter;
import com.welletra.assistant.module.foodmanager.entity.GoodsListEntity;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FoodListManageActivity extends BaseActivity implements FoodListManageAdapter.OnClickShowHideListener, FoodListManageAdapter.OnClickDeleteListener
        , FoodListManageAdapter.OnClickEditListener {

    /**
     * Request code for FoodDetailEditActivity. onActivityResult reloads the list whenever this
     * code comes back, whatever the resultCode, so leaving the detail screen with back also
     * refreshes the list.
     */
    private static final int RESULT_EDIT = 0x0301;

    private RecyclerView recyclerView;
    /**
     * Row whose delete dialog is open. onDelete overwrites it each time, and the dialog's confirm
     * callback reads it.
     */
    private GoodsListEntity.GoodsListItem mItem;
    private String categoryUniqid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_list_manage);
        setTitle(R.string.goods_list);
        initView();
        // initData needs this value for goodsList, so it must be read before that call. The add
        // button reads the field only when clicked, so setting it after initView still works. If
        // the extra is missing, null is passed on.
        categoryUniqid = getIntent().getStringExtra("category_uniqid");
        initData();
    }

    private void initView(){
        recyclerView = findViewById(R.id.rv_food_list);
        Button btnAdd = findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with an empty goods id and goods uniqid, whereas onEdit
                // passes the row's own values.
                goToDetail("", categoryUniqid, "");
            }
        });
    }

    private void initData(){
        showLoading();
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the
        // callbacks do not touch views after that. The loading dialog shown just before is handed
        // to the subscriber.
        NetManager.getNetService().goodsList(categoryUniqid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<GoodsListEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        MyToast.makeText(message);
                    }

                    @Override
                    protected void onSuccess(GoodsListEntity entity) {
                        // Every load builds a new adapter and layout manager. The listeners are
                        // attached on the main thread right after setAdapter, before any row click
                        // can be handled.
                        FoodListManageAdapter adapter = new FoodListManageAdapter(FoodListManageActivity.this, entity.data);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(FoodListManageActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        // the list is reloaded after every change; add the divider only once
                        if (recyclerView.getItemDecorationCount() == 0) {
                            DividerItemDecoration itemDecoration = new DividerItemDecoration(FoodListManageActivity.this, DividerItemDecoration.VERTICAL);
                            itemDecoration.setDrawable(ContextCompat.getDrawable(FoodListManageActivity.this, R.drawable.bg_recy_divider));
                            recyclerView.addItemDecoration(itemDecoration);
                        }
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        adapter.setOnClickShowHideListener(FoodListManageActivity.this);
                        adapter.setOnClickDeleteListener(FoodListManageActivity.this);
                        adapter.setOnClickEditListener(FoodListManageActivity.this);
                    }
                });
    }

    /**
     * Sends one goods operation. The type code comes from the caller: "3" from delete
     * confirmation, "4" or "5" from show/hide. The cached price_mode defaults to "1" when none is
     * stored. On success the server's status message is toasted and the list is reloaded.
     */
    private void edit(GoodsListEntity.GoodsListItem item, String type){
        showLoading();
        String price_mode = CacheUtils.getStringData("price_mode", "1");
        Map<String, String > args = new HashMap<>();
        args.put("price_mode", price_mode);
        args.put("type", type);
        args.put("category_uniqid", categoryUniqid);
        args.put("id", item.id);
        args.put("uniqid", item.uniqid);
        NetManager.getNetService().goodsDetailOp(args)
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

    @Override
    public void onShowHide(GoodsListEntity.GoodsListItem item) {
        // "1".equals(...) also copes with a null isSale. Example: isSale "1" sends type "4"; "0",
        // null or any other value sends "5".
        edit(item, "1".equals(item.isSale) ? "4" : "5");
    }

    @Override
    public void onDelete(GoodsListEntity.GoodsListItem item) {
        mItem = item;
        // The left button only closes the dialog with no request. The right button sends the
        // delete (type "3") for mItem.
        DialogManager.getInstance().showSingleDialog(this, getString(R.string.are_you_sure_to_delete_this_item_question_mark), getString(R.string.ignore_1), getString(R.string.confirm_delete), new SingleDialog.OnBtnClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                edit(mItem, "3");
            }
        });
    }

    @Override
    public void onEdit(GoodsListEntity.GoodsListItem item) {
        goToDetail(item.id, categoryUniqid, item.uniqid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code triggers a reload; other results are left to the base class.
        if(requestCode == RESULT_EDIT){
            initData();
        }
    }

    /**
     * Extras keys are goods_id, category_uniqid and goods_uniqid. Starting for a result is what
     * lets onActivityResult refresh the list on return.
     */
    private void goToDetail(String item_id, String category_uniqid, String uniqid) {
        Intent intent = new Intent(this, FoodDetailEditActivity.class);
        intent.putExtra("goods_id", item_id);
        intent.putExtra("category_uniqid", category_uniqid);
        intent.putExtra("goods_uniqid", uniqid);
        startActivityForResult(intent, RESULT_EDIT);
    }
}
