/*
 * Shows the review screen as two tabs, postpaid review and table reservation. It hands a list of
 * titles and a list of fragments to one pager adapter and links the tab strip to the pager.
 * onCreate sets the layout, then finds the tab layout and pager, then builds the fragments. The
 * views must be found before the pager is wired, or setAdapter and setupWithViewPager would run on
 * null fields.
 */
package com.welletra.assistant.module.examine;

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

/**
 * @描述: 审核
 */
public class ExamineActivity extends BaseActivity {
    /**
     * 指示器
     */
    private TabLayout mTabLayout;
    /**
     * ViewPager
     */
    private ViewPager mViewPager;
    /**
     * viewpager适配器
     */
    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;
    /**
     * tab信息列表
     */
    private List<String> mTitleList = Arrays.asList(StringUtil.getString(R.string.pay_after_consuming_examine), StringUtil.getString(R.string.reserve_table));
    /**
     * 要显示的fragment
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches this content view.
        setContentView(R.layout.activity_examine);
        setTitle(R.string.examine_and_verify);
        initView();
        initFragmentViewPager();
    }

    private void initView() {
        mTabLayout = findViewById(R.id.tab_layout_examine);
        mViewPager = findViewById(R.id.view_pager_examine);
    }

    /**
     * Each fragment gets its own empty Bundle as arguments. Fragments are added in the same order
     * as mTitleList (postpaid first, reservations second), so reordering one list without the
     * other would put the wrong title on each tab.
     */
    private void initFragmentViewPager() {
        Bundle bundle = new Bundle();
        ExaminePostpaidFragment fragmentOne = new ExaminePostpaidFragment();
        fragmentOne.setArguments(bundle);
        mFragmentList.add(fragmentOne);

        Bundle bundle2 = new Bundle();
        ExamineReserveFragment fragmentTwo = new ExamineReserveFragment();
        fragmentTwo.setArguments(bundle2);
        mFragmentList.add(fragmentTwo);

        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(mTabFragmentPagerAdapter);
        // This comes after setAdapter so the TabLayout can build its tabs from the adapter already
        // attached to the pager.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
