/*
 * Lets the user pick a table: one server request fetches the table list, and each category in the
 * reply becomes a heading plus a four-column grid inside ll_table. Tapping a table whose
 * tableStatus is "1" returns its tableId and tableName with RESULT_OK at once; any other status
 * first asks for confirmation in a SingleDialog. The request is bound to the activity lifecycle
 * and its callbacks run on the main thread, where dealWithData builds the views.
 */
package com.welletra.assistant.module.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.view.ScrollViewGridView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.food.adapter.TableGvAdapter;
import com.welletra.assistant.module.food.entity.TableData;
import com.welletra.assistant.module.food.entity.TableEntity;
import com.welletra.assistant.module.view.SingleDialog;
import com.welletra.assistant.net.NetService;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ChooseTableActivity extends BaseActivity {

    private AutoLinearLayout ll_table;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_table);
        initView();
        initData();
    }

    private void initData() {
        queryTableList("0");

    }

    private void initView() {
        setTitle(R.string.choose_table_no);
        ll_table = (AutoLinearLayout) findViewById(R.id.ll_table);
    }

    private void queryTableList(String status) {
        showLoading();
        // The call runs on the io scheduler and reports on the main thread because dealWithData
        // adds views; bindUntilEvent(DESTROY) ends the stream when the activity is destroyed so no
        // callback reaches a destroyed screen.
        RetrofitServiceManager.getInstance()
                .create(NetService.class)
                .bookTableList(status, "0", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TableEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<TableEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(TableEntity entity) {

                        // When CollectionUtil.isEmpty reports no categories, the existing layout
                        // is left as it was.
                        if (!CollectionUtil.isEmpty(entity.data)) {
                            dealWithData(entity.data);
                        }

                    }

                    @Override
                    protected void onFail(String code, String msg, Object object) {
                        // Only the message is shown; the screen stays open with whatever tables it
                        // had.
                        MyToast.makeText(msg);
                    }
                });
    }

    /**
     * Position of the table awaiting confirmation, set just before the dialog opens and read in
     * its OK callback together with the tableData captured by that grid's listener.
     */
    private int choosePosition;

    private void dealWithData(List<TableData> data) {
        // Clears earlier headings and grids so a second response does not stack a duplicate
        // layout.
        ll_table.removeAllViews();

        for (int i = 0; i < data.size(); i++) {
            final TableData tableData = data.get(i);
            TextView text = new TextView(this);
            AutoLinearLayout.LayoutParams params1 = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);

            params1.setMargins(0, 40, 0, 40);
            // Heading text is categoryName and categoryExt joined with no separator.
            text.setText(tableData.categoryName + tableData.categoryExt);
            text.setTextColor(getResources().getColor(R.color.main_1f1f1f));
            text.setTextSize(22f);
            text.setLayoutParams(params1);
            ll_table.addView(text);

            GridView gridView = new ScrollViewGridView(this);
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            DimensUtil.getScreenDensity(this);
            // Four tables per row; each category gets its own grid and adapter over its tableList.
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(41);
            gridView.setHorizontalSpacing(40);
            gridView.setLayoutParams(params);
            ll_table.addView(gridView);
            gridView.setAdapter(new TableGvAdapter(this, tableData.tableList));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The click position indexes tableData.tableList directly because this grid's
                    // adapter was built on that same list.
                    if ("1".equals(tableData.tableList.get(position).tableStatus)) {
                        Intent intent = new Intent();
                        intent.putExtra("tableId", tableData.tableList.get(position).tableId);
                        intent.putExtra("tableName", tableData.tableList.get(position).tableNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        choosePosition = position;
                        DialogManager.getInstance().showSingleDialog(ChooseTableActivity.this,
                                getString(R.string.the_table_is_using_are_you_sure) + tableData.tableList.get(position).tableNum + getString(R.string.table_question_mark),
                                getString(R.string.change_an_other),
                                getString(R.string.ok), new SingleDialog.OnBtnClickListener() {
                                    // The left button adds nothing here, so the user stays on this
                                    // screen to pick another table.
                                    @Override
                                    public void onLeftClick() {
                                    }

                                    @Override
                                    public void onRightClick() {
                                        // Returns the same extras as a direct pick, looked up
                                        // through choosePosition.
                                        Intent intent = new Intent();
                                        intent.putExtra("tableId", tableData.tableList.get(choosePosition).tableId);
                                        intent.putExtra("tableName", tableData.tableList.get(choosePosition).tableNum);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                    }
                }
            });
        }
    }
}
