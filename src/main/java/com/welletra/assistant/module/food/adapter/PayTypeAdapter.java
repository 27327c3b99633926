/*
 * Shows the available payment methods as a single-choice list. The row at mSelect gets a selected
 * icon and every other row an unselected one. setSelect moves the mark and getSelect returns the
 * chosen PaymentData.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.food.entity.PaymentData;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
    private Context         context;
    private List<PaymentData> mData;
    /**
     * Index of the chosen row, starting at the first; setData does not reset it, so it carries
     * over to a new list.
     */
    private int               mSelect = 0;   //选中项

    public PayTypeAdapter(Context context, List<PaymentData> data) {
        this.context = context;
        mData = data;
    }

    public List<PaymentData> getData(){
        return mData;
    }

    public void setData(List<PaymentData> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the index without checking it, then redraws so the icons follow.
     */
    public void setSelect(int position) {
        mSelect = position;
        notifyDataSetChanged();
    }

    /**
     * Returns null when there are no methods or the index lies past the end of the list.
     */
    public PaymentData getSelect() {
        if (CollectionUtil.isEmpty(mData) || mSelect >= mData.size()) {
            return null;
        }
        return mData.get(mSelect);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public PaymentData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public class ViewHolder {
        public ImageView iv_paytype_select;
        public TextView  tv_paytype_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_pay_type, null);
            holder.iv_paytype_select = (ImageView) convertView.findViewById(R.id.iv_paytype_select);
            holder.tv_paytype_name = (TextView) convertView.findViewById(R.id.tv_paytype_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PaymentData item = mData.get(position);
        holder.tv_paytype_name.setText(item.payName);
        // Sets the icon on every bind, because a recycled view would otherwise keep the previous
        // row's mark.
        if (position == mSelect) {
            holder.iv_paytype_select.setImageResource(R.drawable.icon_xz);
        } else {
            holder.iv_paytype_select.setImageResource(R.drawable.icon_wx);
        }
        return convertView;
    }
}
