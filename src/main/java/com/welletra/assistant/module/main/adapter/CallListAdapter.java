/*
 * Feeds a ListView with one row per call-number entry, showing its category, waiting count and
 * current number, plus a next button whose state depends on the entry's status. Rows are inflated
 * once and reused through a ViewHolder stored as the view tag. Each bind rewires the button so
 * that a click hands that row's own entry to the listener set through setOnNextClickListener.
 */
package com.welletra.assistant.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.main.entity.CallNumList;

import java.util.List;

public class CallListAdapter extends BaseAdapter {
    private Context context;
    private List<CallNumList> mData;
    private OnNextClickListener mNextClick;
    private OnCallClickListener mCallClick;

    /**
     * 构造器，进行初始化需要的数据
     */
    public CallListAdapter(Context context, List<CallNumList> data) {
        this.context = context;
        this.mData = data;
    }

    public List<CallNumList> getData() {
        return mData;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the list keeps its old
     * rows until the caller does.
     */
    public void setTimeItemData(List<CallNumList> mData) {
        this.mData = mData;
    }

    /**
     * 绑定Adapter时调用，返回元素数量
     */
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view requests no rows and getView never touches
        // it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_call_list, null);
            holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_wait_num = (TextView) convertView.findViewById(R.id.tv_wait_num);
            holder.btn_next = (Button) convertView.findViewById(R.id.btn_next);
            convertView.setTag(holder);
        }
        final CallNumList item = mData.get(position);
        holder.tv_category_name.setText(item.categoryName);
        holder.tv_wait_num.setText(context.getString(R.string.waiting_counts_colon) + item.lineUpNum);
        // A new listener is set on every bind so a recycled button cannot fire for the entry it
        // showed before; mNextClick is read at click time, so a listener set after binding still
        // works.
        holder.btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNextClick != null) {
                    mNextClick.onClick(item);
                }
            }
        });
        // Status "1" shows the calling number with next enabled, "2" shows it with next disabled,
        // and "3" shows the not-available text with next disabled. For example, status "2" with
        // callingNum "A12" shows the ready-for-meal prefix followed by A12, and the button cannot
        // be pressed.
        switch (item.status){
            case "1":
                holder.tv_num.setText(context.getString(R.string.ready_for_meal_colon) + item.callingNum);
                holder.btn_next.setEnabled(true);
                break;
            case "2":
                holder.tv_num.setText(context.getString(R.string.ready_for_meal_colon) + item.callingNum);
                holder.btn_next.setEnabled(false);
                break;
            case "3":
                holder.tv_num.setText(R.string.not_available_no_for_call);
                holder.btn_next.setEnabled(false);
                break;
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_category_name;
        public TextView tv_num;
        public TextView tv_wait_num;
        public Button btn_next;
    }

    public void setOnNextClickListener(OnNextClickListener listener) {
        mNextClick = listener;
    }

    public void setOnCallClickListener(OnCallClickListener listener) {
        mCallClick = listener;
    }

    public interface OnNextClickListener {
        void onClick(CallNumList item);
    }

    public interface OnCallClickListener {
        void onClick(CallNumList item);
    }
}
