/*
 * Hosts the order list as three tabs, each an OrderManagerFragment whose "type" argument is "1",
 * "2" or "3". The fragments are created in the same order as the titles waiting to pay, paid and
 * refunded, so a tab's position decides which order type its list requests.
 */
package com.welletra.assistant.module.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.main.adapter.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderManagerActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;
    /**
     * The titles are resolved once, when the activity is built. Their order must match the type
     * numbers given out in initFragmentViewPager.
     */
    private List<String> mTitleList = Arrays.asList(StringUtil.getString(R.string.waiting_pay), StringUtil.getString(R.string.paid), StringUtil.getString(R.string.refunded));
    private List<Fragment> mFragmentList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine);
        setTitle(R.string.order_list);
        initView();
        initFragmentViewPager();
    }

    private void initView() {
        mTabLayout = findViewById(R.id.tab_layout_examine);
        mViewPager = findViewById(R.id.view_pager_examine);
    }

    private void initFragmentViewPager() {
        // Creates one fragment per title, so the loop bound of 3 must change together with
        // mTitleList.
        for (int i = 1; i <= 3; i++) {
            Bundle data = new Bundle();
            data.putString("type", "" + i);
            OrderManagerFragment fragment = new OrderManagerFragment();
            fragment.setArguments(data);
            mFragmentList.add(fragment);
        }

        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(mTabFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // With the limit equal to the tab count, all three pages stay created, so switching tabs
        // does not rebuild their lists and query again.
        mViewPager.setOffscreenPageLimit(mTitleList.size());
    }
}
