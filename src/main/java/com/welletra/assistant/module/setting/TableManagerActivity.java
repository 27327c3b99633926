/*
 * Shows table categories and their tables as rows, each a header line with an edit icon above a
 * four-column grid, and lets the user add, rename and remove tables and add or edit categories.
 * queryTableList fetches the list on an IO thread and passes it to dealWithData on the main
 * thread, which rebuilds every row inside ll_table. Each row's listeners capture that row's
 * TableData and open one of the dialog methods. Each dialog method sends one request and, on
 * success, calls initData, so the whole list is fetched and rebuilt again. Every request is bound
 * to the activity's DESTROY event.
 */
package com.welletra.assistant.module.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.ScrollViewGridView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.food.entity.TableData;
import com.welletra.assistant.module.food.entity.TableEntity;
import com.welletra.assistant.module.food.entity.TableListItem;
import com.welletra.assistant.module.setting.adapter.TableManagerGvAdapter;
import com.welletra.assistant.module.view.AddNewTableDialog;
import com.welletra.assistant.module.view.AddNewTableTypeDialog;
import com.welletra.assistant.module.view.EditTableTypeInfoDialog;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetManager;
import com.welletra.assistant.net.NetService;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class TableManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Container that dealWithData empties and refills with one header row plus one grid per
     * category; it must be assigned in initView before the first response arrives.
     */
    private AutoLinearLayout ll_table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_manager);
        setTitle(R.string.tables);
        // initView has to run before initData, because a quick response would otherwise reach
        // dealWithData while ll_table is still null.
        initView();
        initData();
    }

    private void initData() {
        // Always reloads with the same fixed argument "0", whichever category was just changed, so
        // every refresh reloads the same full list.
        queryTableList("0");
    }

    private void initView() {
        ll_table = (AutoLinearLayout) findViewById(R.id.ll_table);
        TextView tv_add_new_table_type = (TextView) findViewById(R.id.tv_add_new_table_type);
        tv_add_new_table_type.setOnClickListener(this);
    }

    private void queryTableList(String categoryId) {
        showLoading();
        // The fixed "0" and "100" are passed alongside the category id. The work runs on
        // Schedulers.io and the result is delivered on the main thread, so dealWithData can touch
        // views. The DESTROY binding disposes the call if the screen closes first.
        RetrofitServiceManager.getInstance().create(NetService.class).bookTableList(categoryId, "0", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<TableEntity>(getLoadingDialog()) {

                    @Override
                    protected void onFail(String errorNo, String errorMessage, Object listener) {
                        MyToast.makeText(errorMessage);
                    }

                    @Override
                    protected void onSuccess(TableEntity vo) {
                        // Only a non-empty list triggers a rebuild. When the list comes back
                        // empty, the rows built by the previous load stay on screen unchanged.
                        if (!CollectionUtil.isEmpty(vo.data)) {
                            dealWithData(vo.data);
                        }
                    }
                });
    }

    /**
     * Builds every view in code, in a fixed order for each category: a horizontal row holding the
     * name and edit icon, then the grid of its tables. For two categories, ll_table ends with four
     * children: row, grid, row, grid.
     */
    private void dealWithData(List<TableData> data) {
        // Clears the old rows first; without this, each refresh after an add, edit or delete would
        // append a second copy of every category.
        ll_table.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TableData tableData = data.get(i);
            AutoLinearLayout ll = new AutoLinearLayout(this);
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 0, 20);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            ll.setOrientation(AutoLinearLayout.HORIZONTAL);
            ll.setLayoutParams(params);
            TextView tv = new TextView(this);
            AutoLinearLayout.LayoutParams textParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            // The header shows the category name and its categoryExt joined by a middle dot.
            tv.setText(tableData.categoryName + "·" + tableData.categoryExt);
            tv.setTextColor(getResources().getColor(R.color.main_1f1f1f));
            // The single-argument setTextSize interprets 22 as scaled pixels.
            tv.setTextSize(22);
            tv.setLayoutParams(textParams);
            ImageView edit = new ImageView(this);
            AutoLinearLayout.LayoutParams imageParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            imageParams.setMargins(20, 0, 0, 0);
            edit.setLayoutParams(imageParams);
            edit.setImageResource(R.drawable.icon_xg);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tableData is a fresh local on each loop pass, so each icon edits its own
                    // category rather than the last one in the list.
                    editTableType(tableData);
                }
            });
            ll.addView(tv);
            ll.addView(edit);
            ll_table.addView(ll);
            // ScrollViewGridView is used in place of a plain GridView, laid out four columns
            // across.
            GridView gridView = new ScrollViewGridView(this);
            AutoLinearLayout.LayoutParams gridParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(26);
            gridView.setHorizontalSpacing(16);
            gridView.setLayoutParams(gridParams);
            ll_table.addView(gridView);
            // The adapter receives the category's tableList and reports add, delete and edit taps
            // through the three listeners set below. Each listener passes this row's TableData
            // along with the tapped item.
            TableManagerGvAdapter adapter = new TableManagerGvAdapter(this, tableData.tableList);
            gridView.setAdapter(adapter);
            adapter.setOnAddClickListener(new TableManagerGvAdapter.OnAddClickListener() {
                @Override
                public void onAdd() {
                    addNewTable(tableData);
                }
            });
            adapter.setOnDeleteClickListener(new TableManagerGvAdapter.OnDeleteClickListener() {
                @Override
                public void onDelete(TableListItem item) {
                    deleteTable(tableData, item);
                }
            });
            adapter.setOnEditClickListener(new TableManagerGvAdapter.OnEditClickListener() {
                @Override
                public void onEdit(TableListItem item) {
                    updateTable(tableData, item);
                }
            });
        }
    }

    private void editTableType(TableData tableData) {
        // Opens the dialog prefilled via setData with the current category. onSave sends the
        // edited fields together with the unchanged categoryId, then reloads the list.
        new EditTableTypeInfoDialog(this).builder()
                .setData(tableData)
                .setOnBtnClick(new EditTableTypeInfoDialog.OnBtnClickListener() {
                    @Override
                    public void onSave(String categoryName, String categoryExt, String categoryLevel, String categoryRemark, String categoryNo) {
                        showLoading();
                        // The edit call sends the existing tableData.categoryId as the first
                        // argument; addNewTableType makes the same call with an empty string in
                        // that position.
                        NetManager.getNetService().tableCategoryService(tableData.categoryId, categoryName, categoryExt, categoryLevel, categoryRemark, categoryNo)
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
                                        MyToast.makeText(R.string.edit_success);
                                        initData();
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * Opens an empty name dialog. The table is sent under the row's categoryUniqid, not its
     * categoryId.
     */
    private void addNewTable(TableData tableData) {
        new AddNewTableDialog(this).builder().setOnBtnClick(new AddNewTableDialog.OnBtnClickListener() {
            @Override
            public void onSave(String tableName) {
                showLoading();
                // Sends an empty table id with flag "2". updateTable sends the same flag but
                // passes the item's tableId.
                NetManager.getNetService().tableService("", tableData.categoryUniqid, tableName, "2")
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
                                MyToast.makeText(R.string.add_success);
                                initData();
                            }
                        });
            }
        }).show();
    }

    /**
     * Asks for confirmation first. Only the right-hand button sends a request; the left one does
     * nothing and leaves the list untouched.
     */
    private void deleteTable(TableData tableData, TableListItem item) {
        DialogManager.getInstance()
                .showSingleDialog(this, StringUtil.getString(R.string.is_confirm_delete_table),
                        StringUtil.getString(R.string.ignore_1), StringUtil.getString(R.string.confirm_delete), new SingleDialog.OnBtnClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                showLoading();
                                // Sends the item's own tableId and its current tableNum unchanged,
                                // with flag "1" instead of the "2" used by add and update.
                                NetManager.getNetService().tableService(item.tableId, tableData.categoryUniqid, item.tableNum, "1")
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
                                                MyToast.makeText(R.string.delete_success);
                                                initData();
                                            }
                                        });
                            }
                        });
    }

    /**
     * Reuses the add-table dialog, prefilled with the current tableNum. On save, the item's
     * tableId, the row's categoryUniqid and the new name are sent.
     */
    private void updateTable(TableData tableData, TableListItem item) {
        new AddNewTableDialog(this).builder().setEtText(item.tableNum).setOnBtnClick(new AddNewTableDialog.OnBtnClickListener() {
            @Override
            public void onSave(String tableName) {
                showLoading();
                NetManager.getNetService().tableService(item.tableId, tableData.categoryUniqid, tableName, "2")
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
                                MyToast.makeText(R.string.edit_success);
                                initData();
                            }
                        });
            }
        }).show();
    }

    private void addNewTableType() {
        // Opens an empty category dialog with the same five fields as the edit dialog. On success,
        // the list is reloaded.
        new AddNewTableTypeDialog(this).builder().setOnBtnClick(new AddNewTableTypeDialog.OnBtnClickListener() {
            @Override
            public void onSave(String categoryName, String categoryExt, String categoryLevel, String categoryRemark, String categoryNo) {
                showLoading();
                // Identical to the edit call in editTableType, except that an empty string
                // replaces the category id.
                NetManager.getNetService().tableCategoryService("", categoryName, categoryExt, categoryLevel, categoryRemark, categoryNo)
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
                                MyToast.makeText(R.string.add_success);
                                initData();
                            }
                        });
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        // The only view wired to this listener in initView is tv_add_new_table_type; any other id
        // falls through to default.
        switch (v.getId()) {
            case R.id.tv_add_new_table_type:
                addNewTableType();
                break;

            default:
                break;
        }
    }
}
