/*
 * Displays stock rows with code, quantity, name with an optional spec, and unit cost. Rows come
 * from the constructor, setData or addData, and nothing here edits them.
 */
package com.welletra.assistant.module.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.stock.entity.StockItemEntity;

import java.util.List;

public class StockManageAdapter extends BaseAdapter {
    private Context context;

    /**
     * Kept by reference, so addData appends into the caller's list.
     */
    private List<StockItemEntity> mData;

    public StockManageAdapter(Context context, List<StockItemEntity> mData){
        this.context = context;
        this.mData = mData;
    }

    public List<StockItemEntity> getData() {
        return mData;
    }

    public void setData(List<StockItemEntity> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Adopts the given list when none is held and otherwise appends its rows; both paths refresh
     * the view.
     */
    public void addData(List<StockItemEntity> mData) {
        if(this.mData == null){
            this.mData = mData;
            notifyDataSetChanged();
        }else{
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView != null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            holder = new ViewHolder();
            convertView = convertView.inflate(context, R.layout.lv_item_stock, null);
            holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);

            convertView.setTag(holder);
        }

        StockItemEntity entity = mData.get(position);

        holder.tv_code.setText(entity.goodsCode);
        holder.tv_num.setText(FormatUtils.formatDouble(entity.quantity));

        // The spec title is appended in parentheses unless it equals "", so name Tea with spec
        // 500g shows as Tea(500g).
        String goodsName = entity.goodsName;
        if(!"".equals(entity.specTitle)){
            goodsName = goodsName + "(" + entity.specTitle + ")";
        }
        holder.tv_name.setText(goodsName);
        // cost is shown as received after the currency symbol, with no rounding applied.
        holder.tv_price.setText(StringUtil.getString(R.string.currency_char) + entity.cost);

        return convertView;
    }

    /**
     * Kept on the convertView tag, so a recycled row skips findViewById.
     */
    public class ViewHolder{
        public TextView tv_code, tv_num, tv_name, tv_price;
    }
}
