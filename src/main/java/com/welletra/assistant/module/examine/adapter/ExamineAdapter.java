/*
 * Binds a list of ExamineListItem rows to list item views, one row per item, reusing row views
 * through a ViewHolder stored as the view's tag. Rows with flag "1" get a tappable action that
 * hands the row's shopping id, prepay id and table number to the listener set by
 * setOnExamineClickListener; other rows show no action.
 */
package com.welletra.assistant.module.examine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.module.examine.entity.ExamineListItem;

import java.util.List;

public class ExamineAdapter extends BaseAdapter {

    private Context context;
    private List<ExamineListItem> mData;
    private OnExamineClickListener mExamineListener;

    public ExamineAdapter(Context context, List<ExamineListItem> data) {
        this.context = context;
        this.mData = data;
    }

    public List<ExamineListItem> getData() {
        return mData;
    }

    public void setData(List<ExamineListItem> datas) {
        // The given list is kept by reference and the list view is told to redraw.
        this.mData = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return null == mData ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag; only a new view is inflated
        // and looked up.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.lv_item_examine, null);
            holder.tv_table_name = (TextView) convertView.findViewById(R.id.tv_table_name);
            holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_operation = (TextView) convertView.findViewById(R.id.tv_operation);
            holder.tv_from = (TextView) convertView.findViewById(R.id.tv_from);
            holder.tv_last_six = (TextView) convertView.findViewById(R.id.tv_last_six);
            holder.tv_day_code = (TextView) convertView.findViewById(R.id.tv_day_code);

            convertView.setTag(holder);
        }
        final ExamineListItem item = mData.get(position);
        holder.tv_table_name.setText(item.tableNum);
        // createTime is in seconds and is multiplied by 1000 for TimeUtils.stampToDate; a null or
        // non-numeric value makes Long.parseLong throw.
        holder.tv_create_time.setText(TimeUtils.stampToDate(Long.parseLong(item.createTime) * 1000));
        holder.tv_from.setText(item.appFrom);
        holder.tv_last_six.setText(item.orderNum);
        holder.tv_day_code.setText(item.dayCode);
        // Each field is set on every bind, so a recycled view never keeps the values of its
        // previous row.
        if ("1".equals(item.flag)) {
            holder.tv_status.setText(item.tradeStatusDesc);
            holder.tv_operation.setText(R.string.click_for_examining);
            holder.tv_operation.setClickable(true);
            holder.tv_operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener must be set before the user taps, since it is called without a
                    // null check.
                    mExamineListener.onClick(item.shoppingId, item.prepayId, item.tableNum);
                }
            });
        } else {
            holder.tv_status.setText(item.tradeStatusDesc);
            holder.tv_operation.setText("");
            // A recycled view may still hold a listener from an earlier flag "1" row; making it
            // not clickable is what stops that listener firing.
            holder.tv_operation.setClickable(false);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_table_name;
        public TextView tv_create_time;
        public TextView tv_status;
        public TextView tv_operation;
        public TextView tv_from;
        public TextView tv_last_six;
        public TextView tv_day_code;
    }

    public void setOnExamineClickListener(OnExamineClickListener listener) {
        this.mExamineListener = listener;
    }

    public interface OnExamineClickListener {
        void onClick(String shoppingId, String prepayId, String tableNum);
    }
}
