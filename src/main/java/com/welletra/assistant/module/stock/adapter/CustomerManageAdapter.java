/*
 * Backs the customer management list, where each row shows name, contact, phone and address next
 * to edit and delete buttons. The delete button passes the row's id, customerId and customerName
 * to the OnClickDeleteListener, and the edit button passes the whole row item to the
 * OnClickEditListener. Both listeners are supplied from outside through their setters. setData
 * replaces the held list and addData appends into it, each refreshing the view.
 */
package com.welletra.assistant.module.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.stock.entity.CustomerListEntity.CustomerListData;

import java.util.List;

public class CustomerManageAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<CustomerListData> mData;

    public CustomerManageAdapter(Context context, List<CustomerListData> data) {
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
        // addAll writes into the list object already held, which is the one the caller passed in;
        // a null current list adopts the new one.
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

        public TextView tv_name;
        public TextView tv_contact;
        public TextView tv_phone;
        public TextView tv_address;
        public Button btn_edit;
        public Button btn_delete;
    }

    public interface OnClickDeleteListener {
        /**
         * Receives the record id and the customer id as separate values, plus the name shown in
         * the row.
         */
        void onDelete(String id, String customerId, String customerName);
    }

    private OnClickDeleteListener mDeleteListener;

    public void setOnClickDeleteListener(OnClickDeleteListener listener) {
        mDeleteListener = listener;
    }

    public interface OnClickEditListener {
        void onEdit(CustomerListData item);
    }

    private OnClickEditListener mEditListener;

    public void setOnClickEditListener(OnClickEditListener listener) {
        mEditListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows carry their ViewHolder as the view tag, so the six child views are looked
        // up only on first inflation.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_customer, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_contact = convertView.findViewById(R.id.tv_contact);
            holder.tv_phone = convertView.findViewById(R.id.tv_phone);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            holder.btn_edit = convertView.findViewById(R.id.btn_edit);
            holder.btn_delete = convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        }
        final CustomerListData item = mData.get(position);
        holder.tv_name.setText(item.customerName);
        holder.tv_contact.setText(item.contact);
        holder.tv_phone.setText(item.phone);
        holder.tv_address.setText(item.address);

        // Both button handlers are rebound on every call so recycled rows act on their current
        // item; they call their listener without a null check, so both setters must run before any
        // row button can be tapped, or the tap throws a NullPointerException.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteListener.onDelete(item.id, item.customerId, item.customerName);
            }
        });

        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditListener.onEdit(item);
            }
        });

        return convertView;
    }
}
