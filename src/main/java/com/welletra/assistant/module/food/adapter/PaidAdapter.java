/*
 * Lists the payments already applied to an order, one row per PaymentData showing its name and
 * amount. The same list is turned into PaymentListService objects, or their Gson JSON, for
 * sending. The list is held by reference, setData swaps in a new one, and both setData and
 * removeItem redraw the view.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.PaymentData;
import com.welletra.assistant.module.food.entity.PaymentListService;

import java.util.ArrayList;
import java.util.List;

public class PaidAdapter extends BaseAdapter {
    private Context context;
    private List<PaymentData> mData;

    public PaidAdapter(Context context, List<PaymentData> data) {
        this.context = context;
        mData = data;
    }

    public List<PaymentData> getData() {
        return mData;
    }

    /**
     * Replaces the list and redraws; with null, no rows are shown.
     */
    public void setData(List<PaymentData> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Removes the payment at position and redraws; an empty or null list is left as it is, and
     * otherwise position must be inside the list.
     */
    public void removeItem(int position) {
        if (!CollectionUtil.isEmpty(mData)) {
            mData.remove(position);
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
        // Every row reports id 0.
        return 0;
    }

    /**
     * JSON array of the converted payments, or an empty string when there are none.
     */
    public String getPaymentJson() {
        String paymentJson = "";
        if (!CollectionUtil.isEmpty(mData)) {
            List<PaymentListService> paymentDataList = getPaymentList();
            paymentJson = GsonManager.getInstance().toJson(paymentDataList);
        }
        return paymentJson;
    }

    /**
     * Copies type, name, tag, amount, change and buyer uid from each payment, in list order;
     * returns an empty list, not null, when there are no payments.
     */
    public List<PaymentListService> getPaymentList() {
        List<PaymentListService> paymentDataList = new ArrayList<>();
        if (!CollectionUtil.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                PaymentData paymentData = mData.get(i);
                PaymentListService servicePayment =
                        new PaymentListService.Builder()
                                .payType(paymentData.payType)
                                .payName(paymentData.payName)
                                .pmtTag(paymentData.pmtTag)
                                .amount(paymentData.amount)
                                .change(paymentData.change)
                                .buyerUid(paymentData.buyerUid)
                                .build();
                paymentDataList.add(servicePayment);
            }
        }
        return paymentDataList;
    }

    public class ViewHolder {
        public LinearLayout ll_itemView;
        public TextView tv_item_name;
    }

    /**
     * Reuses the holder from a recycled view's tag; row text is the payment name with the currency
     * sign and amount in brackets, e.g. name(<currency>12.50) when amount holds "12.50".
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_paid, null);
            holder.ll_itemView = (LinearLayout) convertView.findViewById(R.id.ll_itemView);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PaymentData paymentData = mData.get(position);
        holder.tv_item_name.setText(
                paymentData.payName + "(" + StringUtil.getString(R.string.currency_char) + paymentData.amount + ")"
        );
        return convertView;
    }
}
