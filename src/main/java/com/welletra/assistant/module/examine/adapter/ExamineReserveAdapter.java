/*
 * Binds a list of ExamineReserveListItem rows to reservation row views, reusing views through a
 * ViewHolder kept as the view's tag. The list can be replaced with setData or extended with
 * addData for paging. Each row shows the booking number, table, booking time, party size, phone,
 * name, remark and a status text, with the arrive button always hidden.
 */
package com.welletra.assistant.module.examine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.module.examine.entity.ExamineReserveListItem;

import java.util.List;

public class ExamineReserveAdapter extends BaseAdapter {

    private Context context;
    private List<ExamineReserveListItem> mData;

    public ExamineReserveAdapter(Context context, List<ExamineReserveListItem> data) {
        this.context = context;
        this.mData = data;
    }

    public List<ExamineReserveListItem> getData() {
        return mData;
    }

    public void setData(List<ExamineReserveListItem> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends a page. With no list yet the given list is adopted as is; otherwise it must be
     * non-null, since addAll rejects null.
     */
    public void addData(List<ExamineReserveListItem> datas) {
        if (mData == null) {
            this.mData = datas;
            notifyDataSetChanged();
            return;
        }
        // Adds into the list held now, which is the list first passed in or set, so that list
        // grows as pages arrive.
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty rows.
        return null == mData ? 0 : mData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_examine_reserve, null);
            holder.tv_table_name = (TextView) convertView.findViewById(R.id.tv_table_name);
            holder.btn_arrive = (Button) convertView.findViewById(R.id.btn_arrive);
            holder.tv_already_arrive = (TextView) convertView.findViewById(R.id.tv_already_arrive);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_people = (TextView) convertView.findViewById(R.id.tv_people);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.tv_bookNum = (TextView) convertView.findViewById(R.id.tv_bookNum);

            convertView.setTag(holder);
        }
        // Each bind sets every text and both visibilities, so recycled rows show nothing from
        // their previous item.
        final ExamineReserveListItem item = mData.get(position);
        holder.tv_bookNum.setText(item.bookNum);
        holder.tv_table_name.setText(item.tableNum);
        // bookTime is in seconds; times 1000 gives milliseconds, shown as yyyy-MM-dd HH:mm. A null
        // or non-numeric value makes Long.parseLong throw.
        holder.tv_time.setText(TimeUtils.stampToDate(Long.parseLong(item.bookTime) * 1000, "yyyy-MM-dd HH:mm"));
        holder.tv_people.setText(item.consumersNum);
        holder.tv_phone.setText(item.phone);
        holder.tv_user_name.setText(item.reserveName);
        holder.tv_remark.setText(item.remark);
        // The arrive button is hidden on every row and the status text is shown in its place.
        holder.btn_arrive.setVisibility(View.GONE);
        holder.tv_already_arrive.setVisibility(View.VISIBLE);
        holder.tv_already_arrive.setText(item.tableStatusDesc);

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_bookNum;
        public TextView tv_table_name;
        public TextView tv_time;
        public TextView tv_phone;
        public TextView tv_user_name;
        public TextView tv_people;
        public TextView tv_remark;
        public Button btn_arrive;
        public TextView tv_already_arrive;
    }
}
