/*
 * Shows one row per stock-in record: order number, vendor, contact details, date, total quantity,
 * employee and total amount, plus edit, delete and entry buttons. Button taps go to three listener
 * interfaces that the host registers through the setters. The list can be replaced with setData,
 * extended with addData or emptied with clear. A record's status field decides both which buttons
 * appear and which status string onEdit receives.
 */
package com.welletra.assistant.module.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.module.stock.entity.StockInListEntity;

import java.util.List;

public class StockInManageAdapter extends BaseAdapter {
    private Context context;

    /**
     * Kept by reference, so addData and clear change the caller's list as well.
     */
    private List<StockInListEntity.StockInListData> mData;

    private OnClickDeleteListener mDeleteListener;

    private OnClickEditListener mEditListener;

    private OnClickEntryListener mEntryListener;

    public StockInManageAdapter(Context context, List<StockInListEntity.StockInListData> mData){
        this.context = context;
        this.mData = mData;
    }

    public List<StockInListEntity.StockInListData> getData() {
        return mData;
    }

    public void setData(List<StockInListEntity.StockInListData> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * If no list is held, the incoming one is adopted; otherwise its rows are appended. Both paths
     * refresh the view.
     */
    public void addData(List<StockInListEntity.StockInListData> mData) {
        if(this.mData == null){
            this.mData = mData;
            notifyDataSetChanged();
        }else{
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the held list in place, so a list must already be held.
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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

    public void setOnClickDeleteListener(OnClickDeleteListener listener){
        this.mDeleteListener = listener;
    }

    public void setOnClickEditListener(OnClickEditListener listener){
        this.mEditListener = listener;
    }

    public void setOnClickEntryListener(OnClickEntryListener listener){
        this.mEntryListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView != null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            holder = new ViewHolder();
            convertView = convertView.inflate(context, R.layout.lv_item_stock_in, null);
            holder.tv_ord_no = (TextView) convertView.findViewById(R.id.tv_ord_no);
            holder.tv_vendor = (TextView) convertView.findViewById(R.id.tv_vendor);
            holder.tv_contact = (TextView) convertView.findViewById(R.id.tv_contact);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

            holder.tv_total_quantity = (TextView) convertView.findViewById(R.id.tv_total_quantity);
            holder.tv_employee = (TextView) convertView.findViewById(R.id.tv_employee);
            holder.tv_total_amount = (TextView) convertView.findViewById(R.id.tv_total_amount);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);
            holder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            holder.btn_entry = (Button) convertView.findViewById(R.id.btn_entry);

            convertView.setTag(holder);
        }

        final StockInListEntity.StockInListData item = mData.get(position);
        holder.tv_ord_no.setText(item.ordNo);
        holder.tv_vendor.setText(item.vendorName);
        holder.tv_contact.setText(item.contact);
        holder.tv_phone.setText(item.phone);
        holder.tv_address.setText(item.address);


        // A non-empty item.date is parsed as a whole number and multiplied by 1000 before
        // TimeUtils formats it as year-month-day; an empty string leaves the date blank.
        String dateTime = "";
        if(!"".equals(item.date)){
            dateTime = TimeUtils.stampToDate(Long.parseLong(item.date) * 1000, "yyyy-MM-dd");
        }
        holder.tv_date.setText(dateTime);

        // totalQuantity arrives as a string and is parsed before formatting, while totalAmount
        // below is shown exactly as received.
        holder.tv_total_quantity.setText(FormatUtils.formatDouble(Double.parseDouble(item.totalQuantity)));
        holder.tv_employee.setText(item.employee);
        holder.tv_total_amount.setText(item.totalAmount);

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes stockInId, ordNo and uniqid, in that order, to onDelete's three
                // parameters.
                mDeleteListener.onDelete(item.stockInId, item.ordNo, item.uniqid);
            }
        });

        // A record whose status is "3" opens onEdit with "0"; every other record opens it with
        // "2".
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("3".equals(item.status)){
                    mEditListener.onEdit(item, "0");
                }else{
                    mEditListener.onEdit(item, "2");
                }
            }
        });

        // Rows with status "3" show the details label and hide entry and delete. Because views are
        // recycled, the else branch has to restore the edit label and visibility for other rows.
        if("3".equals(item.status)){
            holder.btn_edit.setText(R.string.details);
            holder.btn_entry.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
        }else{
            holder.btn_edit.setText(R.string.edit);
            holder.btn_entry.setVisibility(View.VISIBLE);
            holder.btn_delete.setVisibility(View.VISIBLE);
            // This listener is attached only for rows whose status is not "3", the only rows where
            // the entry button is visible.
            holder.btn_entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEntryListener.onEntry(item.stockInId, item.uniqid);
                }
            });
        }


        return convertView;
    }



    public class ViewHolder{
        public TextView tv_ord_no, tv_vendor, tv_contact, tv_phone, tv_date,
                tv_total_quantity, tv_employee, tv_total_amount, tv_address;
        public Button btn_delete, btn_edit, btn_entry;
    }

    public interface OnClickDeleteListener{
        void onDelete(String memberId, String memberName, String uniqid);
    }

    public interface OnClickEditListener{
        void onEdit(StockInListEntity.StockInListData item, String status);
    }

    public interface OnClickEntryListener{
        void onEntry(String stockInId, String uniqid);
    }
}
