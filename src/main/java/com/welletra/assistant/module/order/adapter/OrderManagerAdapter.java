/*
 * Shows a list of order summaries and passes a tap on a row to an optional listener, together with
 * that row's position and entity. setData replaces the list and addData appends to it, and both
 * refresh the view. Rows are recycled through a ViewHolder, so every field that differs between
 * orders is set again on each bind.
 */
package com.welletra.assistant.module.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.order.entity.OrderListItemEntity;

import java.util.List;

public class OrderManagerAdapter extends BaseAdapter {

    private Context context;
    private List<OrderListItemEntity> mData;

    public OrderManagerAdapter(Context context, List<OrderListItemEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<OrderListItemEntity> getData() {
        return mData;
    }

    public void setData(List<OrderListItemEntity> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the incoming list itself becomes the data. Otherwise its items are
     * added into the list already held, which changes the list the caller passed to the
     * constructor or to setData.
     */
    public void addData(List<OrderListItemEntity> mData) {
        if (this.mData == null){
            this.mData = mData;
            notifyDataSetChanged();
        }else {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }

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

    public class ViewHolder {
        public TextView tv_order_num, tv_status, tv_name, tv_time;
        public TextView tv_pay_type, tv_from, tv_amount, tv_table_num, tv_no;
        public TextView tv_amount_title, tv_inv_num;
        /**
         * Saves the layout's own title text when the row is first inflated, so it can be restored
         * after an order replaces it.
         */
        public CharSequence amountTitleDefault;
        public LinearLayout ll_invoice;
        public LinearLayout ll_order_manager;
    }


    /**
     * Can be left unset, in which case taps on a row do nothing.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener{
        void onClick(int position, OrderListItemEntity historyItem);
    }

    public void setMyOnItemClickListener(OnItemClickListener mListener){
        this.mItemClickListener = mListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_order_manager, null);
            holder.ll_order_manager = convertView.findViewById(R.id.ll_order_manager);

            holder.tv_order_num = convertView.findViewById(R.id.tv_order_num);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);

            holder.tv_pay_type = convertView.findViewById(R.id.tv_pay_type);
            holder.tv_from = convertView.findViewById(R.id.tv_from);
            holder.tv_amount = convertView.findViewById(R.id.tv_amount);
            holder.tv_table_num = convertView.findViewById(R.id.tv_table_num);
            holder.tv_no = convertView.findViewById(R.id.tv_no);

            holder.tv_amount_title = convertView.findViewById(R.id.tv_amount_title);
            holder.amountTitleDefault = holder.tv_amount_title.getText();
            holder.tv_inv_num = convertView.findViewById(R.id.tv_inv_num);

            holder.ll_invoice = convertView.findViewById(R.id.ll_invoice);

            convertView.setTag(holder);
        }

        final OrderListItemEntity item = mData.get(position);

        // The listener is set again on each bind so the captured position and item belong to the
        // order now shown in the recycled row.
        holder.ll_order_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onClick(position,item);
            }
        });

        holder.tv_order_num.setText(item.subTradeNo);
        holder.tv_status.setText(item.transResult);
        holder.tv_name.setText(item.title);
        holder.tv_time.setText(item.time);
        holder.tv_pay_type.setText(item.payName);
        holder.tv_from.setText(item.appFromDet);
        holder.tv_amount.setText(item.totalAmount);
        holder.tv_table_num.setText(item.tableNum);
        holder.tv_no.setText(item.dayCode);

        // An empty payName shows the order-amount title. Any other value, null included because
        // "".equals(null) is false, restores the layout's default title. Both branches set the
        // text so a recycled row never keeps the previous order's title.
        if ("".equals(item.payName)){
            holder.tv_amount_title.setText(StringUtil.getString(R.string.order_amount_colon));
        }else {
            holder.tv_amount_title.setText(holder.amountTitleDefault);
        }

        // TextUtils.isEmpty treats null and "" the same, so either one hides the invoice block.
        if (!TextUtils.isEmpty(item.invNum)){
            holder.ll_invoice.setVisibility(View.VISIBLE);
            holder.tv_inv_num.setText(item.invNum);
        }else {
            // recycled rows must not keep a previous order's invoice
            holder.ll_invoice.setVisibility(View.GONE);
        }


        return convertView;
    }
}
