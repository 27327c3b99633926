/*
 * Backs a ListView of customers to pick from: each row shows the customer name and address, and
 * tapping the row container passes its position and item to the listener set through
 * setMyOnItemClickListener. The list is held by reference; setData swaps it, addData appends to
 * it, and both refresh the view.
 */
package com.welletra.assistant.module.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.stock.entity.CustomerListEntity.CustomerListData;

import java.util.List;

public class ChooseCustomerAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<CustomerListData> mData;

    public ChooseCustomerAdapter(Context context, List<CustomerListData> data) {
        this.context = context;
        this.mData = data;
    }

    public List<CustomerListData> getData() {
        return mData;
    }

    public void setData(List<CustomerListData> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<CustomerListData> data) {
        // addAll writes into the list object already held, which is the one the caller passed in,
        // so that caller sees the appended rows too; a null current list simply adopts the new
        // one.
        if (mData == null) {
            mData = data;
            notifyDataSetChanged();
        } else {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public class ViewHolder {

        public LinearLayout ll_choose_customer;
        public TextView tv_address;
        public TextView tv_name;
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, CustomerListData item);
    }

    public void setMyOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows carry their ViewHolder as the view tag, so child views are looked up only
        // when a row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_choose_customer, null);
            holder.ll_choose_customer = convertView.findViewById(R.id.ll_choose_customer);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        }
        final CustomerListData item = mData.get(position);
        // The handler is replaced on every bind so a recycled row reports its current position and
        // item; with no listener set, taps are ignored.
        holder.ll_choose_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(position, item);
                }
            }
        });
        holder.tv_name.setText(item.customerName);
        holder.tv_address.setText(item.address);

        return convertView;
    }
}
