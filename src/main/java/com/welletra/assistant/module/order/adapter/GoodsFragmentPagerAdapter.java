/*
 * Feeds a ViewPager pages from a list of fragments and gathers each pass's fragment changes into
 * one transaction. The pager calls startUpdate, then instantiateItem, destroyItem and
 * setPrimaryItem, which share mCurTransaction, and finishUpdate commits it at once. Pages leaving
 * the screen are detached, not removed, and are found again by a tag built from the container id
 * and the position. Under the resume-only behaviour only the current page reaches RESUMED and the
 * others are capped at STARTED. Every tag handed out is recorded, so setNewFragments can remove
 * them all and make the pager rebuild each page.
 */
package com.welletra.assistant.module.order.adapter;

import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.MyLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GoodsFragmentPagerAdapter extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = true;

    private final FragmentManager mFragmentManager;
    /**
     * Opened lazily by whichever callback needs it first, and set back to null by finishUpdate.
     */
    private FragmentTransaction mCurTransaction = null;

    /**
     * The page whose menu is visible; under the resume-only behaviour it is also the only page
     * allowed to resume.
     */
    private Fragment mCurrentPrimaryItem = null;

    /**
     * A source-only marker with no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Behavior {
    }

    @Deprecated
    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;

    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final int mBehavior;
    /**
     * True only while finishUpdate is committing.
     */
    private boolean mExecutingFinishUpdate;
    /**
     * Only the list constructor sets this; getItem and getCount read it, and setNewFragments can
     * clear it.
     */
    private List<Fragment> mFragmentList;
    /**
     * Holds the tag of each fragment this adapter has placed, without duplicates.
     */
    private final List<String> tags = new ArrayList<>();

    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    public int getCount() {
        return mFragmentList.size();
    }

    public GoodsFragmentPagerAdapter(FragmentManager fm, int behavior) {
        mFragmentManager = fm;
        mBehavior = behavior;
    }

    public GoodsFragmentPagerAdapter(FragmentManager fm, List<Fragment> lists) {
        mFragmentManager = fm;
        mFragmentList = lists;
        mBehavior = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;
    }

    public GoodsFragmentPagerAdapter(FragmentManager fm) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragment tags embed the container id, so a container without an id is refused.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        // A fragment detached earlier keeps its tag in the manager and is reattached with its
        // state, instead of being taken from the list again.
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            if (DEBUG) Log.v(TAG, "Attaching item #" + itemId + ": f=" + fragment);
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            if (DEBUG) Log.v(TAG, "Adding item #" + itemId + ": f=" + fragment);
            mCurTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        // A page other than the current one starts hidden: it is capped at STARTED or, in the
        // older mode, marked as not visible to the user.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        // Each tag is recorded once, for setNewFragments.
        if (!tags.contains(fragment.getTag())) {
            tags.add(fragment.getTag());
        }

        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        if (DEBUG) Log.v(TAG, "Detaching item #" + getItemId(position) + ": f=" + object
                + " v=" + fragment.getView());
        // Detaching tears down the view but keeps the fragment in the manager under its tag, so
        // instantiateItem can reattach it.
        mCurTransaction.detach(fragment);
        if (fragment.equals(mCurrentPrimaryItem)) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    @SuppressWarnings({"ReferenceEquality", "deprecation"})
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Selecting the same page again does nothing, so repeated calls while scrolling change no
        // state.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (mCurTransaction == null) {
                        mCurTransaction = mFragmentManager.beginTransaction();
                    }
                    // The old primary drops back to STARTED in the same transaction that resumes
                    // the new one.
                    mCurTransaction.setMaxLifecycle(mCurrentPrimaryItem, Lifecycle.State.STARTED);
                } else {
                    mCurrentPrimaryItem.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (mCurTransaction == null) {
                    mCurTransaction = mFragmentManager.beginTransaction();
                }
                mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Guard against re-entrant commits while a commit is running
            if (!mExecutingFinishUpdate) {
                try {
                    mExecutingFinishUpdate = true;
                    // Commits synchronously so the pages exist once the pager's update pass ends;
                    // state loss is allowed, so a commit after state has been saved does not
                    // throw.
                    mCurTransaction.commitNowAllowingStateLoss();
                } finally {
                    mExecutingFinishUpdate = false;
                }
            }
            // Cleared even when a nested call skipped the commit, because the outer call is
            // already committing that transaction.
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's view is its fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages whose fragment was removed from the manager must be rebuilt.
        return ((Fragment) object).isAdded() ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved; after recreation, pages are found again through the tags held by the
        // fragment manager.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Nothing to restore
    }

    /**
     * Return a unique identifier for the item at the given position.
     * <p>
     * The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.
     * </p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }

    private static String makeFragmentName(int viewId, long id) {
        // Container id 7 and item id 2 give "android:switcher:7:2".
        return "android:switcher:" + viewId + ":" + id;
    }


    public void setNewFragments(boolean isfinish) {
        // Runs only while the state reported by MyApplication is below 4, and checks it again
        // before each removal.
        if (MyApplication.getInstants().getState() < 4) {
            if (tags != null) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                for (int i = 0; i < tags.size(); i++) {
                    if (MyApplication.getInstants().getState() < 4) {
                        MyLog.iModule("remove " + tags.get(i));
                        // Removes the fragment under each recorded tag, all in one transaction.
                        ft.remove(mFragmentManager.findFragmentByTag(tags.get(i)));
                    }
                }
                ft.commit();
                // Applies the removal now, so the notifyDataSetChanged below already sees those
                // fragments as not added.
                mFragmentManager.executePendingTransactions();
                if (isfinish) {
                    if (mFragmentList != null) {
                        MyLog.iModule("clear list ");
                        // mFragmentList is the list given to the constructor, so the caller's list
                        // is emptied as well.
                        mFragmentList.clear();
                    }
                }
                MyLog.iModule("clear tags ");
                // Forgets the old tags so later instantiateItem calls record afresh.
                tags.clear();
            }
            // Removed fragments report that they are not added, so getItemPosition returns
            // POSITION_NONE and the pager calls instantiateItem again for each page.
            notifyDataSetChanged();
        }
    }
}
