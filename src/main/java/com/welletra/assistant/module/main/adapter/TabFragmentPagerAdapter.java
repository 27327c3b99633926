/*
 * Pages a list of fragments in a ViewPager and names each one by container id and position in the
 * FragmentManager. Pages that leave the window are detached, not removed, and instantiateItem
 * later finds them by that name and attaches them again. If the list now holds a different
 * fragment at that position, the named one is replaced instead. The tags list records which
 * fragments were already added so none is added twice. getItemPosition returns POSITION_NONE, so
 * after setData and a change notice every page goes through this path again.
 */
package com.welletra.assistant.module.main.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import com.welletra.assistant.common.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends PagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private final FragmentManager mFragmentManager;
    private Fragment mCurrentPrimaryItem = null;
    private static final String TAG = "TabFragmentPagerAdapter";
    private static final boolean DEBUG = true;
    // tags of fragments that have already been added
    private List<String> tags = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> mFragments) {
        this.mTitles = mTitles;
        this.mFragments = mFragments;
        this.mFragmentManager = fm;
    }

    /**
     * Changes nothing on screen by itself; only after notifyDataSetChanged does getItemPosition
     * send every page back through destroyItem and instantiateItem.
     */
    public void setData(List<String> mTitles, List<Fragment> mFragments) {
        this.mTitles = mTitles;
        this.mFragments = mFragments;
    }

    public Fragment getFragment(int pos) {
        return mFragments.get(pos);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    private String makeFragmentName(int viewId, long id) {
        // For container id 7 and position 2 this yields android:switcher:7:2, so a fragment's name
        // depends on the position it was added at.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        FragmentTransaction trans = mFragmentManager.beginTransaction();
        if (DEBUG)
            Log.v(TAG, "Detaching item #" + position + ": f=" + object
                    + " v=" + ((Fragment)object).getView());
        // Detaching keeps the fragment and its tag in the manager, which is what lets
        // instantiateItem find it by name and attach it again.
        trans.detach((Fragment)object);
        trans.commit();
        if (fragment.equals(mCurrentPrimaryItem)) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MyLog.iModule("instantiateItem position->" + position);
        FragmentTransaction trans = mFragmentManager.beginTransaction();
        long itemId = (long)position;
        String name = makeFragmentName(container.getId(), itemId);

        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null && fragment != mFragments.get(position)) {
            // The list holds a different fragment at this position now, so the old one goes.
            trans.remove(fragment);
            tags.remove(fragment.getTag());
            fragment = null;
        }
        if (fragment != null) {
            if (DEBUG)
                MyLog.iModule("TabFragmentPagerAdapter,Attaching item #" + position + ": name="+name);
            trans.attach(fragment);
        } else {
            fragment = mFragments.get(position);

            if(!tags.contains(fragment.getTag())){
                if (DEBUG)
                    MyLog.iModule("TabFragmentPagerAdapter,Adding item #" + position + ": name="+name);

                trans.add(container.getId(), fragment,
                        makeFragmentName(container.getId(), itemId));
            }
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
        }

        // Caps each page at STARTED, and nothing in this class raises it, so pages stay below
        // RESUMED; only menu visibility marks the current page.
        trans.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        trans.commit();
        // Runs the commit at once so the fragment is in place before its tag is recorded below and
        // before the ViewPager matches its view in isViewFromObject.
        mFragmentManager.executePendingTransactions();

        //need to execute commit first.
        if(!tags.contains(fragment.getTag())) {
            tags.add(fragment.getTag());
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only the primary page shows its options menu, and the previous one is hidden first, so
        // at most one page contributes menu items.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        /*
        更新fragment 头部tab，内容
         */
        return POSITION_NONE;
    }

}
