// Stand-in for the com.zhy.view.flowlayout library (not served by any registry): the adapter a
// TagFlowLayout builds its tags from. It keeps the caller's list (changes to that list show after
// notifyDataChanged()) and is told when the layout selects or unselects a tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    /**
     * Told by notifyDataChanged(); set by the TagFlowLayout the adapter is bound to.
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Makes the bound TagFlowLayout rebuild every tag from the current data.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called after the layout marks the tag at position as selected; view is that tag.
     */
    public void onSelected(int position, View view) {
    }

    /**
     * Called after the layout clears the selection of the tag at position.
     */
    public void unSelected(int position, View view) {
    }
}
