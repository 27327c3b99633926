/*
 * Lists customers 50 per page with search, pull-down refresh and pull-up paging, and starts add,
 * edit and delete. Searching, pulling and initData all go through queryList with an offset and a
 * load type. Its success handler advances mLimitStart, sets isFinishLoadAll when a page comes back
 * short, and creates, replaces or extends the adapter's data. Add and edit open
 * CustomerDetailActivity with action "1" or "2". Delete asks for confirmation and then sends
 * action "3" through customerOp. onResume reloads from offset 0, so the list is fresh after
 * returning from the detail screen.
 */
package com.welletra.assistant.module.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.stock.adapter.CustomerManageAdapter;
import com.welletra.assistant.module.stock.entity.CustomerIntentData;
import com.welletra.assistant.module.stock.entity.CustomerListEntity;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.module.utils.LoadType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/*
 * 客户管理
 */
public class CustomerManageActivity extends BaseActivity implements CustomerManageAdapter.OnClickDeleteListener,CustomerManageAdapter.OnClickEditListener{
    private EditText et_input;
    private ListView lv_data;
    private PullToRefreshListView lv;
    private CustomerManageAdapter adapter;
    /**
     * Sent with every page request but changed only by the search button, so a pull uses the last
     * searched text, not what is currently typed.
     */
    private String mSearchContent = "";
    /**
     * Page size, and also the threshold for detecting the last page.
     */
    private static final int mLimit = 50;
    /**
     * Offset of the next page, set after each successful load, for example 0, then 50, then 100.
     * Each instance of this screen keeps its own.
     */
    private int mLimitStart;
    /**
     * Set once a page returns fewer than mLimit rows. The search button, a pull-down and initData
     * reset it to false.
     */
    private boolean isFinishLoadAll;
    InputMethodManager inputMethodManager = null; // 输入法管理器类
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_customer);
        setTitle(R.string.customer);
        getActionBarView().setRightImg(R.drawable.icon_new);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first start initData runs from both and requests
        // the first page twice.
        initData();
    }

    private void initView() {
        et_input=(EditText)findViewById(R.id.et_input);
        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) { // 点击了回车按钮
                    inputMethodManager.hideSoftInputFromWindow(et_input.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);// 关闭软键盘
                    return true;
                }
                return false;
            }
        });
        ((Button)findViewById(R.id.btn_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so "  Li " is searched as "Li".
                mSearchContent =et_input.getText().toString().trim();
                isFinishLoadAll=false;
                // A new search starts again from offset 0 with the loading dialog.
                queryList(0, LoadType.INIT);
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv_data);
        // BOTH turns on pull-down refresh and pull-up load-more.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv_data = lv.getRefreshableView();
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFinishLoadAll = false;
                queryList(0, LoadType.REFRESH);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When everything is loaded, no request is made and the pull indicator is released
                // after 800 ms.
                if (isFinishLoadAll) {
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 800);
                } else {
                    // Continues from the offset stored by the last successful load.
                    queryList(mLimitStart, LoadType.LOAD_MORE);
                }
            }
        });
        //添加客户
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CustomerManageActivity.this,CustomerDetailActivity.class);
                intent.putExtra("customer_action","1");
                startActivity(intent);
            }
        });
    }

    private void initData() {
        isFinishLoadAll = false;
        queryList(0, LoadType.INIT);
    }
    // loadType: 0 首次加载, 1 下拉刷新, 2 上拉加载更多
    private void queryList(final int limitStart, final int loadType) {
        // Only the first load shows the loading dialog; refresh and load-more show just the pull
        // indicator.
        if (loadType == LoadType.INIT) {
            showLoading();
        }
        NetManager.getNetService().customerList(mSearchContent,limitStart,mLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomerManageActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<CustomerListEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message, Object data) {
                        MyToast.makeText(message);
                        lv.onRefreshComplete();
                    }
                    @Override
                    protected void onSuccess(CustomerListEntity employeeListEntity) {
                        // Computed from the requested offset, not added to the stored one. A
                        // refresh at 0 resets it to 50, and a load at 50 sets it to 100.
                        mLimitStart = limitStart + mLimit;
                        // With 37 rows returned, loading is finished. With exactly 50 rows it is
                        // not, so one more pull fetches an empty page and then stops.
                        if (CollectionUtil.isEmpty(employeeListEntity.list) || employeeListEntity.list.size() < mLimit) {
                            isFinishLoadAll = true;
                        }
                        // The adapter is created on the first success of any load type. After
                        // that, LOAD_MORE appends rows, and INIT or REFRESH replace them.
                        if (adapter == null) {
                            adapter = new CustomerManageAdapter(CustomerManageActivity.this, employeeListEntity.list);
                            lv_data.setAdapter(adapter);
                        } else {
                            if (loadType == LoadType.LOAD_MORE) {
                                adapter.addData(employeeListEntity.list);
                            } else {
                                adapter.setData(employeeListEntity.list);
                            }
                        }
                        // Listeners are set again after each load. The screen handles delete and
                        // edit clicks through the two adapter interfaces it implements.
                        adapter.setOnClickDeleteListener(CustomerManageActivity.this);
                        adapter.setOnClickEditListener(CustomerManageActivity.this);
                        // Each outcome, whether success, failure or network error, ends the pull
                        // indicator so it does not stay spinning.
                        lv.onRefreshComplete();
                    }
                    @Override
                    protected void onNetError(String code, String message) {
                        super.onNetError(code, message);
                        // super runs its own handling first, then the indicator is released.
                        lv.onRefreshComplete();
                    }
                });
    }

    /*
     * 删除客户
     * */
    @Override
    public void onDelete(final String id,final String customerId, String customerName) {
        // The prompt is built as the first text, then the name, then the second text. Only the
        // right button, labelled "ok", deletes; the left button does nothing.
        DialogManager.getInstance().showSingleDialog(this, getString(R.string.are_you_sure_to_delete_name) + customerName + getString(R.string.s_customer_question_mark),
                getString(R.string.cancel), getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                    @Override
                    public void onRightClick() {
                        // A delete sends only the two ids; every other field is empty.
                        customerOp("3",id,customerId,"","","","");
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
    }
    /*
     * 编辑客户
     * */
    @Override
        public void onEdit(CustomerListEntity.CustomerListData customerData) {
        // Copies the clicked row into a parcelable that CustomerDetailActivity.initData reads.
        CustomerIntentData data=new CustomerIntentData.Builder()
                .id(customerData.id)
                .customerId(customerData.customerId)
                .customerName(customerData.customerName)
                .contact(customerData.contact)
                .phone(customerData.phone)
                .address(customerData.address)
                .build();
        Intent intent=new Intent(CustomerManageActivity.this,CustomerDetailActivity.class);
        // "2" tells the detail screen to prefill the fields and send both ids back on save.
        intent.putExtra("customer_action","2");
        intent.putExtra("customer_data",data);
        startActivity(intent);
    }
    /*
     * 客户操作接口（添加 编辑 删除）
     * */
   private void customerOp(final String actionType,String id,String customerId,String customerName,String contact,String phone,String address){
        showLoading();
        NetManager.getNetService().customerOp(actionType,id,customerId,customerName,contact,phone,address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomerManageActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String code, String message,Object data) {
                        // On failure the list is left unchanged.
                        MyToast.makeText(message);
                    }
                    @Override
                    protected void onSuccess(BaseResponseEntity baseResponseEntity) {
                        if (actionType.equals("3")) {
                            MyToast.makeText(R.string.delete_success);
                            // A successful delete reloads only the first page and replaces the
                            // list, so pages loaded beyond it are dropped.
                            initData();
                        } else {
                            MyToast.makeText(R.string.edit_success);
                        }

                    }
                });
    }
}
