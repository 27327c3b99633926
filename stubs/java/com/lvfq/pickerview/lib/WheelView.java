// Stand-in for the com.lvfq.pickerview library (not served by any registry): a vertical wheel of
// text items. The item on the centre line (between two divider lines) is the selection. Dragging
// scrolls the wheel, a fling keeps it turning, and when it comes to rest it snaps to the nearest
// item and tells the OnItemSelectedListener that item's index. The wheel stops at the first and
// last item.
package com.lvfq.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final int SNAP_DURATION = 200;

    private ArrayWheelAdapter<?> mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mInitPosition;
    /**
     * Scroll position in items: the item at this (fractional) index sits on the centre line.
     */
    private float mPosition;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();

    private final OverScroller mScroller;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    /**
     * True while the scroller runs the final snap, false while it runs a fling.
     */
    private boolean mSnapping;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                mPosition = mScroller.getCurrY() / itemHeight();
                invalidate();
                postOnAnimation(this);
            } else if (!mSnapping) {
                snap();
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterPaint.setColor(0xff2a2a2a);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setColor(0xffa8a8a8);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xffd5d5d5);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setTextSize(16);

        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Every caller turns wrapping off, so the wheel never wraps and this changes nothing.
     */
    public void setCyclic(boolean cyclic) {
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(px);
        mOuterPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    /**
     * Puts the item at index on the centre line without telling the listener; the index is also
     * kept as the initial position.
     */
    public void setCurrentItem(int index) {
        stopScrolling();
        mInitPosition = index;
        mPosition = index;
        invalidate();
    }

    /**
     * The index last given to setCurrentItem, 0 if none.
     */
    public int getInitPosition() {
        return mInitPosition;
    }

    private float itemHeight() {
        return mCenterPaint.getTextSize() * 2;
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < itemCount(); i++) {
            textWidth = Math.max(textWidth, mCenterPaint.measureText(String.valueOf(mAdapter.getItem(i))));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each item is drawn flat, at even spacing, with one text size, whereas the library's
        // wheel curves its items as if on a drum.
        int count = itemCount();
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int first = (int) Math.floor(mPosition) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(mPosition) + VISIBLE_ITEMS / 2 + 1;
        for (int i = first; i <= last && count > 0; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + (i - mPosition) * itemHeight;
            Paint paint = Math.abs(i - mPosition) < 0.5f ? mCenterPaint : mOuterPaint;
            canvas.drawText(String.valueOf(mAdapter.getItem(i)), centerX,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mPosition = clamp(mPosition + (mLastY - event.getY()) / itemHeight());
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    fling(velocity);
                } else {
                    snap();
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                snap();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    private float clamp(float position) {
        return Math.max(0, Math.min(position, itemCount() - 1));
    }

    private void stopScrolling() {
        mScroller.forceFinished(true);
        removeCallbacks(mScrollRunnable);
    }

    private void fling(float velocity) {
        float itemHeight = itemHeight();
        int max = Math.round((itemCount() - 1) * itemHeight);
        mScroller.fling(0, Math.round(mPosition * itemHeight), 0, (int) -velocity, 0, 0, 0, max);
        mSnapping = false;
        postOnAnimation(mScrollRunnable);
    }

    private void snap() {
        float itemHeight = itemHeight();
        int from = Math.round(mPosition * itemHeight);
        int to = Math.round(Math.round(mPosition) * itemHeight);
        mScroller.startScroll(0, from, 0, to - from, SNAP_DURATION);
        mSnapping = true;
        postOnAnimation(mScrollRunnable);
    }

    private void settle() {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int index = Math.round(mPosition);
        index = Math.max(0, Math.min(index, count - 1));
        mPosition = index;
        invalidate();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(index);
        }
    }
}
