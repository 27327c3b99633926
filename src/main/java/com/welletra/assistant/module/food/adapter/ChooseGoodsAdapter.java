/*
 * Lists goods to choose from, each with name, price, discount percentage and discounted price. A
 * tap on a row sends its position and entity to the registered listener. showMode picks which
 * prices fill the price columns. It also decides whether goods whose status isn't "1" are greyed
 * out. Data can be replaced with setData or appended with addData, and both redraw the list.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.GoodsListEntity;

import java.text.DecimalFormat;
import java.util.List;

public class ChooseGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsListEntity> mData;
    /**
     * Two decimals with at least one integer digit, e.g. 0.5 formats as "0.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    private int showMode;

    /**
     * Without a mode, the adapter uses the sales display. This constructor also logs the list
     * size, so the list must not be null here.
     */
    public ChooseGoodsAdapter(Context context, List<GoodsListEntity> data) {
        showMode = Params.SHOW_MODE_SALES;
        this.context = context;
        this.mData = data;
        MyLog.iModule("数据：" + mData.size());
    }

    public ChooseGoodsAdapter(Context context, List<GoodsListEntity> data, int showMode) {
        this.context = context;
        this.mData = data;
        this.showMode = showMode;
    }

    public List<GoodsListEntity> getData() {
        return mData;
    }

    public void setData(List<GoodsListEntity> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the passed list itself becomes the data. Otherwise its items are
     * added to the end of the current list.
     */
    public void addData(List<GoodsListEntity> data){
        if (mData == null) {
            this.mData = data;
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
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, GoodsListEntity goodsListEntity);
    }

    public void setMyOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_choose_goods, null);
            holder.ll_choose_item = (LinearLayout) convertView.findViewById(R.id.ll_choose_item);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_zk_rate = (TextView) convertView.findViewById(R.id.tv_zk_rate);
            holder.tv_discount_price = (TextView) convertView.findViewById(R.id.tv_discount_price);
            convertView.setTag(holder);
        }
        final GoodsListEntity goodsListEntity = mData.get(position);
        //条目点击事件
        holder.ll_choose_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(position, goodsListEntity);
                }
            }
        });
        holder.tv_name.setText(goodsListEntity.goodsName);   //菜品名称

        //根据模式来显示信息
        if (showMode == Params.SHOW_MODE_SALES || showMode == Params.SHOW_MODE_STOCK_OUT) {
            holder.tv_price.setText(StringUtil.getString(R.string.currency_char) + goodsListEntity.originalPrice);   //价格
            // A zero original price shows 100% and skips the division by zero.
            if (Double.parseDouble(goodsListEntity.originalPrice) == 0) {
                holder.tv_zk_rate.setText("100%");
            } else {
                holder.tv_zk_rate.setText(ArithUtils.mul(ArithUtils.div(Double.parseDouble(goodsListEntity.discountedPrice), Double.parseDouble
                        (goodsListEntity.originalPrice), 2), 100) + "%");
            }
            holder.tv_discount_price.setText(StringUtil.getString(R.string.currency_char) + goodsListEntity.discountedPrice);
        } else {
            holder.tv_price.setText(StringUtil.getString(R.string.currency_char) + goodsListEntity.discountedPrice);   //价格
            holder.tv_zk_rate.setText("100%");
            holder.tv_discount_price.setText(StringUtil.getString(R.string.currency_char) + goodsListEntity.discountedPrice);
        }

        try {
            //状态不为1的商品，在这两种模式下显示成灰色的
            if ("1".equals(goodsListEntity.goodsStatus)|| (showMode!=Params.SHOW_MODE_SALES&&showMode!=Params.SHOW_MODE_STOCK_OUT)) {
                holder.ll_choose_item.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.ll_choose_item.setBackgroundColor(context.getResources().getColor(R.color.main_aaaaaa));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return convertView;
    }

    public class ViewHolder {
        public LinearLayout ll_choose_item;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_zk_rate;
        public TextView tv_discount_price;
    }
}
