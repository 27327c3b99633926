/*
 * Shows stock-out orders as list rows with order number, customer, contact, phone, address, date,
 * totals and employee, and passes button taps to three listener interfaces. Orders with status "3"
 * get only a details button, while other orders show edit, deliver and delete. setData replaces
 * the list, addData appends to it and clear empties it, and each of these refreshes the view. A
 * listener must be set before its button is tapped.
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
import com.welletra.assistant.module.stock.entity.StockOutListEntity;

import java.util.List;

public class StockOutManageAdapter extends BaseAdapter {
    private Context context;
    private List<StockOutListEntity.StockOutListData> mData;
    private OnClickDeleteListener mDeleteListener;
    private OnClickEditListener mEditListener;
    private OnClickDeliverListener mDeliverListener;
    public List<StockOutListEntity.StockOutListData> getData(){
        return mData;
    }
    /**
     * Replaces the list reference, so later addData calls append into this same list object.
     */
    public void setData(List<StockOutListEntity.StockOutListData> data){
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * If no list is held yet, the passed list is adopted as it is; otherwise its rows are appended
     * to the current list.
     */
    public void addData(List<StockOutListEntity.StockOutListData> data){
        if (mData == null){
            mData = data;
            notifyDataSetChanged();
        }else {
            mData.addAll(data);
            notifyDataSetChanged();
        }

    }
    /**
     * Empties the list in place, so the list returned by getData() is emptied too. It expects
     * mData to be non-null.
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }
    public StockOutManageAdapter(Context context, List<StockOutListEntity.StockOutListData> data) {
        this.context = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    public void setOnClickDeleteListener (OnClickDeleteListener listener){
        mDeleteListener = listener;
    }
    public void setOnClickEditListener(OnClickEditListener listener){
        mEditListener = listener;
    }
    public void setOnClickDeliverListener(OnClickDeliverListener listener){
        mDeliverListener = listener;
    }
    public interface OnClickDeleteListener{
        /**
         * Receives the row's stockOutId, ordNo and uniqid.
         */
        void onDelete(String stockOutId, String ordNo, String uniqid);
    }
    public interface OnClickEditListener{
        /**
         * type is "0" for a status-"3" row and "2" for any other row.
         */
        void onEdit(StockOutListEntity.StockOutListData data, String type);
    }
    public interface OnClickDeliverListener{
        void onDeliver(String stockOutId, String uniqid);
    }

    public class ViewHolder {
        public TextView tv_ord_no;
        public TextView tv_customer;
        public TextView tv_contact;
        public TextView tv_phone;
        public TextView tv_date;
        public TextView tv_total_quantity;
        public TextView tv_employee;
        public Button btn_delete;
        public Button btn_edit;
        public Button btn_deliver;
        public TextView tv_total_amount;
        public TextView tv_address;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view!=null){
            holder = (ViewHolder) view.getTag();
        }else {
            holder = new ViewHolder();
            view =View.inflate(context, R.layout.lv_item_stock_out,null);
            holder.tv_ord_no = (TextView) view.findViewById(R.id.tv_ord_no);
            holder.tv_customer = (TextView) view.findViewById(R.id.tv_customer);
            holder.tv_contact = (TextView) view.findViewById(R.id.tv_contact);
            holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.tv_total_quantity = (TextView) view.findViewById(R.id.tv_total_quantity);
            holder.tv_employee = (TextView) view.findViewById(R.id.tv_employee);
            holder.tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.btn_edit = (Button) view.findViewById(R.id.btn_edit);
            holder.btn_delete = (Button) view.findViewById(R.id.btn_delete);
            holder.btn_deliver = (Button) view.findViewById(R.id.btn_deliver);
            view.setTag(holder);
        }
        final StockOutListEntity.StockOutListData data = mData.get(i);
        holder.tv_ord_no.setText(data.ordNo);
        holder.tv_customer.setText(data.customerName);
        holder.tv_contact.setText(data.contact);
        holder.tv_phone.setText(data.phone);
        holder.tv_address.setText(data.address);
        // date holds seconds since the epoch as a string. It is multiplied by 1000 because
        // stampToDate is given milliseconds, e.g. "90" becomes 90000. An empty date shows empty
        // text.
        String showTime = "";
        if (!"".equals(data.date)){
            long time = Long.parseLong(data.date)*1000;
            showTime = TimeUtils.stampToDate(time,"yyyy-MM-dd");
        }
        holder.tv_date.setText(showTime);
        // totalQuantity arrives as a string and is reformatted through formatDouble, while
        // totalAmount is shown exactly as received.
        holder.tv_total_quantity.setText(FormatUtils.formatDouble(Double.parseDouble(data.totalQuantity)));
        holder.tv_employee.setText(data.employee);
        holder.tv_total_amount.setText(data.totalAmount);
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteListener.onDelete(data.stockOutId,data.ordNo,data.uniqid);
            }
        });
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //状态为3时以"0"类型打开（查看详情），否则以"2"类型打开（编辑）
                if ("3".equals(data.status)){
                    mEditListener.onEdit(data,"0");
                }else {
                    mEditListener.onEdit(data,"2");
                }

            }
        });
        // For status "3" the method returns here, so the deliver listener is not rebound for this
        // row; the deliver and delete buttons are hidden instead. The else branch restores the
        // text and visibility, because a recycled view may come from a status-"3" row.
        if ("3".equals(data.status)){
            holder.btn_edit.setText(R.string.details);
            holder.btn_deliver.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
            return view;
        }else {
            holder.btn_edit.setText(R.string.edit);
            holder.btn_deliver.setVisibility(View.VISIBLE);
            holder.btn_delete.setVisibility(View.VISIBLE);
        }
        holder.btn_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeliverListener.onDeliver(data.stockOutId,data.uniqid);

            }
        });

        return view;
    }
}
