/*
 * Loads the table list on every onResume and rebuilds the ViewPager with one TablePagerAdapter
 * page per category; TabLayout takes its tab titles from that adapter. A tap on a grid cell goes
 * to openTable. For a table whose status is not "1", openTable shows a toast and sends no request;
 * otherwise it sends setTableStatus and then starts ConfirmTableActivity. Both requests run on the
 * io scheduler and deliver on the main thread. They are bound to DESTROY, so a reply that arrives
 * after the screen is destroyed is not delivered.
 */
package com.welletra.assistant.module.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.food.adapter.TableGvAdapter;
import com.welletra.assistant.module.food.entity.TableData;
import com.welletra.assistant.module.food.entity.TableEntity;
import com.welletra.assistant.module.food.entity.TableListItem;
import com.welletra.assistant.module.food.entity.TableStatusEntity;
import com.welletra.assistant.net.NetManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;

/**
 * 开台: one tab per table category, each page a grid of its tables with their status. A free table
 * (status "1") is opened and handed on to ConfirmTableActivity with tableId and tableName.
 */
public class OpenTableActivity extends BaseActivity {

    /**
     * Linked to view_pager once in onCreate, so every adapter that is set later refills the tabs
     * from getPageTitle.
     */
    private TabLayout tab_layout;
    private ViewPager view_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_table);
        setTitle(R.string.opening);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        // Needs both views found first; the link stays in place across the adapters that
        // queryTableList swaps in.
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a table opened from here shows as busy afterwards.
        queryTableList();
    }

    private void queryTableList() {
        // The loading dialog shown here is the same one handed to EasyPaySubscriber below.
        showLoading();
        NetManager.getNetService()
                .bookTableList("0", "0", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TableEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<TableEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(TableEntity entity) {
                        // An empty reply leaves the current adapter and its pages in place instead
                        // of clearing the screen.
                        if (!CollectionUtil.isEmpty(entity.data)) {
                            // setAdapter moves a ViewPager back to page 0, so the index is saved
                            // and restored to keep the user on the same category. If there are now
                            // fewer categories, ViewPager clamps the index to the last page: index
                            // 3 with 2 categories lands on 1.
                            int current = view_pager.getCurrentItem();
                            view_pager.setAdapter(new TablePagerAdapter(entity.data));
                            view_pager.setCurrentItem(current);
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg, Object object) {
                        // The server's message is shown as it is, and the previous pages stay.
                        MyToast.makeText(msg);
                    }
                });
    }

    /**
     * table is final so the anonymous subscriber can still read its id and number when the reply
     * arrives.
     */
    private void openTable(final TableListItem table) {
        // Only status "1" may be opened. Any other status gets a toast joining the table number
        // and its status text, e.g. "8 " followed by the description for table 8, and no request
        // is sent.
        if (!"1".equals(table.tableStatus)) {
            MyToast.makeText(table.tableNum + " " + table.tableStatusDesc);
            return;
        }
        showLoading();
        NetManager.getNetService().setTableStatus(table.tableId, "1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<TableStatusEntity>(getLoadingDialog()) {
                    @Override
                    protected void onSuccess(TableStatusEntity entity) {
                        // ConfirmTableActivity starts only after the status change succeeded; on
                        // failure the user stays here with a toast.
                        Intent intent = new Intent(OpenTableActivity.this, ConfirmTableActivity.class);
                        intent.putExtra("tableId", table.tableId);
                        intent.putExtra("tableName", table.tableNum);
                        startActivity(intent);
                    }

                    @Override
                    protected void onFail(String code, String msg, Object object) {
                        MyToast.makeText(msg);
                    }
                });
    }

    /**
     * Holds the category list from the latest reply; each reload builds a new adapter instead of
     * updating this one.
     */
    private class TablePagerAdapter extends PagerAdapter {

        private List<TableData> mData;

        TablePagerAdapter(List<TableData> data) {
            this.mData = data;
        }

        @Override
        public int getCount() {
            // One page per category, in reply order.
            return mData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mData.get(position).categoryName;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the GridView itself as the page key, so the check is plain
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final List<TableListItem> tables = mData.get(position).tableList;
            // Each page's grid is built in code; these spacing and padding setters take pixels,
            // not dp.
            GridView gridView = new GridView(OpenTableActivity.this);
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(40);
            gridView.setHorizontalSpacing(40);
            gridView.setPadding(40, 40, 40, 40);
            gridView.setAdapter(new TableGvAdapter(OpenTableActivity.this, tables));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position here is the grid cell, not the page, and it indexes the same tables
                    // list that TableGvAdapter shows.
                    openTable(tables.get(position));
                }
            });
            // The page must be added to the container here and removed again in destroyItem;
            // ViewPager only keeps the returned key.
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
