// Stand-in for the com.handmark.pulltorefresh library (not served by any registry): a vertical
// container around one scrollable view that starts a refresh when the user drags past its start
// (pull down) or past its end (pull up), as the Mode allows, and reports it to an
// OnRefreshListener2 until onRefreshComplete() is called.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pulls start a refresh: from the start (down at the top), from the end (up at the
     * bottom), or both.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * How far, in dp, a drag must travel past the edge before release starts a refresh.
     */
    private static final int PULL_THRESHOLD_DP = 48;

    private final T mRefreshableView;
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTouchSlop;
    private final int mPullThreshold;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;

    private float mDownY;
    /**
     * PULL_FROM_START or PULL_FROM_END while a drag is being taken over, null otherwise.
     */
    private Mode mPulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);

        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        mRefreshableView = createRefreshableView(context, attrs);
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(GONE);

        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mHeader, indicatorParams);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(indicatorParams));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the content is scrolled to its very start, so a further drag down is a pull.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the content is scrolled to its very end, so a further drag up is a pull.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Ends the current refresh: the indicator is hidden and new pulls are accepted again.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == null) {
                    mPulling = pullFor(event.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = null;
                break;
        }
        return mPulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. an empty list).
                mDownY = event.getY();
                mPulling = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == null) {
                    mPulling = pullFor(event.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = event.getY() - mDownY;
                if (mPulling == Mode.PULL_FROM_START && distance >= mPullThreshold) {
                    startRefresh(Mode.PULL_FROM_START);
                } else if (mPulling == Mode.PULL_FROM_END && -distance >= mPullThreshold) {
                    startRefresh(Mode.PULL_FROM_END);
                }
                mPulling = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The pull a vertical drag of dy (positive = down) amounts to, or null if it is none: too
     * short, not allowed by the mode, the content not at that edge, or a refresh under way.
     */
    private Mode pullFor(float dy) {
        if (mRefreshing || Math.abs(dy) <= mTouchSlop) {
            return null;
        }
        if (dy > 0 && mMode.allowsStart() && isReadyForPullStart()) {
            return Mode.PULL_FROM_START;
        }
        if (dy < 0 && mMode.allowsEnd() && isReadyForPullEnd()) {
            return Mode.PULL_FROM_END;
        }
        return null;
    }

    private void startRefresh(Mode from) {
        mRefreshing = true;
        if (from == Mode.PULL_FROM_START) {
            mHeader.setVisibility(VISIBLE);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onPullDownToRefresh(this);
            }
        } else {
            mFooter.setVisibility(VISIBLE);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }
}
