/*
 * Backs a ListView of goods to pick from, showing for each row a name, a price, a percentage and a
 * final price. Which prices appear depends on showMode, fixed at construction. Tapping a row
 * container passes its position and item to the listener set through setMyOnItemClickListener.
 * setData replaces the held list and addData appends into it, both refreshing the view.
 */
package com.welletra.assistant.module.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;

import java.text.DecimalFormat;
import java.util.List;

public class ChooseItemAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsItemEntity> mData;
    /**
     * Always two decimals with at least one integer digit, so 0.5 formats as "0.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Sales mode unless the three-argument constructor supplies another.
     */
    private int showMode = Params.SHOW_MODE_SALES;

    public ChooseItemAdapter(Context context, List<GoodsItemEntity> data) {
        this.context = context;
        this.mData = data;
    }

    public ChooseItemAdapter(Context context, List<GoodsItemEntity> data, int showMode) {
        this.context = context;
        this.mData = data;
        this.showMode = showMode;
    }

    public List<GoodsItemEntity> getData() {
        return mData;
    }

    public void setData(List<GoodsItemEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<GoodsItemEntity> data) {
        // Appends into the list already held, which is the one the caller passed in; a null list
        // adopts the new one instead.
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

        public LinearLayout ll_choose_item;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_zk_rate;
        public TextView tv_discount_price;
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, GoodsItemEntity item);
    }

    public void setMyOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows carry their ViewHolder as the view tag, so the five child views are looked
        // up only on first inflation.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_choose_item, null);
            holder.ll_choose_item = convertView.findViewById(R.id.ll_choose_item);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_zk_rate = convertView.findViewById(R.id.tv_zk_rate);
            holder.tv_discount_price = convertView.findViewById(R.id.tv_discount_price);
            convertView.setTag(holder);
        }
        final GoodsItemEntity item = mData.get(position);
        // Rebound on every call so a recycled row reports its current position and item; with no
        // listener set, taps are ignored.
        holder.ll_choose_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(position, item);
                }
            }
        });
        holder.tv_name.setText(item.goodsName);
        // 这两种模式显示售价和折扣，其他模式按成本价显示
        if (showMode == Params.SHOW_MODE_SALES || showMode == Params.SHOW_MODE_STOCK_OUT) {
            // The price is shown as its raw string, while derived amounts go through df; price,
            // discountRate and cost are parsed with Double.parseDouble, so each must hold a number
            // here, and a null or non-numeric value throws.
            holder.tv_price.setText(StringUtil.getString(R.string.currency_char) + item.price);
            // The percentage is 100 minus the rate times 100 and the final price is price times (1
            // - rate): price "20" with discountRate "0.25" gives 75 as rendered by FormatUtils
            // plus %, and 15.00.
            holder.tv_zk_rate.setText(FormatUtils.formatDouble(100 - Double.parseDouble(item.discountRate) * 100) + "%");
            holder.tv_discount_price.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(item.price) * (1 - Double.parseDouble(item.discountRate))));
        } else {
            // Other modes show the cost in both price fields with a fixed 100%, so cost "8.5"
            // appears as 8.50 twice.
            holder.tv_price.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(item.cost)));
            holder.tv_zk_rate.setText("100%");
            holder.tv_discount_price.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(item.cost)));
        }
        return convertView;
    }
}
